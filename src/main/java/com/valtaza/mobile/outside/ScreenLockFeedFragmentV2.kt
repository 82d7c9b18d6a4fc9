package com.valtaza.mobile.outside

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.sofo.ttclean.R
import kotlinx.android.synthetic.main.fragment_screen_lock_feed.btn_lock_clean
import kotlinx.android.synthetic.main.fragment_screen_lock_feed.btn_lock_speed
import kotlinx.android.synthetic.main.fragment_screen_lock_feed.tv_screen_lock_close
import unnamed.ScreenLockCloseListener

/**
 * The lock-screen page's content: entries to junk clean and speed-up, and the switch-off entry.
 */
class ScreenLockFeedFragmentV2 : Fragment() {

    class FeedCallback(val screenLockFragment: ScreenLockFeedFragmentV2)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_screen_lock_feed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btn_lock_clean.setOnClickListener { (requireActivity() as OutBaseActivity).openFeature(1) }
        btn_lock_speed.setOnClickListener { (requireActivity() as OutBaseActivity).openFeature(2) }
        tv_screen_lock_close.setOnClickListener(ScreenLockCloseListener(FeedCallback(this)))
    }
}
