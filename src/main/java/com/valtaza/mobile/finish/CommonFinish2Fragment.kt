/*
 * Supplies the base finish fragment with this result layout's title, description and ad container,
 * each looked up from the root view on every call, and starts the ad frame's background animation
 * once the activity is created.
 */
package com.valtaza.mobile.finish

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.sofo.ttclean.R

/**
 * 结果页面 使用样式2
 *
 */
class CommonFinish2Fragment : BaseFinishFragment() {
    override fun layoutId(): Int {
        return R.layout.fragment_common_finish2
    }

    override fun getTitleView(): TextView {
        return requireView().findViewById(R.id.tv_common_finish2_title)
    }

    override fun getDescView(): TextView {
        return requireView().findViewById(R.id.tv_common_finish2_desc)
    }

    override fun getAdContainer(): ViewGroup {
        return requireView().findViewById(R.id.fl_common_finish2_ad_in)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val background = requireView().findViewById<FrameLayout>(R.id.fl_common_finish2_ad)
        // Throws ClassCastException unless the layout gives this frame an AnimationDrawable
        // background.
        val anim = background.background as AnimationDrawable
        anim.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
