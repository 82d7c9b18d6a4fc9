package com.valtaza.mobile.hotspot

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.valtaza.mobile.library.ad.feed.FeedFragment
import com.valtaza.mobile.library.ad.feed.FeedPositionData
import com.valtaza.mobile.library.net.result.LoginInfoResult

/**
 * One feed page per news tab of the hot-spot page; the tab shows the news title.
 */
class HotSpotAdapter(fm: FragmentManager, private val newsList: List<LoginInfoResult.News>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        val news = newsList[position]
        return FeedFragment.newInstance(
            true,
            0,
            113,
            FeedPositionData(0, "", "", news.channelId, 113, position)
        )
    }

    override fun getCount(): Int = newsList.size

    override fun getPageTitle(position: Int): CharSequence? = newsList[position].title
}
