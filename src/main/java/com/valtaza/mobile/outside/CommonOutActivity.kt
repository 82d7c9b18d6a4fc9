package com.valtaza.mobile.outside

import android.content.Context
import com.sofo.ttclean.R
import kotlinx.android.synthetic.main.activity_out_page.btn_out_action
import kotlinx.android.synthetic.main.activity_out_page.fl_out_ad
import kotlinx.android.synthetic.main.activity_out_page.iv_out_close
import kotlinx.android.synthetic.main.activity_out_page.tv_out_desc
import kotlinx.android.synthetic.main.activity_out_page.tv_out_title
import unnamed.StartInfo

/**
 * Common out page of pages 9811-9824: a prompt to optimise the phone, opening the app, with the
 * page's ad under it.
 */
class CommonOutActivity : OutAdPageActivity() {

    override fun layoutId() = R.layout.activity_out_page

    override fun initView() {
        tv_out_title.text = "手机需要优化"
        tv_out_desc.text = "清理垃圾、释放内存，让手机更流畅"
        btn_out_action.text = "立即优化"
    }

    override fun initListener() {
        btn_out_action.setOnClickListener { openFeature(0) }
        iv_out_close.setOnClickListener { finish() }
    }

    override fun initData() {
        loadPageAd(fl_out_ad, false)
    }

    companion object {
        fun start(context: Context, page: Int, startInfo: StartInfo) {
            OutBaseActivity.startPage(context, CommonOutActivity::class.java, page, startInfo)
        }
    }
}
