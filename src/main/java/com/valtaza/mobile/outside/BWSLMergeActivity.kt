package com.valtaza.mobile.outside

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.sofo.ttclean.R
import kotlinx.android.synthetic.main.activity_bwsl_merge.tv_lock_date
import kotlinx.android.synthetic.main.activity_bwsl_merge.tv_lock_time
import unnamed.PrefsStore
import unnamed.StartInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Lock-screen page (page 9906), shown when the screen goes off while its setting is on: the time
 * and date over ScreenLockFeedFragmentV2.
 */
class BWSLMergeActivity : OutBaseActivity() {

    var sendFinishReceive = false

    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    override fun layoutId() = R.layout.activity_bwsl_merge

    override fun initWindow() {
        OutBaseActivity.showWhenLocked(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_lock_feed, ScreenLockFeedFragmentV2())
                .commit()
        }
    }

    override fun initView() {
        val now = Date()
        tv_lock_time.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(now)
        tv_lock_date.text = SimpleDateFormat("M月d日 EEEE", Locale.CHINA).format(now)
    }

    override fun initListener() {
        registerReceiver(finishReceiver, IntentFilter(ACTION_FINISH))
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(finishReceiver)
    }

    companion object {
        const val ACTION_FINISH = "com.sofo.ttclean.action.SCREEN_LOCK_FINISH"

        fun start(context: Context, startInfo: StartInfo) {
            OutBaseActivity.startPage(context, BWSLMergeActivity::class.java, 9906, startInfo)
        }

        /**
         * The lock-screen setting; on until the user turns it off.
         */
        fun isEnabled() = PrefsStore.get("byteww_llqql_setting").getBoolean("screen_lock_enabled", true)

        fun setEnabled(enabled: Boolean) {
            PrefsStore.get("byteww_llqql_setting").putBoolean("screen_lock_enabled", enabled)
        }

        fun setSwitchOn(on: Boolean) {
            setEnabled(on)
        }

        /**
         * Closes every lock-screen page that is open.
         */
        fun sendFinishBroadcast(context: Context) {
            context.sendBroadcast(Intent(ACTION_FINISH).setPackage(context.packageName))
        }
    }
}
