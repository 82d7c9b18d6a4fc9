/*
 * Shows the Wi-Fi screen: a header describing the current connection, a list of nearby networks
 * taken from Wi-Fi scan results, and shortcut buttons that open the security, speed test and virus
 * screens only while some network is connected. initView seeds the cached SSID and the adapter.
 * initData runs the first scan and registers the connectivity receiver, which then calls
 * refreshHeader and scanWifi when the connection changes. A loading popup opens when the list
 * adapter posts an SSID on the event bus; it is held in popup so the receiver can close it on
 * success or on an authentication failure. All view lookups go through findCachedView, whose cache
 * is emptied when the view is destroyed.
 */
package com.valtaza.mobile.main

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.SupplicantState
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.byteww.llqql.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sofo.ttclean.R.drawable
import com.sofo.ttclean.R.layout
import com.valtaza.common.utils.statusbar.ImmerseView
import com.valtaza.mobile.library.base.BaseActivity
import com.valtaza.mobile.virus.VirusActivity
import com.valtaza.mobile.wifi.SpeedTestActivity
import com.valtaza.mobile.wifi.WiFiSafeActivity
import com.valtaza.mobile.wifi.WiFiStyle2OptActivity
import com.valtaza.mobile.wifi.widget.WiFiMarketEmptyView
import unnamed.ActivityLauncher
import unnamed.AdManager2
import unnamed.ColorUtil
import unnamed.LoadingPopupWindow
import unnamed.LocationPermissionClickListener
import unnamed.NetworkUtils
import unnamed.PermissionUtils
import unnamed.StatusBarUtil
import unnamed.ToastUtil
import unnamed.ViewUtil
import unnamed.WiFiScanInfo
import unnamed.WifiOffClickListener
import java.util.HashMap

class WiFiMarketFragment : MainBaseFragment() {

    /**
     * Set by showPopup and cleared by the receiver once the join succeeds or fails authentication,
     * so each popup gives at most one success toast.
     */
    var popup: LoadingPopupWindow? = null

    /**
     * SSID last seen by the receiver; each connectivity broadcast compares against it so that a
     * repeat broadcast for the same Wi-Fi network does no extra refresh.
     */
    private var ssid: String = ""

    /**
     * Checked in onResume and reset by updateWifiList only when a non-empty list is shown, so
     * every resume repeats the refresh until networks appear.
     */
    var pendingRefresh = false

    /**
     * Latch that keeps repeated Wi-Fi-off broadcasts from refreshing more than once; it is set
     * when Wi-Fi is found disabled and cleared on the next connected broadcast.
     */
    private var wifiDisconnected: Boolean = false

