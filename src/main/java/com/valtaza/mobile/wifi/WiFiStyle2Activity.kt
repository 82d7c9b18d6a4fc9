/*
 * Drives a WiFi home screen with an animated score in the header, a status line, a main button,
 * three feature entries and a list of nearby networks. Setup runs in the initView, initListener
 * and initData overrides. initData either shows the empty state when WiFi is off or calls
 * scanWifi, which feeds showScanResults to fill mAdapter. The score is kept in currentScore and in
 * PrefsStore: loadScore rolls or reads it, onResume animates it, and updateSignalText and
 * updateHeaderColor read it. Timestamps in one PrefsStore group throttle the score roll, the guide
 * bubbles and the scan dialog.
 */
package com.valtaza.mobile.wifi

import android.Manifest
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.sofo.ttclean.R
import com.valtaza.mobile.library.base.BaseActivity

import kotlinx.android.synthetic.main.activity_wifi_style2.*

import kotlin.random.Random

import unnamed.AdManager2
import unnamed.ClickCallbackListener
import unnamed.NetworkUtils
import unnamed.PrefsStore
import unnamed.ScoreAnimatorListener
import unnamed.StatusBarUtil
import unnamed.ToastUtil
import unnamed.ViewUtil
import unnamed.WiFiEmptyButtonListener
import unnamed.WiFiScanDialog
import unnamed.WiFiScanInfo

class WiFiStyle2Activity : BaseActivity() {

    /**
     * Assigned in initView. It must exist before any showScanResults call, because that method
     * calls setNewData on it.
     */
    lateinit var mAdapter: WiFiListAdapter

    /**
     * Score last shown. Below 80 it keeps the main button zooming and gives the poor-signal text.
     * It stays 0 until onResume or the connectivity receiver loads it.
     */
    var currentScore = 0

    /**
     * True only until the first onResume. That resume loads the score and animates it from 0;
     * later resumes animate from the previous value instead.
     */
    var firstResume = true

    override fun getPageCode(): Int {
        return 3310
    }

    override fun layoutId(): Int {
        return R.layout.activity_wifi_style2
    }

