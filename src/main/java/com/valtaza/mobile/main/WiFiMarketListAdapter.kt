/*
 * Binds nearby Wi-Fi networks to list rows and handles taps on them. A row whose SSID equals
 * currentSsid shows the current-network marker instead of the lock, and other rows show the lock
 * when isEncrypted is true. On a tap the adapter logs a page event, then either joins the network
 * directly and posts its SSID on the event bus so WiFiMarketFragment shows its loading popup, or
 * opens a password dialog.
 */
package com.valtaza.mobile.main

import android.app.Activity
import android.view.Gravity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sofo.ttclean.R
import com.valtaza.mobile.library.base.BaseActivity
import unnamed.AdManager2
import unnamed.WiFiScanInfo
import unnamed.WifiPasswordDialog
import unnamed.WifiUtils

class WiFiMarketListAdapter(activity: Activity) :
    BaseQuickAdapter<WiFiScanInfo, BaseViewHolder>(R.layout.item_wifi_market) {

    var currentSsid: String = ""

    init {
        a(BaseQuickAdapter.g { adapter, view, position ->
            getItem(position)?.run {
                ((activity) as BaseActivity).let {
                    AdManager2.getInstance().logPageEvent(it, 3316)
                }
                // When securityType returns 4, the network is added with an empty password and no
                // dialog is shown; any other value asks for a password.
                if (WifiUtils.securityType(this.scanResult.capabilities) == 4) {//是否加密
                    WifiUtils.addAndConnectNetwork(mContext, this.scanResult.SSID, "", 4)
                    LiveEventBus.get("key_show_wifi_loading_popup", String::class.java).post(this.scanResult.SSID)
                } else {
                    val popup = WifiPasswordDialog(mContext, this.scanResult)
                    popup.showAtLocation(((activity) as BaseActivity).window.decorView, Gravity.CENTER, 0, 0)
                }
            }
        })
    }

    override fun convert(holder: BaseViewHolder?, item: WiFiScanInfo?) {
        holder?.setText(R.id.tv_wifi_market_name, item?.ssid)
        // A null item has a null SSID, which never equals currentSsid, so its row shows neither
        // the marker nor the lock.
        if (currentSsid == item?.ssid) {
            holder?.setGone(R.id.tv_wifi_market_item_current, true)
            holder?.setGone(R.id.iv_wifi_market_item_lock, false)
        } else {
            holder?.setGone(R.id.tv_wifi_market_item_current, false)
            holder?.setGone(R.id.iv_wifi_market_item_lock, item?.isEncrypted ?: false)
        }
    }
}
