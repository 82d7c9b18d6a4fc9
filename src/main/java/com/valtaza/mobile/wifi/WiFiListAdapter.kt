/*
 * Binds WiFiScanInfo items to item_wifi_main_list rows, showing the name and driving the lock icon
 * from isLocked. The callback object passed in init handles a tapped position: it logs page event
 * 3316, then either connects straight away and posts the SSID for a loading popup, or opens a
 * password dialog centred on the activity window.
 */
package com.valtaza.mobile.wifi

import android.app.Activity
import android.view.Gravity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sofo.ttclean.R
import com.valtaza.mobile.library.base.BaseActivity
import unnamed.AdManager2
import unnamed.WiFiScanInfo
import unnamed.WifiPasswordDialog
import unnamed.WifiUtils

class WiFiListAdapter(activity: Activity) : BaseQuickAdapter<WiFiScanInfo, BaseViewHolder>(R.layout.item_wifi_main_list) {

    init {
        a(object : BaseQuickAdapter.g {
            override fun a(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                // 点击 item 事件
                val item = getItem(i)
                // A position without an item does nothing.
                item?.let {
                    AdManager2.getInstance().logPageEvent(activity as BaseActivity, 3316)
                    // Only security type 4 skips the dialog. It calls addAndConnectNetwork with an
                    // empty password argument and posts the SSID on key_show_wifi_loading_popup.
                    if (WifiUtils.securityType(item.scanResult.capabilities) == 4) {
                        WifiUtils.addAndConnectNetwork(mContext, item.scanResult.SSID, "", 4)
                        LiveEventBus.get("key_show_wifi_loading_popup", String::class.java).post(item.scanResult.SSID) // 显示连接中弹窗
                    } else {
                        val passwordDialog = WifiPasswordDialog(mContext, item.scanResult)
                        passwordDialog.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
                    }
                }
            }
        })
    }

    override fun convert(holder: BaseViewHolder?, item: WiFiScanInfo?) {
        holder?.setText(R.id.tv_wifi_list_name, item?.name)
        // A null item leaves the name text null and passes false for the lock flag.
        holder?.setGone(R.id.iv_wifi_list_lock, item?.isLocked ?: false)
    }
}
