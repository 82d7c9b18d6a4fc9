package com.valtaza.mobile.outside

import android.content.Context
import com.sofo.ttclean.R
import kotlinx.android.synthetic.main.activity_out_page.btn_out_action
import kotlinx.android.synthetic.main.activity_out_page.fl_out_ad
import kotlinx.android.synthetic.main.activity_out_page.iv_out_close
import kotlinx.android.synthetic.main.activity_out_page.tv_out_desc
import kotlinx.android.synthetic.main.activity_out_page.tv_out_title

/**
 * Page after an app was uninstalled (9812), installed (9832) or replaced (9833): uninstalling
 * leaves junk to clean, installing leaves an installer package to clean.
 */
class BWOUIActivity : OutAdPageActivity() {

    private val uninstall: Boolean
        get() = intent.getStringExtra(EXTRA_ACTION_TYPE) == ACTION_TYPE_UNINSTALL

    override fun layoutId() = R.layout.activity_out_page

    override fun initView() {
        tv_out_title.text = if (uninstall) "应用已卸载" else "应用已安装"
        tv_out_desc.text = if (uninstall) "卸载残留的垃圾文件可以清理" else "安装包已无用，可以清理"
        btn_out_action.text = "立即清理"
    }

    override fun initListener() {
        // extra_index 1 is junk clean, 9 the installer-package clean.
        btn_out_action.setOnClickListener { openFeature(if (uninstall) 1 else 9) }
        iv_out_close.setOnClickListener { finish() }
    }

    override fun initData() {
        loadPageAd(fl_out_ad, false)
    }

    companion object {
        const val EXTRA_ACTION_TYPE = "action_type"
        const val ACTION_TYPE_UNINSTALL = "action_type_uninstall"
        const val ACTION_TYPE_INSTALL = "action_type_install"
        const val ACTION_TYPE_REPLACE = "action_type_replace"

        fun start(context: Context, actionType: String) {
            val page = when (actionType) {
                ACTION_TYPE_UNINSTALL -> 9812
                ACTION_TYPE_INSTALL -> 9832
                else -> 9833
            }
            OutBaseActivity.startPage(context, BWOUIActivity::class.java, page, null) {
                it.putExtra(EXTRA_ACTION_TYPE, actionType)
            }
        }
    }
}