    /**
     * Shows or hides the list card, its title and the RecyclerView together. Only the true branch
     * touches the empty view, hiding it, so showEmptyState has to show the empty view itself.
     */
    fun updateListVisibility(connected: Boolean) {
        if (connected) {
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
     * A true flag picks the location-permission texts and false picks the WiFi-switch texts. The
     * same flag goes to WiFiEmptyButtonListener so the button acts on the matching problem.
     */
    fun showEmptyState(permission: Boolean) {
        updateListVisibility(connected = false)
        val view = wmev_wifi_main_empty
        ViewUtil.show(view)
        view.setTitle(if (permission) "重要权限未开启" else "WiFi开关未开启")
        view.setDesc(if (permission) "需要开启定位服务，才能获取附近可用WiFi" else "开启WiFi开关，体验附近免费热点")
        view.setBtnClick(WiFiEmptyButtonListener(this, permission))
    }

    /**
     * Returns 0 when offline. Otherwise, if more than an hour has passed since
     * last_use_time_wifi_opt2 (or it was never set, so lastTime is 0), it rolls a value in 50..69
     * and stores it. If not, it reads the stored score, falling back to an unsaved 80..90 roll.
     */
    fun loadScore(): Int {
        var score = 0
        if (!NetworkUtils.isNetworkConnected()) {
            return score
        }
        val lastTime = PrefsStore.get("byteww_llqql_delay_time")
            .getLong("last_use_time_wifi_opt2", 0L)
        val now = System.currentTimeMillis()
        // A new low score is rolled once an hour, otherwise the stored one is reused
        score = if (now - lastTime > 60 * 60 * 1000L) {
            // IntRange is inclusive, so 69 can come out. Every rolled value is under 80, which
            // means the red header and the poor-signal text. Example: lastTime 61 minutes ago
            // gives a fresh roll such as 57.
            IntRange(50, 69).random(Random.Default).also {
                PrefsStore.get("byteww_llqql_default")
                    .putInt("wifi_style2_current_score", it)
            }
        } else {
            PrefsStore.get("byteww_llqql_default")
                .getInt(
                    "wifi_style2_current_score", IntRange(80, 90).random(Random.Default)
                )
        }
        return score
    }

    /**
     * Shows at most one guide bubble, checking the entries in the order hw, safe, speed. An entry
     * is picked when its feature was last used over an hour ago or its guide was last shown over
     * 12 hours ago. Storing the guide time keeps that entry's guide-time condition false for 12
     * hours. Example: hw used 30 minutes ago and guided 2 hours ago moves the check on to safe.
     */
    fun showGuideIfNeeded() {
        // HW
        val lastUseTimeHw = PrefsStore.get("byteww_llqql_delay_time")
            .getLong("last_use_time_wifi_hw_opt", 0L)
        val lastHwGuideTime = PrefsStore.get("byteww_llqql_delay_time")
            .getLong("wifi_hw_opt_last_guide_time", 0L)
        val now = System.currentTimeMillis()
        if (now - lastUseTimeHw <= 60 * 60 * 1000L && now - lastHwGuideTime <= 12 * 60 * 60 * 1000L) {
            // safe
            val lastUseTimeSafe = PrefsStore.get("byteww_llqql_delay_time")
                .getLong("last_use_time_wifi_safe", 0L)
            val lastSafeGuideTime = PrefsStore.get("byteww_llqql_delay_time")
                .getLong("wifi_safe_last_guide_time", 0L)
            if (now - lastUseTimeSafe <= 60 * 60 * 1000L && now - lastSafeGuideTime <= 12 * 60 * 60 * 1000L) {
                // speed
                val lastUseTimeSpeed = PrefsStore.get("byteww_llqql_delay_time")
                    .getLong("last_use_time_speed_test", 0L)
                val lastSpeedGuideTime = PrefsStore.get("byteww_llqql_delay_time")
                    .getLong("speed_test_last_guide_time", 0L)
                // The last step has no else branch, so when all three entries are recent nothing
                // is shown.
                if (now - lastUseTimeSpeed > 60 * 60 * 1000L || now - lastSpeedGuideTime > 12 * 60 * 60 * 1000L) {
                    wifi_enter_speed.showGuide()
                    PrefsStore.get("byteww_llqql_delay_time")
                        .putLong("speed_test_last_guide_time", System.currentTimeMillis())
                }
            } else {
                wifi_enter_safe.showGuide()
                PrefsStore.get("byteww_llqql_delay_time")
                    .putLong("wifi_safe_last_guide_time", System.currentTimeMillis())
            }
        } else {
            wifi_enter_hw.showGuide()
            PrefsStore.get("byteww_llqql_delay_time")
                .putLong("wifi_hw_opt_last_guide_time", System.currentTimeMillis())
        }
    }

    /**
     * Without fine location permission only the permission empty state appears. Cached results are
     * shown at once. If there are none, the SCAN_RESULTS_AVAILABLE_ACTION receiver is registered
     * before startScan so the result broadcast is not missed.
     */
    fun scanWifi() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showEmptyState(true)
            return
        }
        val result = NetworkUtils.getScanResultList()
        if (result.isEmpty()) {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val resultList = NetworkUtils.getScanResultList()
                    showScanResults(resultList)
                    // The receiver stays registered while broadcasts bring empty lists, so a later
                    // non-empty scan still fills the list. Each empty broadcast makes
                    // showScanResults hide the list.
                    if (!resultList.isEmpty()) {
                        unregisterReceiver(this)
                    }
                }
            }
            val filter = IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            registerReceiver(receiver, filter)

