/*
 * Shows a vertical feed for one page code, taking pages of items from a FeedLoader and appending
 * them to a FeedAdapter, with ad slots filled and reported along the way. In showFeedList each
 * incoming entry becomes a FeedItem typed 1002 when its type is "ad" and 1001 otherwise. When
 * otherAdInterval is positive, 1003 placeholders are inserted at a fixed spacing, and an AdLoader
 * fills them later through onExpressAdLoaded. A scroll listener asks for the next page near the
 * end and reports the first sighting of each 1002 item. initView must run before initData, because
 * initData passes the loadAd flag that initView reads from the arguments.
 */
package com.valtaza.mobile.library.ad.feed

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valtaza.mobile.api.IBasicCPUData
import com.valtaza.mobile.library.R
import com.valtaza.mobile.library.base.BaseApplication
import com.valtaza.mobile.library.base.BaseFragment
import java.util.Collections
import kotlinx.android.synthetic.main.fragment_feed.*
import unnamed.AdConfigProvider
import unnamed.AdLoader
import unnamed.AdLoaderFactory
import unnamed.AdReporter
import unnamed.AdStatusListener
import unnamed.AdWrapper
import unnamed.CpuAdWrapper
import unnamed.FeedAdListener
import unnamed.FeedDataListener
import unnamed.FeedIdGenerator
import unnamed.FeedItem
import unnamed.FeedLoader
import unnamed.FeedLoaderFactory
import unnamed.Logger
import unnamed.SettingsManager

/**
 * Receives feed pages and load errors from the loader, and filled placeholders and ad shows and
 * clicks from each AdLoader, all on this instance.
 */
class FeedFragment : BaseFragment(), FeedDataListener, AdStatusListener, FeedAdListener {
    /**
     * Falls back to 0 when no arguments were set, so the loader and the feed id are then built for
     * page code 0.
     */
    override fun getPageCode(): Int = arguments?.getInt("pageCode") ?: 0

    override fun isLazyLoad(): Boolean {
        return false
    }

    companion object {
        /**
         * The bundle keys written here must match the ones read back in initView and getPageCode,
         * or those reads silently fall back to false, 0 or null.
         */
        fun newInstance(
            loadAd: Boolean,
            otherAdInterval: Int,
            pageCode: Int,
            feedPositionData: FeedPositionData
        ): FeedFragment {

            val fragment = FeedFragment()
            val arguments = Bundle()
            arguments.putBoolean("isLoadAd", loadAd)
            arguments.putInt("otherAdInterval", otherAdInterval)
            arguments.putInt("pageCode", pageCode)
            arguments.putParcelable("feedPositionData", feedPositionData)
            fragment.arguments = arguments
            return fragment
        }
    }

    private var loadAd = false
    private var otherAdInterval = 0
    private var positionData: FeedPositionData? = null
    /**
     * Created once per view in initView and passed with every report, so all reports from one feed
     * share it.
     */
    private var feedId: String? = null
    private var feedLoader: FeedLoader? = null
    /**
     * Guards the two request reports in showFeedList so that they go out only for the first page
     * this instance receives.
     */
    private var reported = false
    /**
     * 最后插入的其他广告的位置
     */
    private var lastOtherAdPosition = -1

    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    override fun layoutId(): Int {
        return R.layout.fragment_feed
    }

    override fun onClick(v: View) {
    }

    private val adapter by lazy { FeedAdapter() }
    override fun initData() {
        feedLoader = FeedLoaderFactory.getLoader(pageCode)
        feedLoader?.setListener(this)
        feedLoader?.loadData(loadAd)
    }

