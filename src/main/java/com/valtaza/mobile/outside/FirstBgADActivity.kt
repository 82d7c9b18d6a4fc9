package com.valtaza.mobile.outside

import android.content.Context
import com.sofo.ttclean.R
import kotlinx.android.synthetic.main.activity_out_page.fl_out_ad
import kotlinx.android.synthetic.main.activity_out_page.iv_out_close
import unnamed.StartInfo

/**
 * Ad page shown the first time the app goes to the background (page 9905).
 */
class FirstBgADActivity : OutAdPageActivity() {

    override fun layoutId() = R.layout.activity_out_page

    override fun initListener() {
        iv_out_close.setOnClickListener { finish() }
    }

    override fun initData() {
        loadPageAd(fl_out_ad, true)
    }

    companion object {
        fun start(context: Context, startInfo: StartInfo) {
            OutBaseActivity.startPage(context, FirstBgADActivity::class.java, 9905, startInfo)
        }
    }
}
