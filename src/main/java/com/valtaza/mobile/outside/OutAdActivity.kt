package com.valtaza.mobile.outside

import android.content.Context
import android.view.View
import com.sofo.ttclean.R
import kotlinx.android.synthetic.main.activity_out_page.fl_out_ad
import kotlinx.android.synthetic.main.activity_out_page.iv_out_close

/**
 * Ad page: page 9831, or with fullScreen page 9835 (its own slot); closeable shows the close
 * button at once.
 */
class OutAdActivity : OutAdPageActivity() {

    override fun layoutId() = R.layout.activity_out_page

    override fun initListener() {
        iv_out_close.visibility = if (intent.getBooleanExtra(EXTRA_CLOSEABLE, true)) View.VISIBLE else View.GONE
        iv_out_close.setOnClickListener { finish() }
    }

    override fun initData() {
        loadPageAd(fl_out_ad, true)
    }

    companion object {
        const val EXTRA_CLOSEABLE = "out_ad_closeable"

        @JvmOverloads
        fun start(context: Context, closeable: Boolean = true, fullScreen: Boolean = false) {
            OutBaseActivity.startPage(context, OutAdActivity::class.java, if (fullScreen) 9835 else 9831, null) {
                it.putExtra(EXTRA_CLOSEABLE, closeable)
            }
        }
    }
}