    private var firstVisiblePosition = -1
    private var lastVisiblePosition = -1
    // Item count at the time the last page was requested, so each count asks for one page only.
    private var lastLoadItemCount = -1
    override fun initView() {
        loadAd = arguments?.getBoolean("isLoadAd") ?: false
        otherAdInterval = arguments?.getInt("otherAdInterval") ?: 0
        positionData = arguments?.getParcelable("feedPositionData")
        feedId = FeedIdGenerator.HOLDER.registry.createFeedId(pageCode)
        rv_feed.layoutManager = layoutManager
        rv_feed.adapter = adapter
        rv_feed.itemAnimator?.changeDuration = 0
        srl_feed.setEnableRefresh(false)
        rv_feed.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //第一个可见的view的位置
                firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                //最后一个可见的view的位置
                lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
                //最后一个能完全可见的item距离末尾5个时，加载下一页
                if (dy > 0 && lastVisiblePosition >= layoutManager.itemCount - 5 && layoutManager.itemCount != lastLoadItemCount) {
                    // With 30 items, a page is requested once the last fully visible position
                    // reaches 25 while scrolling down. Storing 30 here blocks repeat requests
                    // until the count changes or onLoadError resets it.
                    lastLoadItemCount = layoutManager.itemCount
                    feedLoader?.loadData(loadAd)
                }
                // 遍历所有可见的view，上报可见广告的曝光
                for (position in firstVisiblePosition..lastVisiblePosition) {
                    // getGlobalVisibleRect is true when any part of the view is on screen.
                    if (layoutManager.findViewByPosition(position)?.getGlobalVisibleRect(Rect()) == true) {
                        val feedItem = adapter.getItem(position)
                        if (feedItem != null && !feedItem.isExposed) {
                            // The flag is set for every item type, so each row is checked only
                            // once, though only 1002 items are reported.
                            feedItem.isExposed = true
                            if (feedItem.itemType == 1002) {
                                Logger.debug("可见广告:$position")
                                positionData?.let {
                                    AdReporter.reportFeedItem(
                                        it.feedPositionId,
                                        feedId,
                                        it.channelId, it.pageId, 1,
                                        2,
                                        it.uuidKey, SettingsManager.getInstance().getUuid(it.uuidKey)
                                    )

                                }
                            }
                        }
                    }
                }
            }
        })
    }

    override fun initListener() {
        adapter.setOnItemClickListener { baseAdapter, view, position ->
            when ((baseAdapter as FeedAdapter).getItem(position)?.itemType ?: -1) {
                // Content rows and ad rows are handled the same way and differ only in the sixth
                // report argument (1 here, 2 for 1002). Placeholders and unknown types do nothing
                // on click.
                1001 -> {
                    // 点击后埋点上报
                    val adWrapper = (adapter.data[position] as FeedItem).adWrapper
                    if (adWrapper is CpuAdWrapper) {
                        adWrapper.cpuData.handleClick(view)
                    }
                    positionData?.let {
                        AdReporter.reportFeedItem(
                            it.feedPositionId,
                            feedId,
                            it.channelId, it.pageId, 2,
                            1,
                            it.uuidKey, SettingsManager.getInstance().getUuid(it.uuidKey)
                        )
                    }

                }
                1002 -> {
                    val adWrapper = (adapter.data[position] as FeedItem).adWrapper
                    if (adWrapper is CpuAdWrapper) {
                        adWrapper.cpuData.handleClick(view)
                    }
                    positionData?.let {
                        AdReporter.reportFeedItem(
                            it.feedPositionId,
                            feedId,
                            it.channelId, it.pageId, 2,
                            2,
                            it.uuidKey, SettingsManager.getInstance().getUuid(it.uuidKey)
                        )
                    }

                }
            }
        }
    }

    override fun showFeedList(dataList: List<IBasicCPUData>) {
        // Ends the load-more indicator before the page is merged.
        srl_feed?.finishLoadMore()
        // 首次加载时记录广告所在的位置，稍后把广告依次换到偶数位置
        val adPositions = mutableListOf<Int>()
        val items = mutableListOf<FeedItem>()
        dataList.forEach {
            val imageUrl = it.imageUrls
            imageUrl?.forEach {
                // Images are fetched before their rows bind, and NONE keeps them out of the disk
                // cache.
                Glide.with(BaseApplication.getAppContext()).load(it).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .preload()
            }
            if ("ad" == it.type) {
                items.add(FeedItem(CpuAdWrapper(it), 1002))
                // Positions are recorded only while the adapter is still empty, so ads in later
                // pages keep their order.
                if (loadAd && adapter.data.size == 0) {
                    // items is built in the same order as dataList, so this index is also the
                    // item's index in items.
                    adPositions.add(dataList.indexOf(it))
                }
            } else {
                items.add(FeedItem(CpuAdWrapper(it), 1001))
            }
        }
        // 把广告依次交换到第0、2、4……个位置
        if (loadAd && feedLoader?.adPlatform == 1 && items.size > 0) {
            // If ads arrive at indexes 3 and 5, item 0 swaps with 3 and item 2 swaps with 5,
            // leaving ads at 0 and 2.
            adPositions.let {
                if (it.size > 0) {
                    for (index in 0 until it.size) {
                        Collections.swap(items, 2 * index, it[index])
                    }
                }
            }
        }
        val otherAdPositions = mutableListOf<Int>()
        // Placeholders are placed after the page is appended, so their positions index the whole
        // adapter list.
        adapter.addData(items)
        // 每隔 otherAdInterval 个条目插入一个其他广告的占位
        if (otherAdInterval > 0) {
            // 从上次插入的位置之后继续
            var otherAdPosition = if (lastOtherAdPosition < 0) 0 else lastOtherAdPosition + otherAdInterval + 1

            // With interval 3 and 10 rows, placeholders go to 0, 4, 8 and 12 as the list grows to
            // 14. The next page of 10 then resumes at 16 and adds 16, 20 and 24.
            while (otherAdPosition < adapter.data.size) {
                Logger.debug("otherAdPosition:$otherAdPosition")
                adapter.addData(otherAdPosition, FeedItem(null, 1003))
                otherAdPositions.add(otherAdPosition)
                lastOtherAdPosition = otherAdPosition
                otherAdPosition += otherAdInterval + 1
            }
            if (otherAdPositions.isNotEmpty()) {
                // One loader is created per batch and handed only that batch's positions. Its
                // results come back through onExpressAdLoaded, and it is kept so onDestroy can
                // release it.
                val adLoader = AdLoaderFactory.create(otherAdPositions, this, this)
                adLoader.loadAd()
                adLoaders.add(adLoader)
            }
        }

        if (!reported) {
            reported = true
            positionData?.let {
                AdReporter.reportAdEvent(
                    it.requestPositionId,
                    feedId,
                    "",
                    "100030001",
                    AdConfigProvider.getConfig(10)!!.appId,
                    AdConfigProvider.getConfig(10)!!.codeId,
                    it.channelId, it.pageId, 3,
                    0,
                    100, 2, 1, 1, 1,
                    it.uuidKey, SettingsManager.getInstance().getUuid(it.uuidKey), 0, 0, 0L
                )
                // Repeats the request report above with the fourth number after the page id
                // changed from 2 to 4.
                AdReporter.reportAdEvent(
                    it.requestPositionId,
                    feedId,
                    "",
                    "100030001",
                    AdConfigProvider.getConfig(10)!!.appId,
                    AdConfigProvider.getConfig(10)!!.codeId,
                    it.channelId, it.pageId, 3,
                    0,
                    100, 4, 1, 1, 1,
                    it.uuidKey, SettingsManager.getInstance().getUuid(it.uuidKey), 0, 0, 0L
                )
            }
        }
    }

    override fun onLoadError(adPosition: Int, msg: String?) {
        srl_feed?.finishLoadMore()
        // Clearing the stored count lets the next scroll near the end request the same page again
        // even if the item count has not changed.
        lastLoadItemCount = -1
    }

    override fun onExpressAdLoaded(adPosition: Int, expressFeed: AdWrapper<*>) {
        // A placeholder filled after the list shifted is skipped unless its data index still holds
        // a 1003 item.
        if (adapter.data.size > adPosition && adapter.data[adPosition].itemType == 1003) {
            adapter.data[adPosition].adWrapper = expressFeed
            Logger.debug("adPosition + adapter.headerLayoutCount"+adPosition + adapter.headerLayoutCount)
            // Data indexes exclude header views, but notifyItemChanged uses adapter positions,
            // hence the header count offset.
            adapter.notifyItemChanged(adPosition + adapter.headerLayoutCount)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val adLoaders = mutableListOf<AdLoader>()

    override fun onDestroy() {
        super.onDestroy()
        // Releases every AdLoader created for placeholder batches during this fragment's life.
        adLoaders.forEach {
            it.destroy()
        }
    }

    /**
     * Each header shifts adapter positions, which onExpressAdLoaded compensates for.
     */
    fun addHeaderView(header: View) {
        adapter.addHeaderView(header)
    }

    /**
     * Reports with pageCode rather than the page id from positionData. The ecpm is scaled by 100
     * and truncated, so 1.235 is sent as 123.
     */
    override fun onAdShow(adWrapper: AdWrapper<*>?) {
        val data = adWrapper?.adInfo
        if (positionData != null && data != null) {
            AdReporter.reportAdEvent(
                positionData!!.adPositionId, feedId, "",
                data.positionId, data.appId, data.codeId, positionData!!.channelId, pageCode,
                3, 0, 100, 2, 1, 1, 1, positionData!!.uuidKey, SettingsManager.getInstance()
                    .getUuid(
                        positionData!!.uuidKey
                    ), (data.ecpm.toDouble() * 100).toInt(), 0, 0
            )
        }
    }

    /**
     * Same report as onAdShow except that the fourth number after pageCode is 3 instead of 2.
     */
    override fun onAdClick(adWrapper: AdWrapper<*>?) {
        val data = adWrapper?.adInfo
        if (positionData != null && data != null) {
            AdReporter.reportAdEvent(
                positionData!!.adPositionId, feedId, "",
                data.positionId, data.appId, data.codeId, positionData!!.channelId, pageCode,
                3, 0, 100, 3, 1, 1, 1, positionData!!.uuidKey, SettingsManager.getInstance()
                    .getUuid(
                        positionData!!.uuidKey
                    ), (data.ecpm.toDouble() * 100).toInt(), 0, 0
            )
        }
    }

}