    /**
     * Registered on the activity in initData and unregistered in onDestroy; it reacts to
     * supplicant, connectivity and Wi-Fi network-state broadcasts.
     */
    private val networkChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.d("WiFiTTTT", "onReceive: $intent  ------------  ${intent?.extras}")
            when (intent?.action) {
                WifiManager.SUPPLICANT_STATE_CHANGED_ACTION -> {
                    // Clearing the SSID on any supplicant change makes the next connected
                    // broadcast refresh the screen, even if it reports the same network name as
                    // before.
                    ssid = ""
                    val supplicantError = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1)
                    val stateType = intent.getParcelableExtra<SupplicantState>(WifiManager.EXTRA_NEW_STATE)
                    val detailedState = WifiInfo.getDetailedStateOf(stateType)
                    Log.d("WiFiTTTT", "SUPPLICANT_STATE  : $supplicantError  ----> $detailedState")
                    // Only an authentication error together with DISCONNECTED counts as a failed join;
                    // -1, meaning the extra is absent, never dismisses the popup.
                    if (supplicantError == WifiManager.ERROR_AUTHENTICATING && detailedState == NetworkInfo.DetailedState.DISCONNECTED) {
                        popup?.dismiss()
                        popup = null
                        ToastUtil.showLong("连接失败，请检查密码后重试")
                    }
                }
                ConnectivityManager.CONNECTIVITY_ACTION -> {
                    if (NetworkUtils.isNetworkConnected()) {
                        wifiDisconnected = false
                        // The success toast appears only when a popup was open, that is, when the
                        // connection followed a join started from the list.
                        popup?.run {
                            this.dismiss()
                            ToastUtil.showLong("网络连接成功")
                        }
                        popup = null
                        // Returns early when Wi-Fi is up on the network already recorded; for
                        // example, a cached ssid of net-A and a broadcast for net-A stop here,
                        // while net-B falls through and becomes the new ssid. On mobile data
                        // isWifiConnected is false, so every connected broadcast refreshes.
                        if (NetworkUtils.isWifiConnected() && ssid == NetworkUtils.getWifiSsid()) {
                            return
                        }

                        ssid = NetworkUtils.getWifiSsid()
                        refreshHeader()
                        scanWifi()
                    }
                }
                WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                    Log.d(
                        "WiFiTTTT",
                        "NETWORK_STATE_CHANGED_ACTION  :   ${intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)}"
                    )
                    // Acts only on the first broadcast after Wi-Fi is switched off; the header
                    // then shows the off state and scanWifi falls back to the empty view.
                    if (!NetworkUtils.isWifiEnabled2(context) && !wifiDisconnected) {
                        wifiDisconnected = true
                        refreshHeader()
                        scanWifi()
                    }
                }
            }
        }
    }

    /**
     * Picks one of three header states in order: mobile data first, even when Wi-Fi is also
     * connected, then connected Wi-Fi with its SSID, then the off state.
     */
    fun refreshHeader() {
        if (NetworkUtils.isMobileConnected()) {
            (findCachedView(R.id.iv_wifi_market_header) as ImageView?)?.setImageResource(drawable.ic_wifi_market_header_mobile)
            (findCachedView(R.id.tv_wifi_market_head_title) as TextView?)?.run {
                text = "已连接移动网络"
                setTextColor(ColorUtil.parseColor("#FF1F82FD"))
            }
            (findCachedView(R.id.tv_wifi_market_head_desc) as TextView?)?.text = "连接成功，安全保护中"
            (findCachedView(R.id.btn_wifi_market_header) as TextView?)?.text = "网络检测"
            ViewUtil.show(findCachedView(R.id.btn_wifi_market_header))
            return
        } else {
            if (NetworkUtils.isWifiConnected()) {
                (findCachedView(R.id.iv_wifi_market_header) as ImageView?)?.setImageResource(drawable.ic_wifi_market_header_wifi_on)
                (findCachedView(R.id.tv_wifi_market_head_title) as TextView?)?.run {
                    text = "已连接" + NetworkUtils.getWifiSsid()
                    setTextColor(ColorUtil.parseColor("#FF1F82FD"))
                }
                (findCachedView(R.id.tv_wifi_market_head_desc) as TextView?)?.text = "连接成功，安全保护中"
                (findCachedView(R.id.btn_wifi_market_header) as TextView?)?.text = "WiFi检测"
                ViewUtil.show(findCachedView(R.id.btn_wifi_market_header))
                return
            } else {
                (findCachedView(R.id.iv_wifi_market_header) as ImageView?)?.setImageResource(drawable.ic_wifi_market_header_wifi_off)
                (findCachedView(R.id.tv_wifi_market_head_title) as TextView?)?.run {
                    text = "未开启WiFi"
                    setTextColor(ColorUtil.parseColor("#FF333333"))
                }
                (findCachedView(R.id.tv_wifi_market_head_desc) as TextView?)?.text = "连接wifi后快速上网"
                (findCachedView(R.id.btn_wifi_market_header) as TextView?)?.text = "开启WiFi"
                // In the off state the button stays visible while the Wi-Fi radio is enabled but
                // not connected, and is hidden when the radio is disabled.
                if (NetworkUtils.isWifiEnabled2(requireContext())) {
                    ViewUtil.show(findCachedView(R.id.btn_wifi_market_header))
                } else {
                    ViewUtil.hide(findCachedView(R.id.btn_wifi_market_header))
                }
            }

        }
    }

    lateinit var adapter: WiFiMarketListAdapter

    private var scanReceiver: BroadcastReceiver? = null

    /**
     * Fills the list from existing scan results, or starts a scan and waits for results when there
     * are none; if Wi-Fi is disabled or fine location permission is missing, it shows the empty
     * view instead.
     */
    fun scanWifi() {
        context?.run {
            if (!NetworkUtils.isWifiEnabled2(this) || !PermissionUtils.hasPermission(
                    this, Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                setListVisible(false)
                setEmptyVisible(true)
                return
            }
            //首先看看是否本就有结果，如果有则直接展示，否则才去扫描
            val scanResultList = NetworkUtils.getScanResultList()
            if (scanResultList.isEmpty()) {
                // Only one scan receiver is registered at a time; a call made while one is waiting
                // just starts another scan.
                if (scanReceiver == null) {
                    val receiver = object : BroadcastReceiver() {
                        override fun onReceive(context: Context?, intent: Intent?) {
                            val resultList = NetworkUtils.getScanResultList()
                            updateWifiList(resultList)
                            // The receiver stays registered through empty result broadcasts and
                            // removes itself only once results arrive; each broadcast still
                            // updates the list, so an empty one keeps the empty view showing.
                            if (resultList.isNotEmpty()) {
                                activity?.unregisterReceiver(this)
                                scanReceiver = null
                            }
                        }

                    }
                    // The field is set only when the activity exists, which is also where
                    // onDestroy unregisters it.
                    activity?.run {
                        registerReceiver(receiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
                        scanReceiver = receiver
                    }
                }
                (context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager).startScan()

            } else {
                updateWifiList(scanResultList)
            }
        } ?: run {
            setListVisible(false)
            setEmptyVisible(true)
        }
    }


    override fun getPageCode(): Int {
        return 127
    }

    override fun initData() {
        // The first scan runs before the receiver is registered, so the list is filled even if no
        // broadcast arrives.
        scanWifi()
        val intentFilter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
        }
        activity?.registerReceiver(networkChangeReceiver, intentFilter)
        // The observer is tied to the fragment's lifecycle; the list adapter posts the SSID here
        // after starting a join to a network without a password.
        LiveEventBus.get("key_show_wifi_loading_popup", String::class.java).observe(this, Observer { ssid ->
            showPopup(ssid)
        })
    }

    /**
     * Stores the new popup so the network receiver can dismiss it when the join succeeds or fails
     * authentication.
     */
    fun showPopup(ssid: String) {
        val wifiLoadingPopup = LoadingPopupWindow(requireContext(), ssid)
        popup = wifiLoadingPopup
        wifiLoadingPopup.showAtLocation(requireActivity().window.decorView, Gravity.CENTER, 0, 0)
    }

    override fun initListener() {

        // With any network connected, the header button opens the optimisation screen; otherwise
        // it switches Wi-Fi on, which matches the off-state label set by refreshHeader.
        findCachedView(R.id.btn_wifi_market_header)!!.setOnClickListener {
            if (NetworkUtils.isNetworkConnected()) {
                WiFiStyle2OptActivity.Companion.start(requireContext(), getPageCode(), 3311)
            } else {
                NetworkUtils.setWifiEnabled2(requireContext(), true)
            }
        }
        AdManager2.getInstance()
            .trackClick(findCachedView(R.id.btn_wifi_market_header), 3315)

        // The icon and the label of each shortcut share one listener; all three shortcuts refuse
        // to open without a network and show a toast instead.
        val safeListener = View.OnClickListener {
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtil.show("当前无网络")
                return@OnClickListener
            }
            WiFiSafeActivity.Companion.start(requireContext(), getPageCode(), 3313)
        }
        findCachedView(R.id.iv_wifi_market_safe)?.setOnClickListener(safeListener)
        findCachedView(R.id.tv_wifi_market_safe)?.setOnClickListener(safeListener)
        AdManager2.getInstance()
            .trackClick(findCachedView(R.id.iv_wifi_market_safe), 3313)
        AdManager2.getInstance()
            .trackClick(findCachedView(R.id.tv_wifi_market_safe), 3313)

        val speedListener = View.OnClickListener {
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtil.show("当前无网络")
                return@OnClickListener
            }
            SpeedTestActivity.start4(requireContext(), getPageCode(), 3314)
        }
        findCachedView(R.id.iv_wifi_market_speed_test)?.setOnClickListener(speedListener)
        findCachedView(R.id.tv_wifi_market_speed_test)?.setOnClickListener(speedListener)
        AdManager2.getInstance()
            .trackClick(findCachedView(R.id.iv_wifi_market_speed_test), 3314)
        AdManager2.getInstance()
            .trackClick(findCachedView(R.id.tv_wifi_market_speed_test), 3314)

        val virusOnClickListener: View.OnClickListener = View.OnClickListener {
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtil.show("当前无网络")
                return@OnClickListener
            }
            // Unlike the other shortcuts, the virus screen is started through ActivityLauncher,
            // which needs the host activity as a BaseActivity.
            val intent = ActivityLauncher.createIntent(
                requireContext(), VirusActivity::class.java, getPageCode(), 1600, 301
            )
            ActivityLauncher.startBusinessActivityDefault(
                requireActivity() as BaseActivity, intent, 60004
            )
        }

        findCachedView(R.id.tv_wifi_market_virus)?.setOnClickListener(virusOnClickListener)
        findCachedView(R.id.iv_wifi_market_virus)?.setOnClickListener(virusOnClickListener)
        AdManager2.getInstance()
            .trackClick(findCachedView(R.id.tv_wifi_market_virus), 1600)
        AdManager2.getInstance()
            .trackClick(findCachedView(R.id.tv_wifi_market_virus), 1600)
    }

    override fun initView() {
        // The SSID is read before the receivers start, so the first connectivity broadcast for the
        // same network returns early; the adapter copies it here to mark the current row.
        ssid = NetworkUtils.getWifiSsid()
        StatusBarUtil.fitImmerseView(findCachedView(R.id.immerse_wifi_market) as ImmerseView?)
        adapter = WiFiMarketListAdapter(requireActivity())
        adapter.currentSsid = ssid
        (findCachedView(R.id.rcl_wifi_market) as RecyclerView).adapter = adapter
        refreshHeader()
    }

    /**
     * Both receivers were registered on the activity, so they are unregistered from it; clearing
     * scanReceiver lets a later scanWifi register a fresh one.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.unregisterReceiver(networkChangeReceiver)
        scanReceiver?.let { activity?.unregisterReceiver(it) }
        scanReceiver = null
    }

    override fun onResume() {
        super.onResume()
        // Refreshes only while pendingRefresh is true.
        if (pendingRefresh) {
            refreshHeader()
            scanWifi()
        }
    }

    /**
     * An empty list switches to the empty view and leaves pendingRefresh unchanged.
     */
    fun updateWifiList(scanResultList: List<ScanResult>) {
        if (scanResultList.isNotEmpty()) {
            pendingRefresh = false
            setListVisible(true)
            setEmptyVisible(false)
            val list = mutableListOf<WiFiScanInfo>()
            for (scanResult in scanResultList) {
                // A network counts as encrypted when its capabilities string is non-empty and not
                // exactly "[ESS]": "[WPA2-PSK-CCMP][ESS]" gives true, while "[ESS]" or an empty
                // string gives false.
                list.add(WiFiScanInfo(scanResult.SSID, scanResult.capabilities.length > 0 && "[ESS]" != scanResult.capabilities, scanResult))
            }
            adapter.setNewData(list)
        } else {
            setListVisible(false)
            setEmptyVisible(true)
        }
    }

    fun setListVisible(state: Boolean) {
        if (state) {
            ViewUtil.show(findCachedView(R.id.rcl_wifi_market))
        } else {
            ViewUtil.hide(findCachedView(R.id.rcl_wifi_market))
        }
    }

    /**
     * Picks the empty view by priority: Wi-Fi off first, then missing fine location permission,
     * then a plain empty-list text when the scan found nothing.
     */
    fun setEmptyVisible(state: Boolean) {
        if (state) {
            if (!NetworkUtils.isWifiEnabled2(requireContext())) {
                ViewUtil.hide(findCachedView(R.id.tv_wifi_market_list_empty))
                val emptyView = findCachedView(R.id.wifi_market_empty) as WiFiMarketEmptyView
                emptyView.setImageRes(drawable.ic_wifi_market_wifi_off)
                emptyView.setTitle("当前wifi开关未打开，请开启\nwifi体验快速上网")
                emptyView.setBtnText("开启WiFi")
                // Each button handler receives the empty view and this fragment.
                emptyView.setBtnClick(WifiOffClickListener(emptyView, this))
                ViewUtil.show(emptyView)
            } else if (!PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ViewUtil.hide(findCachedView(R.id.tv_wifi_market_list_empty))
                val emptyView = findCachedView(R.id.wifi_market_empty) as WiFiMarketEmptyView
                emptyView.setImageRes(drawable.ic_wifi_market_gps_off)
                emptyView.setTitle("定位权限未开启，无法获取\n附近的wifi，建议立即开启")
                emptyView.setBtnText("立即开启")

                emptyView.setBtnClick(LocationPermissionClickListener(emptyView, this))
                ViewUtil.show(emptyView)
            } else {
                ViewUtil.show(findCachedView(R.id.tv_wifi_market_list_empty))
                ViewUtil.hide(findCachedView(R.id.wifi_market_empty))
            }
        } else {
            // Hiding both the plain text and the empty view leaves only the list visible.
            ViewUtil.hide(findCachedView(R.id.tv_wifi_market_list_empty))
            ViewUtil.hide(findCachedView(R.id.wifi_market_empty))
        }
    }

    override fun isImmersive(): Boolean {
        return false
    }

    // View缓存Map
    private var viewCache: HashMap<Int, View?>? = null

    // 带缓存的findViewById实现
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        // getOrPut treats a stored null as absent, so a lookup made before the view exists is
        // retried on the next call rather than stuck at null.
        return viewCache!!.getOrPut(id) { view?.findViewById(id) }
    }

    // 清理缓存
    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun layoutId(): Int {
        return layout.fragment_wifi_market
    }

    /**
     * Clearing here keeps lookups against a newly created view from returning views of the
     * destroyed one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
