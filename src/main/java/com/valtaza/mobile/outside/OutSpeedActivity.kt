package com.valtaza.mobile.outside

import android.content.Context
import com.sofo.ttclean.R
import kotlinx.android.synthetic.main.activity_out_page.btn_out_action
import kotlinx.android.synthetic.main.activity_out_page.fl_out_ad
import kotlinx.android.synthetic.main.activity_out_page.iv_out_close
import kotlinx.android.synthetic.main.activity_out_page.tv_out_desc
import kotlinx.android.synthetic.main.activity_out_page.tv_out_title

/**
 * Speed-up prompt, page 9821, or with style2 page 9834 (its own ad slot); its button opens the
 * speed-up.
 */
class OutSpeedActivity : OutAdPageActivity() {

    override fun layoutId() = R.layout.activity_out_page

    override fun initView() {
        tv_out_title.text = "手机运行缓慢"
        tv_out_desc.text = "内存占用过高，建议立即加速"
        btn_out_action.text = "一键加速"
    }

    override fun initListener() {
        btn_out_action.setOnClickListener { openFeature(2) }
        iv_out_close.setOnClickListener { finish() }
    }

    override fun initData() {
        loadPageAd(fl_out_ad, false)
    }

    companion object {
        fun start(context: Context, style2: Boolean) {
            OutBaseActivity.startPage(context, OutSpeedActivity::class.java, if (style2) 9834 else 9821, null)
        }
    }
}
