/*
 * Shows the result page as a news feed. initView inflates a header holding the title and
 * description, embeds a FeedFragment in fl_finish_feed_root, places the header at the top of its
 * list, then calls the base initView. getTitleView and getDescView return the lateinit header
 * texts, so they throw if used before initView. There is no ad container and no banner, and the
 * page style and the background return the same color.
 */
package com.valtaza.mobile.finish

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.sofo.ttclean.R
import com.valtaza.common.utils.statusbar.ImmerseView
import com.valtaza.mobile.library.ad.feed.FeedFragment
import com.valtaza.mobile.library.ad.feed.FeedPositionData
import com.valtaza.mobile.library.base.BaseActivity

import unnamed.StatusBarUtil

/**
 * 通用结果页 使用新闻流样式
 *
 */
class CommonFinishFeedFragment : BaseFinishFragment() {
    private lateinit var mCslHeader: FrameLayout
    private lateinit var mTvTitle: TextView
    private lateinit var mTvDesc: TextView

    override fun layoutId(): Int {
        return R.layout.fragment_common_finish_feed
    }

    override fun initView() {
        StatusBarUtil.fitImmerseView(requireView().findViewById<ImmerseView>(R.id.immerse_common_finish_feed))
        // Inflated without a parent, so the header's root layout params are not applied until the
        // feed adds it.
        mCslHeader = LayoutInflater.from(context)
            .inflate(R.layout.header_common_finish_feed, null) as FrameLayout
        mTvTitle = mCslHeader.findViewById(R.id.tv_finish_feed_header_title)
        mTvDesc = mCslHeader.findViewById(R.id.tv_finish_feed_header_desc)
        val feedFragment = FeedFragment.newInstance(
            false,
            5,
            (requireActivity() as BaseActivity).pageCode,
            FeedPositionData(
                3001,
                "3020",
                "3021",
                pageCode,
                getPrePage(),
                transactionType
            )
        )
        // After recreation the manager may already hold a restored feed; reusing it keeps a single
        // feed in the container, and only the header is attached.
        val existingFeed = childFragmentManager.findFragmentById(R.id.fl_finish_feed_root) as? FeedFragment
        if (existingFeed != null) {
            existingFeed.addHeaderView(mCslHeader)
        } else {
        // the header is added to the feed list once the feed fragment is attached
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is FeedFragment) {
                fragment.addHeaderView(mCslHeader)
            }
        }
        childFragmentManager.beginTransaction().add(R.id.fl_finish_feed_root, feedFragment)
            .commitAllowingStateLoss()
        }
        // Runs after the header fields are assigned, because getTitleView and getDescView read
        // those lateinit fields and would throw if reached earlier.
        super.initView()
    }

    override fun getTitleView(): TextView {
        return mTvTitle
    }

    override fun getDescView(): TextView {
        return mTvDesc
    }

    override fun getAdContainer(): ViewGroup? {
        return null
    }

    override fun getPageStyle(): Int {
        return Color.parseColor("#FF2B7BF7")
    }

    override fun shouldShowBanner(): Boolean {
        return false
    }

    override fun getBackgroundColor(): Int {
        return Color.parseColor("#FF2B7BF7")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
