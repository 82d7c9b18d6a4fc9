package com.valtaza.mobile.outside

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.sofo.ttclean.R
import kotlinx.android.synthetic.main.activity_battery_charge.iv_charge_more
import kotlinx.android.synthetic.main.activity_battery_charge.tv_charge_level
import kotlinx.android.synthetic.main.activity_battery_charge.tv_charge_state
import unnamed.PopupDismissClickListener
import unnamed.PrefsStore
import unnamed.StartInfo

/**
 * Charging page (page 9901), shown when the charger is connected while its setting is on: the
 * battery level and state; its menu turns the page off.
 */
class BatteryChargeActivity : OutBaseActivity() {

    @JvmField
    var popupWindow: PopupWindow? = null

    class PopupController(@JvmField val `this$0`: BatteryChargeActivity)

    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            tv_charge_level.text = "${if (scale > 0) level * 100 / scale else level}%"
            tv_charge_state.text = when (intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0)) {
                BatteryManager.BATTERY_STATUS_FULL -> "已充满"
                BatteryManager.BATTERY_STATUS_CHARGING -> "正在充电"
                else -> "未在充电"
            }
        }
    }

    override fun layoutId() = R.layout.activity_battery_charge

    override fun initWindow() {
        OutBaseActivity.showWhenLocked(this)
    }

    override fun initListener() {
        registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        iv_charge_more.setOnClickListener { showMenu() }
    }

    private fun showMenu() {
        val view = LayoutInflater.from(this).inflate(R.layout.popup_battery_charge, null)
        view.findViewById<android.view.View>(R.id.tv_charge_close).setOnClickListener {
            setEnabled(false)
            popupWindow?.dismiss()
            finish()
        }
        view.findViewById<android.view.View>(R.id.tv_charge_cancel)
            .setOnClickListener(PopupDismissClickListener(PopupController(this)))
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow?.showAsDropDown(iv_charge_more)
    }

    override fun onDestroy() {
        super.onDestroy()
        popupWindow?.dismiss()
        unregisterReceiver(batteryReceiver)
    }

    companion object {
        fun start(context: Context, startInfo: StartInfo) {
            OutBaseActivity.startPage(context, BatteryChargeActivity::class.java, 9901, startInfo)
        }

        /**
         * The charging-page setting; on until the user turns it off.
         */
        fun isEnabled() = PrefsStore.get("byteww_llqql_setting").getBoolean("battery_charge_enabled", true)

        fun setEnabled(enabled: Boolean) {
            PrefsStore.get("byteww_llqql_setting").putBoolean("battery_charge_enabled", enabled)
        }
    }
}
