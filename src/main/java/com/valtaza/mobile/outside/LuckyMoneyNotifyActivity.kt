package com.valtaza.mobile.outside

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import com.sofo.ttclean.R
import kotlinx.android.synthetic.main.activity_out_page.btn_out_action
import kotlinx.android.synthetic.main.activity_out_page.iv_out_close
import kotlinx.android.synthetic.main.activity_out_page.tv_out_desc
import kotlinx.android.synthetic.main.activity_out_page.tv_out_title
import unnamed.LuckyMoneyReporter

/**
 * Red-packet alert that LuckyMoneyReporter opens (extras f_pm, the app, and f_u, the sender):
 * "open" sends the chat app's own notification intent.
 */
class LuckyMoneyNotifyActivity : OutBaseActivity() {

    override fun layoutId() = R.layout.activity_out_page

    override fun initWindow() {
        OutBaseActivity.showWhenLocked(this)
    }

    override fun initView() {
        tv_out_title.text = "红包来了！"
        tv_out_desc.text = "${intent.getStringExtra("f_pm") ?: ""}上收到一个红包 ${intent.getStringExtra("f_u") ?: ""}"
        btn_out_action.text = "打开"
    }

    override fun initListener() {
        btn_out_action.setOnClickListener {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(61171)
            try {
                LuckyMoneyReporter.pendingIntent?.send()
            } catch (e: PendingIntent.CanceledException) {
            }
            finish()
        }
        iv_out_close.setOnClickListener { finish() }
    }
}
