/*
 * Runs a Wi-Fi status page: a header with an animated score, the current network name and a main
 * action button, three feature entry cards, and a list of nearby scanned networks. initView wires
 * the entries, creates the list adapter and registers a connectivity receiver that rescores and
 * refreshes the header when the network changes. initData and the permission callbacks go through
 * scanWifi, which fills the list or shows an empty state. onResume recomputes or reloads the score
 * from stored preferences and shows at most one entry guide. The fields score, ssid, loadingPopup
 * and the two receivers are shared by these paths, and onDestroyView unregisters the receivers.
 */
package com.valtaza.mobile.wifi

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.sofo.ttclean.R
import com.valtaza.mobile.main.MainBaseFragment

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_wifi_style2.*

import unnamed.AdManager2
import unnamed.Analytics
import unnamed.ClickCallbackListener
import unnamed.LoadingPopupWindow
import unnamed.NetworkUtils
import unnamed.PrefsStore
import unnamed.StatusBarUtil
import unnamed.ToastUtil
import unnamed.ViewUtil
import unnamed.WiFiScanDialog
import unnamed.WiFiScanInfo
import unnamed.WifiAnimatorUpdateListener
import unnamed.WiFiEmptyButtonListener

class WiFiMainFragment : MainBaseFragment() {

    /**
     * Score currently shown in the header, 0 when there is no network. It is compared against 80
     * to choose the header colors, the button zoom and the signal text.
     */
    private var score = 0

    /**
     * Set when the event bus asks for a connecting popup. The connectivity receiver dismisses it
     * on success or on an authentication failure and then nulls it, so each outcome toast appears
     * once per popup.
     */
    private var loadingPopup: LoadingPopupWindow? = null

    /**
     * Separates this instance's first resume, which computes the score, may show the scan dialog
     * and counts a visit, from later resumes, which only compare with the stored score.
     */
    private var isFirstResume = true

    override fun layoutId(): Int {
        return R.layout.activity_wifi_style2
    }

    /**
     * Wi-Fi switched off shows the "switch off" empty state; otherwise scanWifi checks the
     * location permission itself.
     */
    override fun initData() {
        if (!NetworkUtils.isWifiEnabled2(context)) {
            showEmptyState(false)
        } else {
            scanWifi()
        }
    }

    /**
     * Both receivers were registered on the activity, so they are unregistered here and nulled.
     * scanReceiver may already be null after it unregistered itself, and the let skips it, since
     * unregistering a receiver twice throws IllegalArgumentException.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        connectivityReceiver?.let { activity?.unregisterReceiver(it) }
        connectivityReceiver = null
        scanReceiver?.let { activity?.unregisterReceiver(it) }
        scanReceiver = null
    }

    override fun initListener() {
        // Shared by the header image and the main button: when connected it opens the optimize
        // screen with this page code and 3311 and sends an analytics event; otherwise it only
        // shows a toast.
        val action: (View) -> Unit = {
            if (NetworkUtils.isNetworkConnected()) {
                this.activity?.let {
                    WiFiStyle2OptActivity.Companion.start(
                        it, getPageCode(), 3311
                    )
                }
                Analytics.event(21, 3320).send()
            } else {
                ToastUtil.show("附近无解锁WiFi，换个位置试试")
            }
        }

        iv_wifi_main_header.setOnClickListener(ClickCallbackListener(action))
        btn_wifi_main.setOnClickListener(ClickCallbackListener(action))

        AdManager2.getInstance().trackClick(iv_wifi_main_header, 3315)
        AdManager2.getInstance().trackClick(btn_wifi_main, 3311)

        // Observes with this fragment as lifecycle owner; every posted string opens a new loading
        // popup labelled with it, replacing the loadingPopup reference.
        LiveEventBus.get("key_show_wifi_loading_popup", String::class.java).observe(this,
            Observer<String> { s ->
                showLoadingPopup(s)
            })
    }

    override fun isImmersive(): Boolean {
        return false
    }

    /**
     * Passed as the source page code to every screen launched from here.
     */
    override fun getPageCode(): Int = 111

