/*
 * Hosts the hot spot tab of the main screen: a TabLayout tied to a ViewPager whose pages come from
 * HotSpotAdapter, built from the news list in the cached main UI config. initView wires the tabs
 * and a page listener, but the adapter is set on the pager only in the first onResume. The page
 * listener lets a drag past the first or last news page move the outer main ViewPager2 by posting
 * a target page on the event bus. Selecting a tab restyles it and posts a selection event.
 */
package com.valtaza.mobile.hotspot

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sofo.ttclean.R
import com.valtaza.common.utils.statusbar.ImmerseView
import com.valtaza.mobile.library.net.result.LoginInfoResult
import com.valtaza.mobile.main.MainActivity
import com.valtaza.mobile.main.MainBaseFragment

import unnamed.ConfigCache
import unnamed.Logger
import unnamed.StatusBarUtil

class HotSpotFragment : MainBaseFragment(), TabLayout.OnTabSelectedListener,
    ViewPager.OnPageChangeListener {

    /**
     * Built in initView and set on the pager in onResume.
     */
    private var adapter: HotSpotAdapter? = null
    /**
     * True until onResume has set the adapter on the pager; then false, so later resumes keep the
     * existing adapter.
     */
    private var adapterAttached = true
    override fun initData() {

    }

    /**
     * Gives the tab the custom text layout if it has none, then colors its text and animates its
     * scale. Selecting runs from 1.0 to 1.33 over 300 ms, and unselecting runs from 1.33 back to
     * 1.0, so only the selected tab ends enlarged.
     */
    fun updateTabStyle(tab: TabLayout.Tab?, isSelect: Boolean) {
        var customView = tab!!.customView
        if (customView == null) {
            tab.setCustomView(R.layout.custom_news_tab_layout_text)
        }
        // Read again because setCustomView above replaces a missing view.
        customView = tab.customView!!
        val tabView = customView.findViewById<TextView>(android.R.id.text1)
        if (tabView != null) {
            tabView.setTextColor(if (isSelect) resources.getColor(R.color.theme_color) else Color.parseColor("#333333"))
            tabView.setTypeface(Typeface.DEFAULT)
            val animatorSet = AnimatorSet()
            val start = if (isSelect) 1.0f else 1.33f
            val end = if (isSelect) 1.33f else 1.0f
            val scaleX = ObjectAnimator.ofFloat(tabView, "scaleX", start, end)
            val scaleY = ObjectAnimator.ofFloat(tabView, "scaleY", start, end)
            animatorSet.setDuration(300).interpolator = DecelerateInterpolator()
            animatorSet.play(scaleX).with(scaleY)
            animatorSet.start()
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        updateTabStyle(tab, true)
        // Every selection also posts to KEY_ON_MAIN_TAB_SELECTED, so subscribers learn that the
        // hot spot tab was chosen.
        LiveEventBus.get<String>("KEY_ON_MAIN_TAB_SELECTED").post("hot_spot_tab_selected")
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        updateTabStyle(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun getPageCode(): Int {
        return 113
    }

    override fun isImmersive(): Boolean {
        return true
    }

    override fun handleBackPressed(): Boolean {
        return false
    }

    override fun layoutId(): Int {
        return R.layout.fragment_hot_spot_fragment
    }

    override fun initListener() {
        requireView().findViewById<TabLayout>(R.id.tl_hot_spot).addOnTabSelectedListener(this)
        requireView().findViewById<ViewPager>(R.id.vp_hot_spot).addOnPageChangeListener(this)
    }

    override fun initView() {
        StatusBarUtil.fitImmerseView(requireView().findViewById<ImmerseView>(R.id.immerse_hot_spot))
        requireView().findViewById<TabLayout>(R.id.tl_hot_spot)
            .setupWithViewPager(requireView().findViewById(R.id.vp_hot_spot))
        val vpHotSpot = requireView().findViewById<ViewPager>(R.id.vp_hot_spot)
        vpHotSpot.offscreenPageLimit = 1
        vpHotSpot.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // currentPosition follows the selected page, and lastPosition is the page at the
            // previous idle state; equal values at idle mean the drag did not change page.
            private var currentPosition = 0
            private var lastPosition = 0
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Only idle states are checked, so each drag is judged once it settles. For
                // example, a drag on page 0 that stays on page 0 leaves both positions at 0, so
                // main page 0 is posted if the main pager is past its first item. On the last news
                // page, main page 2 is posted if the main pager is not on its last item.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Requires the host to be MainActivity; otherwise the cast throws.
                    val mainActivity = activity as MainActivity
                    val mainViewPager = mainActivity.findViewById<ViewPager2>(R.id.vp2_main)
                    // 滑动到最后一个页面，继续拖动事件
                    if (currentPosition == lastPosition) {
                        if (currentPosition == 0) {
                            // 当是第一个页面时
                            Logger.debug("到达最左一个继续往左滑....")
                            if (mainViewPager.currentItem > 0)
                                LiveEventBus.get(
                                    "key_main_vp_change_page",
                                    Int::class.java
                                ).post(
                                    0
                                )
                        } else if (currentPosition == (requireView().findViewById<ViewPager>(R.id.vp_hot_spot).adapter
                                    as FragmentStatePagerAdapter).count - 1
                        ) {
                            Logger.debug("到达最右一个继续往右滑....")
                            if (mainViewPager.currentItem < mainViewPager.adapter!!.itemCount - 1)
                                LiveEventBus.get(
                                    "key_main_vp_change_page",
                                    Int::class.java
                                ).post(
                                    2
                                )
                        }
                    }
                    // 更新上次的位置
                    lastPosition = currentPosition
                }
            }

        })
        val childFragmentManager = childFragmentManager
        val mainUiConfig = ConfigCache.getMainUiConfig()
        // A missing config or news list falls back to an empty list.
        val newsList = mainUiConfig?.newsList ?: ArrayList<LoginInfoResult.News>()
        adapter = HotSpotAdapter(childFragmentManager, newsList)
    }

    override fun onClick(v: View) {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onResume() {
        super.onResume()
        // The adapter is attached here instead of in initView, and only on this fragment's first
        // resume.
        if (adapterAttached) {
            val vpHotSpot = requireView().findViewById<ViewPager>(R.id.vp_hot_spot)
            vpHotSpot.adapter = adapter
            adapterAttached = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
