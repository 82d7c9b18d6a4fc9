package com.valtaza.mobile.outside

import com.sofo.ttclean.R
import kotlinx.android.synthetic.main.activity_tips.fl_tips
import unnamed.TipsBuilder

/**
 * Shows TipsBuilder's step-by-step tip for a text over the settings page just opened; a tap
 * closes it.
 */
class TipsActivity : OutBaseActivity() {

    override fun layoutId() = R.layout.activity_tips

    override fun initView() {
        TipsBuilder(this, intent.getStringExtra(EXTRA_TEXT) ?: "").createTipView(fl_tips)?.let { fl_tips.addView(it) }
        fl_tips.setOnClickListener { finish() }
    }

    companion object {
        const val EXTRA_TEXT = "tips_text"
    }
}
