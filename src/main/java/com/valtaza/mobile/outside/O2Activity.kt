package com.valtaza.mobile.outside

import android.content.Context
import com.sofo.ttclean.R
import kotlinx.android.synthetic.main.activity_out_page.fl_out_ad
import kotlinx.android.synthetic.main.activity_out_page.iv_out_close
import unnamed.StartInfo

/**
 * Ad page of pages 9850-9857 and 9859 (slot 9240).
 */
class O2Activity : OutAdPageActivity() {

    override fun layoutId() = R.layout.activity_out_page

    override fun initListener() {
        iv_out_close.setOnClickListener { finish() }
    }

    override fun initData() {
        loadPageAd(fl_out_ad, true)
    }

    companion object {
        fun start(context: Context, page: Int, startInfo: StartInfo) {
            OutBaseActivity.startPage(context, O2Activity::class.java, page, startInfo)
        }
    }
}