    override fun initView() {
        StatusBarUtil.fitImmerseView(immerse_wifi_main)
        ViewUtil.setTransparentBackground(titleBarWiFi)
        ViewUtil.show(mtb_wifi)

        // Mirrors whatever tv_wifi_main_name shows into ssid, including the placeholder texts set
        // by updateMainState. The connectivity receiver compares ssid with the live SSID to decide
        // whether the network really changed.
        tv_wifi_main_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    ssid = it.toString()
                }
            }
        })


        // Each entry card gets icon, title, description, guide text and button label.
        // setTrackedClickListener takes its own code (3330, 3340, 3350), separate from the launch
        // code (3312, 3313, 3314) that is also given to trackClick.
        wifi_enter_hw.setIconRes(R.drawable.ic_wifi_item_hw)
        wifi_enter_hw.setTitleRes(R.string.wifi_main_enter_hw_title)
        wifi_enter_hw.setDescRes(R.string.wifi_main_enter_hw_desc)
        wifi_enter_hw.setGuideDesc("当前网络延迟较高，立即优化硬件")
        wifi_enter_hw.setBtnText("优化")
        wifi_enter_hw.setTrackedClickListener(
            View.OnClickListener {
                WiFiHWOptActivity.Companion.start(
                    requireContext(), getPageCode(), 3312
                )
            }, 3330
        )
        AdManager2.getInstance().trackClick(wifi_enter_hw, 3312)

        wifi_enter_safe.setIconRes(R.drawable.ic_wifi_item_safe)
        wifi_enter_safe.setTitleRes(R.string.wifi_main_enter_safe_title)
        wifi_enter_safe.setDescRes(R.string.wifi_main_enter_safe_desc)
        wifi_enter_safe.setGuideDesc("当前网络环境存在风险，立即体检")
        wifi_enter_safe.setBtnText("体检")
        wifi_enter_safe.setTrackedClickListener(
            View.OnClickListener {
                WiFiSafeActivity.Companion.start(
                    requireContext(), getPageCode(), 3313
                )
            }, 3340
        )
        AdManager2.getInstance().trackClick(wifi_enter_safe, 3313)

        wifi_enter_speed.setIconRes(R.drawable.ic_wifi_item_speed)
        wifi_enter_speed.setTitleRes(R.string.wifi_main_enter_speed_title)
        wifi_enter_speed.setDescRes(R.string.wifi_main_enter_speed_desc)
        wifi_enter_speed.setGuideDesc("当前网络状态波动较大，立即测速")
        wifi_enter_speed.setBtnText("测速")
        wifi_enter_speed.setTrackedClickListener(
            View.OnClickListener {
                SpeedTestActivity.start4(
                    requireContext(), getPageCode(), 3314
                )
            }, 3350
        )
        AdManager2.getInstance().trackClick(wifi_enter_speed, 3314)

        // Only assignment of the lateinit mAdapter; updateWifiList reads it, so list updates need
        // initView to have run first.
        mAdapter = WiFiListAdapter(requireActivity())
        rcl_wifi_main.adapter = mAdapter

        // Zoom starts unconditionally here; onResume cancels it once the score reaches 80.
        btn_wifi_main.startZoom()

        // Sets the initial header texts before the receiver can report changes.
        updateMainState()

        // Four actions are registered, but WIFI_STATE_CHANGED_ACTION falls through every branch
        // and only reaches the log line.
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)

        connectivityReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                Log.d("WiFiTTTT", "onReceive: ${intent}  ------------  ${intent?.extras}")
                val action = intent?.action
                if (ConnectivityManager.CONNECTIVITY_ACTION == action) {
                    if (NetworkUtils.isNetworkConnected()) {
                        // A success toast appears only when a connect popup was open, so ordinary
                        // network changes stay silent.
                        loadingPopup?.let {
                            it.dismiss()
                            ToastUtil.showLong("连接成功")

                        }
                        loadingPopup = null

                        // updateMainState sets the name text, and the watcher then copies it into
                        // ssid. Repeated broadcasts for the same network therefore return here. A
                        // new network recomputes the score, animates it up from 0 over 2.5 s,
                        // refreshes texts and colors, and rescans the list.
                        if (ssid == NetworkUtils.getWifiSsid()) {
                            return
                        } else {
                            score = computeScore()
                            animateScore(0, score, 2500L)
                            updateMainState()
                            updateSignalText()
                            updateHeaderColor(score)
                            scanWifi()
                        }

                    } else {
                        // The animation has to start before score is zeroed, because animateScore
                        // takes the old value as its start, e.g. 72 down to 0 over one second.
                        animateScore(score, 0, 1000L)
                        score = 0
                        updateMainState()
                        updateSignalText()
                        updateHeaderColor(score)
                    }
                } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION == action) {
                    // err is -1 when the extra is absent. Only an authentication error together
                    // with a DISCONNECTED detailed state counts as a wrong password.
                    val err =
                        intent!!.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1)
                    val details = WifiInfo.getDetailedStateOf(
                        intent!!.getParcelableExtra(WifiManager.EXTRA_NEW_STATE)
                    )
                    Log.d("WiFiTTTT", "SUPPLICANT_STATE  : $err  ----> $details")
                    if (err == WifiManager.ERROR_AUTHENTICATING
                        && details == NetworkInfo.DetailedState.DISCONNECTED
                    ) {
                        loadingPopup?.dismiss()
                        loadingPopup = null
                        ToastUtil.showLong("连接失败，请检查密码后重试")
                    }
                } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION == action) {
                    Log.d(
                        "WiFiTTTT",
                        "NETWORK_STATE_CHANGED_ACTION  :   ${
                            intent!!.getParcelableExtra<NetworkInfo>(
                                WifiManager.EXTRA_NETWORK_INFO
                            )
                        }"
                    )
                }
            }
        }
        // Registered on the activity rather than the fragment, which is why onDestroyView
        // unregisters it.
        activity?.registerReceiver(connectivityReceiver, intentFilter)
    }

    /**
     * Without fine location permission (or without a context), the permission empty state is shown
     * and no scan runs.
     */
    private fun scanWifi() {
        if (context == null || ContextCompat.checkSelfPermission(
                requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            showEmptyState(true)
            return
        }
        // Cached results are shown at once. An empty cache registers a receiver for
        // SCAN_RESULTS_AVAILABLE_ACTION and triggers a scan.
        val scanResultList = NetworkUtils.getScanResultList()
        if (scanResultList.isEmpty()) {
            val intentFilter = IntentFilter()
            intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            // The null check keeps repeated calls, such as a permission result followed by an
            // activity result, from registering a second receiver.
            if (scanReceiver == null) activity?.let {
                scanReceiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        // The receiver stays registered through empty deliveries, which hide the
                        // list, and unregisters itself after the first non-empty result.
                        val scanResultList = NetworkUtils.getScanResultList()
                        updateWifiList(scanResultList)
                        if (scanResultList.isNotEmpty()) {
                            activity?.unregisterReceiver(this)
                            scanReceiver = null
                        }
                    }
                }
                it.registerReceiver(scanReceiver, intentFilter)
            }
            val wifiManager: WifiManager =
                context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiManager.startScan()
        } else {
            updateWifiList(scanResultList)
        }
    }

    /**
     * Copy of the displayed network name, kept up to date by the text watcher.
     */
    private var ssid: String = ""

    private var connectivityReceiver: BroadcastReceiver? = null

    private var scanReceiver: BroadcastReceiver? = null

    /**
     * On success it shows the list section and hides the empty view, like setListVisible(true),
     * but starts no scan. The adapter keeps whatever data it last had.
     */
    fun tryEnableWifi() {
        if (NetworkUtils.setWifiEnabled2(requireContext(), true)) {
            ViewUtil.show(card_wifi_main_list)
            ViewUtil.show(tv_wifi_list_title)
            ViewUtil.show(rcl_wifi_main)
            ViewUtil.hide(wmev_wifi_main_empty)
        } else {
            ToastUtil.show("WiFi开启失败，请手动开启！")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1001 triggers a rescan; other results are ignored.
        if (requestCode == 1001) {
            scanWifi()
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs for any request code and any grant outcome, because scanWifi rechecks the
        // permission and shows the denied state again if it is still missing.
        scanWifi()
    }

    override fun onResume() {
        super.onResume()

        // While this flag is true, the whole score block is skipped and only the signal text and
        // guides are updated.
        val isFirst =
            PrefsStore.get("byteww_llqql_user_st").getBoolean("is_first_usage", true)
        if (!isFirst) {
            if (isFirstResume) {
                isFirstResume = false
                showScanDialogIfNeeded()

                score = computeScore()
                animateScore(0, score, 2500L)
                updateHeaderColor(score)

                // Visit counter: a stored 4 is sent as 5 and then saved as 5.
                val totalCount = PrefsStore.get("byteww_llqql_user_st").getInt("home_total_count", 0) + 1
                Analytics.event(11, totalCount).send()
                PrefsStore.get("byteww_llqql_user_st").put("home_total_count", totalCount)
            } else {
                // 1. 检查SP中保存的分数是否发生了变化
                val latestScore = if (!NetworkUtils.isNetworkConnected()) 0 else PrefsStore.get("byteww_llqql_default").getInt(
                    "wifi_style2_current_score", (80..90).random()
                )
                // Offline gives 0. If the score key was never written, every later resume draws a
                // fresh 80–90 default, so the score can change between resumes.
                if (latestScore != score) {
                    // 2. 分数变化，播放分数变化动画
                    animateScore(score, latestScore, 1000L)

                    // 3. 检查并更新顶部背景颜色
                    if (score < 80 && latestScore > 80) {
                        view_wifi_style2_header_bg.setBackgroundResource(R.drawable.bg_wifi_main_head_blue)
                        btn_wifi_main?.setTextColor(Color.parseColor("#ff027fc7"))
                    }
                    // Assigned only after the animation starts, for the same start-value reason as
                    // in the receiver.
                    score = latestScore
                }
            }

            // Runs after either branch, so below 80 the button pulses and at 80 or more it stops.
            if (score < 80) {
                btn_wifi_main?.startZoom()
            } else btn_wifi_main?.cancelZoom()
        }
        updateSignalText()
        showGuideIfNeeded()
    }

    /**
     * Checks hardware, safety and speed in that order and shows at most one guide per call, saving
     * its time. A guide shows when its feature is unused for over an hour or the guide was not
     * shown for 12 hours. A never-used feature reads 0 and always qualifies. Example: hardware
     * used 30 minutes ago but its guide shown 13 hours ago still shows the hardware guide, and the
     * later entries are never reached.
     */
    private fun showGuideIfNeeded() {
        val hwLast = PrefsStore.get("byteww_llqql_delay_time")
            .getLong("last_use_time_wifi_hw_opt", 0)
        val hwGuideLast = PrefsStore.get("byteww_llqql_delay_time")
            .getLong("wifi_hw_opt_last_guide_time", 0)
        val current = System.currentTimeMillis()
        if (current - hwLast > 60 * 60 * 1000L || current - hwGuideLast > 12 * 60 * 60 * 1000L) {
            wifi_enter_hw.showGuide()
            PrefsStore.get("byteww_llqql_delay_time")
                .putLong("wifi_hw_opt_last_guide_time", System.currentTimeMillis())
            return
        }

        val safeLast = PrefsStore.get("byteww_llqql_delay_time")
            .getLong("last_use_time_wifi_safe", 0)
        val safeGuideLast = PrefsStore.get("byteww_llqql_delay_time")
            .getLong("wifi_safe_last_guide_time", 0)
        if (current - safeLast > 60 * 60 * 1000L || current - safeGuideLast > 12 * 60 * 60 * 1000L) {
            wifi_enter_safe.showGuide()
            PrefsStore.get("byteww_llqql_delay_time")
                .putLong("wifi_safe_last_guide_time", System.currentTimeMillis())
            return
        }

        val speedLast = PrefsStore.get("byteww_llqql_delay_time")
            .getLong("last_use_time_speed_test", 0)
        val speedGuideLast = PrefsStore.get("byteww_llqql_delay_time")
            .getLong("speed_test_last_guide_time", 0)
        if (current - speedLast > 60 * 60 * 1000L || current - speedGuideLast > 12 * 60 * 60 * 1000L) {
            wifi_enter_speed.showGuide()
            PrefsStore.get("byteww_llqql_delay_time")
                .putLong("speed_test_last_guide_time", System.currentTimeMillis())
            return
        }
    }

    private fun showScanDialogIfNeeded() {
        // Offline, no dialog is shown.
        if (!NetworkUtils.isNetworkConnected()) return

        val current = System.currentTimeMillis()
        // The dialog is skipped if the stored time lies within the last ten minutes; a missing key
        // reads 0 and never blocks.
        val last = PrefsStore.get("byteww_llqql_delay_time")
            .getLong("last_show_wifi_scan_dialog", 0)
        // 10min
        if (current - last < 10 * 60 * 1000L) return

        activity?.let {
            WiFiScanDialog(it).show()
        }
    }

    /**
     * Offline gives 0. If the optimize feature was last used over an hour ago, or never (0), a
     * random 50–69 is drawn and stored. Otherwise the stored score is read, with a random 80–90
     * default. Example: used 20 minutes ago with 86 stored returns 86. The stored low value is
     * also what later resumes compare against.
     */
    private fun computeScore(): Int {
        val score: Int
        if (!NetworkUtils.isNetworkConnected()) {
            score = 0
        } else {
            val lastUse = PrefsStore.get("byteww_llqql_delay_time")
                .getLong("last_use_time_wifi_opt2", 0)
            if (System.currentTimeMillis() - lastUse > 60 * 60 * 1000L) {
                score = (50..69).random()
                PrefsStore.get("byteww_llqql_default").putInt(
                    "wifi_style2_current_score", score
                )
            } else {
                score = PrefsStore.get("byteww_llqql_default").getInt(
                    "wifi_style2_current_score", (80..90).random()
                )
            }
        }
        return score
    }

    // 切换WiFi列表区域的显示状态
    private fun setListVisible(isShown: Boolean) {
        // Hiding leaves the empty view untouched, so showEmptyState shows it itself.
        if (isShown) {
            ViewUtil.show(card_wifi_main_list)
            ViewUtil.show(tv_wifi_list_title)
            ViewUtil.show(rcl_wifi_main)
            ViewUtil.hide(wmev_wifi_main_empty)
        } else {
            ViewUtil.hide(card_wifi_main_list)
            ViewUtil.hide(tv_wifi_list_title)
            ViewUtil.hide(rcl_wifi_main)
        }
    }

    /**
     * The flag picks the permission texts or the Wi-Fi-off texts and is passed, with this
     * fragment, to the empty view's button listener.
     */
    private fun showEmptyState(isPermissionDenied: Boolean) {
        setListVisible(false)
        val wifiEmptyView = wmev_wifi_main_empty
        ViewUtil.show(wifiEmptyView)
        wifiEmptyView.setTitle(if (isPermissionDenied) "重要权限未开启" else "WiFi开关未开启")
        wifiEmptyView.setDesc(
            if (isPermissionDenied) "需要开启定位服务，才能获取附近可用WiFi"
            else "开启WiFi开关，体验附近免费热点"
        )
        wifiEmptyView.setBtnClick(WiFiEmptyButtonListener(
            wifiEmptyView,
            this,
            isPermissionDenied
        ))
    }

    /**
     * Each result becomes a WiFiScanInfo holding the SSID, a flag and the raw result. The flag is
     * true when capabilities are non-empty and not exactly "[ESS]". For example,
     * "[WPA2-PSK-CCMP][ESS]" gives true and "[ESS]" gives false. The adapter's data is replaced as
     * a whole.
     */
    private fun updateWifiList(scanResults: List<ScanResult>) {
        if (scanResults.isNotEmpty()) {
            setListVisible(true)
            val scanInfoList = ArrayList<WiFiScanInfo>()
            for (result in scanResults) {
                scanInfoList.add(
                    WiFiScanInfo(
                        result.SSID, result.capabilities.isNotEmpty() && "[ESS]" != result.capabilities, result
                    )
                )
            }
            mAdapter.setNewData(scanInfoList)
        } else {
            setListVisible(false)
        }
    }

    private lateinit var mAdapter: WiFiListAdapter

    /**
     * Three states: offline hides the entry cards, mobile data shows a mobile label, and Wi-Fi
     * shows the SSID. Each text change also updates ssid through the watcher.
     */
    private fun updateMainState() {
        // 主页头部描述及按钮文案
        if (!NetworkUtils.isNetworkConnected()) {
            ViewUtil.hide(ll_wifi_main_enter_list)
            tv_wifi_main_name.text = "WiFi未连接"
            btn_wifi_main.text = "立即连接"
        } else {
            ViewUtil.show(ll_wifi_main_enter_list)
            if (NetworkUtils.isMobileConnected()) {
                tv_wifi_main_name.text = "当前处于移动网络"
                btn_wifi_main.text = "立即优化"
            } else {
                tv_wifi_main_name.text = NetworkUtils.getWifiSsid()
                btn_wifi_main.text = "点击增强"
            }
        }
    }

    /**
     * Reads score, so callers update score before calling it.
     */
    private fun updateSignalText() {
        val tv_desc = tv_wifi_style2_signal
        if (!NetworkUtils.isNetworkConnected()) {
            tv_desc.text = "打开WiFi，获取附近免费WiFi"
        } else if (NetworkUtils.isMobileConnected()) {
            tv_desc.text = "移动网络卡顿？试试移动网络优化"
        } else {
            tv_desc.text = if (score < 80) {
                "信号较差"
            } else {
                "信号很好"
            }
        }
    }

    /**
     * Only scores strictly above 80 turn blue: 81 is blue, while 80 gets the red background and
     * the orange text.
     */
    private fun updateHeaderColor(score: Int) {
        // 在蓝色背景区域时，开启文字为蓝色的增强按钮
        if (score > 80) {
            view_wifi_style2_header_bg.setBackgroundResource(R.drawable.bg_wifi_main_head_blue)
            btn_wifi_main.setTextColor(Color.parseColor("#ff027fc7"))
            return
        }
        view_wifi_style2_header_bg.setBackgroundResource(R.drawable.bg_wifi_main_head_red)
        btn_wifi_main.setTextColor(Color.parseColor("#FFFC7A34"))
    }

    private fun showLoadingPopup(ssid: String) {
        // Shown centered over the activity's decor view; the reference is kept so the connectivity
        // receiver can dismiss it.
        loadingPopup = LoadingPopupWindow(requireContext(), ssid)
        loadingPopup!!.showAtLocation(requireActivity().window.decorView, Gravity.CENTER, 0, 0)
    }

    private fun animateScore(sourceScore: Int, targetScore: Int, duration: Long) {
        // Integer values run linearly from source to target, and each frame goes to
        // WifiAnimatorUpdateListener, which receives this fragment and the duration.
        val animator = ValueAnimator.ofInt(sourceScore, targetScore)
        animator.interpolator = LinearInterpolator()
        animator.duration = duration
        animator.addUpdateListener(WifiAnimatorUpdateListener(this, duration))
        animator.start()
    }

}