            val wifiManager =
                applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiManager.startScan()
        } else {
            showScanResults(result)
        }
    }

    /**
     * On success it shows the list views and hides the empty view, the same as
     * updateListVisibility(true), but it starts no scan itself. On failure a toast asks the user
     * to turn WiFi on by hand.
     */
    fun enableWifi() {
        if (NetworkUtils.setWifiEnabled2(this, true)) {
            ViewUtil.show(card_wifi_main_list)
            ViewUtil.show(tv_wifi_list_title)
            ViewUtil.show(rcl_wifi_main)
            ViewUtil.hide(wmev_wifi_main_empty)
        } else {
            ToastUtil.show("WiFi开启失败，请手动开启！")
        }
    }

    /**
     * The offline text comes first, then the mobile-network text, then a quality text chosen by
     * currentScore. Example: 79 reads as poor and 80 as good.
     */
    fun updateSignalText() {
        val view = tv_wifi_style2_signal
        if (!NetworkUtils.isNetworkConnected()) {
            view.text = "打开WiFi，获取附近免费WiFi"
        } else if (NetworkUtils.isMobileConnected()) {
            view.text = "移动网络卡顿？试试移动网络优化"
        } else {
            if (currentScore < 80) {
                view.text = "信号较差"
            } else {
                view.text = "信号很好"
            }
        }
    }

    /**
     * Offline, it hides the entry list and sets the not-connected name and connect-now button
     * texts. On mobile it shows the entries with an optimize text. On WiFi the name shows the SSID
     * from NetworkUtils.
     */
    fun updateEnterList() {
        if (!NetworkUtils.isNetworkConnected()) {
            ViewUtil.hide(ll_wifi_main_enter_list)
            val tvWifiMainName = tv_wifi_main_name
            tvWifiMainName.text = "WiFi未连接"

            val btnWifiMain = btn_wifi_main
            btnWifiMain.text = "立即连接"
        } else {
            ViewUtil.show(ll_wifi_main_enter_list)
            if (NetworkUtils.isMobileConnected()) {
                val tvWifiMainName = tv_wifi_main_name
                tvWifiMainName.text = "当前处于移动网络"

                val btnWifiMain = btn_wifi_main
                btnWifiMain.text = "立即优化"
            } else {
                val tvWifiMainName = tv_wifi_main_name
                tvWifiMainName.text = NetworkUtils.getWifiSsid()

                val btnWifiMain = btn_wifi_main
                btnWifiMain.text = "点击增强"
            }
        }
    }

    /**
     * When WiFi is switched off, the WiFi-switch empty state is shown. Otherwise scanWifi runs the
     * permission check itself.
     */
    override fun initData() {
        if (!NetworkUtils.isWifiEnabled2(this)) {
            showEmptyState(false)
        } else {
            scanWifi()
        }
    }

    override fun initView() {
        StatusBarUtil.fitImmerseView(immerse_wifi_main)
        titleBarWiFi.setTransparentBackground()

        wifi_enter_hw.setIconRes(R.drawable.ic_wifi_item_hw)
        wifi_enter_hw.setTitleRes(R.string.wifi_main_enter_hw_title)
        wifi_enter_hw.setDescRes(R.string.wifi_main_enter_hw_desc)
        wifi_enter_hw.setGuideDesc("当前网络延迟较高，立即优化硬件")
        wifi_enter_hw.setBtnText("优化")
        wifi_enter_hw.setTrackedClickListener({
            WiFiHWOptActivity.Companion.start(this, getPageCode(), 3312)
        }, 3330)
        AdManager2.getInstance().trackClick(wifi_enter_hw, 3312)

        wifi_enter_safe.setIconRes(R.drawable.ic_wifi_item_safe)
        wifi_enter_safe.setTitleRes(R.string.wifi_main_enter_safe_title)
        wifi_enter_safe.setDescRes(R.string.wifi_main_enter_safe_desc)
        wifi_enter_safe.setGuideDesc("当前网络环境存在风险，立即体检")
        wifi_enter_safe.setBtnText("体检")
        wifi_enter_safe.setTrackedClickListener({
            WiFiSafeActivity.Companion.start(this, getPageCode(), 3313)
        }, 3340)
        AdManager2.getInstance().trackClick(wifi_enter_safe, 3313)

        wifi_enter_speed.setIconRes(R.drawable.ic_wifi_item_speed)
        wifi_enter_speed.setTitleRes(R.string.wifi_main_enter_speed_title)
        wifi_enter_speed.setDescRes(R.string.wifi_main_enter_speed_desc)
        wifi_enter_speed.setGuideDesc("当前网络状态波动较大，立即测速")
        wifi_enter_speed.setBtnText("测速")
        wifi_enter_speed.setTrackedClickListener({
            SpeedTestActivity.start4(this, getPageCode(), 3314)
        }, 3350)
        AdManager2.getInstance().trackClick(wifi_enter_speed, 3314)

        mAdapter = WiFiListAdapter(this)
        // Item clicks hand the tapped row's ScanResult to handleScanResult. The cast expects every
        // adapter item to be a WiFiScanInfo, which is what showScanResults supplies.
        mAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
                val pwdEntity = adapter.data[position] as WiFiScanInfo
                handleScanResult(pwdEntity.scanResult)
            }
        val rcl = rcl_wifi_main
        rcl.adapter = mAdapter

        val btnWifiMain = btn_wifi_main
        // Zooming starts here. onResume stops it once the score reaches 80 or more.
        btnWifiMain.startZoom()

        updateEnterList()

        // When offline at start, the screen waits for CONNECTIVITY_ACTION. The first broadcast
        // that finds a connection repeats the score setup (roll, 2.5 s animation from 0, header
        // color), updates the entries and signal text, and scans. It then unregisters so this runs
        // only once.
        if (!NetworkUtils.isNetworkConnected()) {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (NetworkUtils.isNetworkConnected()) {
                        currentScore = loadScore()
                        animateScore(0, currentScore, 2500)

                        updateEnterList()
                        updateSignalText()
                        updateHeaderColor(currentScore)

                        scanWifi()

                        unregisterReceiver(this)
                    }
                }
            }
            val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            registerReceiver(receiver, filter)
        }
    }

    override fun initListener() {
        // The header image and the main button share one listener. Online it opens the optimize
        // screen; offline it shows a toast.
        val listener: (View) -> Unit = {
            if (NetworkUtils.isNetworkConnected()) {
                WiFiStyle2OptActivity.Companion.start(this, getPageCode(), 3311)
            } else {
                ToastUtil.show("附近无解锁WiFi，换个位置试试")
            }
        }
        iv_wifi_main_header.setOnClickListener(ClickCallbackListener(listener))
        btn_wifi_main.setOnClickListener(ClickCallbackListener(listener))
        AdManager2.getInstance().trackClick(iv_wifi_main_header, 3315)
        AdManager2.getInstance().trackClick(btn_wifi_main, 3311)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result with this request code triggers a rescan, whatever the resultCode.
        if (requestCode == 1001) {
            scanWifi()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result triggers a rescan. scanWifi checks the permission again, so a
        // denial just shows the permission empty state again.
        scanWifi()
    }

    override fun onResume() {
        super.onResume()
        // The first resume may show the scan dialog and rolls or loads the score. Later resumes
        // reread the stored score and animate over 1 s only when it has changed.
        if (firstResume) {
            firstResume = false
            showScanDialogIfDue()
            currentScore = loadScore()
            animateScore(0, currentScore, 2500)
            updateHeaderColor(currentScore)
        } else {
            val newScore = PrefsStore.get("byteww_llqql_default")
                .getInt(
                    "wifi_style2_current_score", IntRange(80, 90).random(Random.Default)
                )
            if (newScore != currentScore) {
                animateScore(currentScore, newScore, 1000)
                // Switches the header to blue only when the score moves from below 80 to above 80,
                // e.g. 62 to 85. A new score of exactly 80 leaves the colors as they are.
                if (currentScore < 80 && newScore > 80) {
                    view_wifi_style2_header_bg.setBackgroundResource(R.drawable.bg_wifi_main_head_blue)
                    btn_wifi_main?.setTextColor(Color.parseColor("#ff027fc7"))
                }
                currentScore = newScore
            }
        }
        // Zooming runs for scores under 80 and stops otherwise. The button is reached null-safely
        // here.
        if (currentScore < 80) {
            btn_wifi_main?.startZoom()
        } else {
            btn_wifi_main?.cancelZoom()
        }
        updateSignalText()
        showGuideIfNeeded()
    }

    /**
     * The threshold is strictly above 80: 81 gives the blue background and blue button text, while
     * 80 gives the red background and orange text.
     */
    fun updateHeaderColor(score: Int) {
        if (score > 80) {
            view_wifi_style2_header_bg.setBackgroundResource(R.drawable.bg_wifi_main_head_blue)
            btn_wifi_main.setTextColor(Color.parseColor("#ff027fc7"))
        } else {
            view_wifi_style2_header_bg.setBackgroundResource(R.drawable.bg_wifi_main_head_red)
            btn_wifi_main.setTextColor(Color.parseColor("#FFFC7A34"))
        }
    }

    /**
     * Each ScanResult becomes a WiFiScanInfo holding the SSID, an encrypted flag and the raw
     * result, and the whole list replaces the adapter data. Capabilities that are empty or exactly
     * [ESS] count as open; [WPA2-PSK-CCMP][ESS] counts as encrypted. An empty list hides the list
     * views.
     */
    fun showScanResults(results: List<ScanResult>) {
        if (!results.isEmpty()) {
            updateListVisibility(connected = true)

            val scanResults = ArrayList<WiFiScanInfo>()
            results.forEach {
                val name = it.SSID
                val encrypt = it.capabilities.let { text ->
                    text.isNotEmpty() && text != "[ESS]"
                }
                scanResults.add(WiFiScanInfo(name, encrypt, it))
            }
            mAdapter.setNewData(scanResults)
        } else {
            updateListVisibility(connected = false)
        }
    }

    /**
     * Skipped when offline or when the stored show time is under 10 minutes old. This method
     * itself does not update last_show_wifi_scan_dialog.
     */
    fun showScanDialogIfDue() {
        if (!NetworkUtils.isNetworkConnected()) {
            return
        }
        val lastShowTime = PrefsStore.get("byteww_llqql_delay_time")
            .getLong("last_show_wifi_scan_dialog", 0L)
        val now = System.currentTimeMillis()
        if (now - lastShowTime < 10 * 60 * 1000L) {
            return
        }
        WiFiScanDialog(this).show()
    }

    /**
     * Counts linearly from from to to over duration ms, with ScoreAnimatorListener getting each
     * frame along with the activity and duration. Example: 0 to 62 over 2500 ms on the first
     * resume.
     */
    fun animateScore(from: Int, to: Int, duration: Long) {
        val animator = ValueAnimator.ofInt(from, to)
        animator.interpolator = LinearInterpolator()
        animator.duration = duration
        animator.addUpdateListener(ScoreAnimatorListener(this, duration))
        animator.start()
    }

    override fun initStatusBar() {
        StatusBarUtil.setPadding(this)
    }

    fun handleScanResult(scanResult: ScanResult) {
    }
}
