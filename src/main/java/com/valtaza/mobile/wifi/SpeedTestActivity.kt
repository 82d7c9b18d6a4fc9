/*
 * Runs a staged network speed test: it loads test hosts, picks the geographically nearest one,
 * measures ping, then download, then upload, and animates a SpeedBoardView gauge before fading it
 * out and playing a finish animation. Each stage starts the next from its completion listener, so
 * the chain is HostsListener.onSuccess, selectNearestServer, startDownloadTest,
 * startDownloadSpeed, startUploadSpeed, fadeOutProgress, showFinishAnimation. While a measuring
 * thread runs, a second thread polls it every 200 or 300 ms and posts readings to the UI thread.
 * serverUrl and lastSpeed carry state between stages. Without network at launch, an error view is
 * shown and the test restarts once connectivity returns.
 */
package com.valtaza.mobile.wifi

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.net.ConnectivityManager
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.byteww.llqql.R
import com.valtaza.common.utils.statusbar.ImmerseView
import com.valtaza.mobile.common.Business
import com.valtaza.mobile.library.base.BaseActivity
import com.valtaza.mobile.library.widget.CommonTitleBar
import com.valtaza.mobile.widget.WiFiErrorView
import com.valtaza.mobile.wifi.widget.SpeedBoardView
import com.valtaza.mobile.wifi.widget.SpeedGridItemView
import java.text.DecimalFormat
import kotlin.concurrent.thread
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random
import unnamed.HostsListener
import unnamed.Logger
import unnamed.MultiPingThread
import unnamed.NetworkUtils
import unnamed.SinglePingThread
import unnamed.SpeedTestHostsLoader
import com.valtaza.mobile.common.BWFinishActivity
import unnamed.StatusBarUtil
import unnamed.UploadTestThread
import unnamed.ViewUtil
import unnamed.ActivityLauncher

class SpeedTestActivity : BaseActivity() {

    /**
     * "#.##" prints up to two decimals and drops trailing zeros, so a ping of 12.5 shows as "12.5"
     * and 12.0 as "12".
     */
    private val decimalFormat = DecimalFormat("#.##")
    private var downloadUrl = ""
    private var uploadUrl = ""
    private var serverUrl = ""
    private var pingUrl = ""

    private var maxSpeed = 0f
    /**
     * Start value for the next gauge animation, updated on every poll so the needle moves on from
     * the previous reading rather than from zero, including across the download-to-upload switch.
     */
    private var lastSpeed = 0f
    private var minSpeed = 0f
    /**
     * True while the error view is shown; the connectivity receiver and onResume both check and
     * clear it, so only one of them restarts the test.
     */
    private var isNetworkError = false
    /**
     * Lets the connectivity receiver ignore reconnects while paused, leaving the restart to
     * onResume.
     */
    private var isResume = false
    /**
     * Set at the start of each speed stage and cleared when its ramp animation or the finish
     * animation ends.
     */
    private var testing = false
    /**
     * Assigned in initData; touching it earlier, for example from onResume, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var getSpeedTestHostsHandler: SpeedTestHostsLoader


    override fun getPageCode(): Int {
        return 3350
    }

    override fun layoutId(): Int {
        return com.sofo.ttclean.R.layout.activity_wifi_speed_test
    }

    override fun initData() {
        getSpeedTestHostsHandler = SpeedTestHostsLoader()
        // onError closes the activity through runOnUiThread, while onSuccess calls
        // selectNearestServer directly on whichever thread the loader calls back on.
        getSpeedTestHostsHandler.setListener(object : HostsListener {

            override fun onError() {
                runOnUiThread {
                    finish()
                }
            }

            override fun onSuccess() {
                selectNearestServer()
            }
        })

        if (NetworkUtils.isNetworkConnected()) {
            getSpeedTestHostsHandler.start()
            reportWifiSpeedTest()
        } else {
            ViewUtil.show(findViewById<WiFiErrorView>(R.id.error_speed_test))
            isNetworkError = true
            // Waits for a CONNECTIVITY_ACTION broadcast that finds the network connected before
            // starting the test.
            registerReceiver(object : BroadcastReceiver() {

                override fun onReceive(context: Context?, intent: Intent?) {
                    if (NetworkUtils.isNetworkConnected()) {
                        // Unregisters on the first connected broadcast even when it then returns
                        // early because the activity is paused; in that case the restart happens
                        // in onResume.
                        unregisterReceiver(this)

                        if (!isResume || !isNetworkError) {
                            return
                        }

                        isNetworkError = false
                        ViewUtil.hide(findViewById<WiFiErrorView>(R.id.error_speed_test))

                        getSpeedTestHostsHandler.start()
                        reportWifiSpeedTest()
                    }
                }
            }, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    override fun initListener() {
    }

    override fun initView() {
        StatusBarUtil.fitImmerseView(findViewById<ImmerseView>(R.id.immerse_speed_test))
        val titleBar = findViewById<CommonTitleBar>(R.id.title_bar_speed_test)
        titleBar.setTransparentBackground()

        val sgv1 = findViewById<SpeedGridItemView>(R.id.sgv_speed_test1)
        // The three grid items show latency, download speed and upload speed, each starting from
        // its reset state.
        sgv1.setTitle("网络延时")
        sgv1.resetState()

        val sgv2 = findViewById<SpeedGridItemView>(R.id.sgv_speed_test2)
        sgv2.setTitle("下载速度")
        sgv2.resetState()

        val sgv3 = findViewById<SpeedGridItemView>(R.id.sgv_speed_test3)
        sgv3.setTitle("上传速度")
        sgv3.resetState()

        findViewById<TextView>(R.id.tv_speed_test_desc).setText("正在测试网络延时...")
    }

    override fun initStatusBar() {
        StatusBarUtil.immersive(this)
    }

    override fun onPause() {
        super.onPause()
        isResume = false
    }

    override fun onResume() {
        super.onResume()
        isResume = true
        if (isNetworkError && NetworkUtils.isNetworkConnected()) {
            // 网络发生过错误，但是此时网络已经恢复
            ViewUtil.hide(findViewById<WiFiErrorView>(R.id.error_speed_test))
            isNetworkError = false
            // Same restart path as the receiver; whichever sees isNetworkError first clears it, so
            // the test starts once.
            getSpeedTestHostsHandler.start()
            reportWifiSpeedTest()
        }
    }

    /**
     * Linear scan over mapKey, which maps site ids to URLs, measuring the distance from the device
     * position to each site in mapValue, where index 0 is latitude, 1 longitude, 2 a location
     * label and 6 the ping host. A site missing from mapValue is measured at 0,0. The strict
     * comparison keeps the earlier site on ties. For sites at 500 km and 300 km, the second is
     * chosen. With no keys, closestSiteId stays 0, and if mapValue has no entry 0, onNoServerFound
     * ends the test.
     */
    fun selectNearestServer() {
        val coordinates = getSpeedTestHostsHandler.mapKey
        val distancesMap = getSpeedTestHostsHandler.mapValue
        val source = Location("Source")
        source.longitude = getSpeedTestHostsHandler.selfLongitude
        source.latitude = getSpeedTestHostsHandler.selfLatitude
        // initial upper bound in meters
        var distance = 19349458.0
        var closestDistance = 0.0
        var closestSiteId = 0
        for (siteId in coordinates.keys) {
            val siteInfo = distancesMap[siteId]
            val dest = Location("Dest")
            dest.latitude = siteInfo?.get(0)?.toDouble() ?: 0.0
            dest.longitude = siteInfo?.get(1)?.toDouble() ?: 0.0
            val siteDistance = source.distanceTo(dest).toDouble()
            if (distance > siteDistance) {
                closestSiteId = siteId
                closestDistance = siteDistance
                distance = closestDistance
            }
        }
        serverUrl = coordinates[closestSiteId]?.replace("http://", "https://") ?: ""
        val site = distancesMap[closestSiteId]
        if (site == null) {
            runOnUiThread { onNoServerFound() }
            return
        }
        // Distance is logged in km, so 1234567 m prints as "1234.57".
        Logger.debug(String.format(
                "Host Location: %s [Distance: %s km]",
                site[2], DecimalFormat("#.##").format(closestDistance / 1000)
        ))

        startDownloadTest(site)
    }

    /**
     * Despite its name, this is the ping stage. It pings the host in site[6] with ":8080" removed,
     * and its listener shows the final ping and starts the download stage.
     */
    fun startDownloadTest(site: List<String>) {
        val sgv1 = findViewById<SpeedGridItemView>(R.id.sgv_speed_test1)

        val multiPingThread = MultiPingThread(site[6].replace(":8080", ""), 3)
        multiPingThread.setListener { ping ->
            runOnUiThread {
                sgv1.setDesc("${decimalFormat.format(ping)}ms")
                startDownloadSpeed()
            }
        }
        multiPingThread.start()

        // Polls every 200 ms for an intermediate pingRate, stopping once the ping thread finishes
        // or the grid view can no longer be found.
        thread {
            while (true) {
                Thread.sleep(200)
                if (multiPingThread.isFinished || findViewById<SpeedGridItemView?>(R.id.sgv_speed_test1) == null) {
                    break
                }
                runOnUiThread {
                    sgv1.setDesc("${multiPingThread.pingRate}ms")
                }
            }
        }
    }

    fun startDownloadSpeed() {
        val sgv2 = findViewById<SpeedGridItemView>(R.id.sgv_speed_test2)
        findViewById<TextView>(R.id.tv_speed_test_desc).setText("正在测试下载速度...")
        testing = true

        runOnUiThread {
            // Ramps the gauge value from 0 to 100 over 300 ms while measurement starts; see
            // animateProgress for the resulting needle position.
            animateProgress(0f, 100f, 300,
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        testing = false
                    }
                }
            )
        }

        val url = serverUrl
        val downloadPart = url.replace(url.split("/").last(), "")

        val multiPingThread = SinglePingThread(downloadPart)
        // On completion, shows the final result with two decimals in Mbps and hands over to the
        // upload stage.
        multiPingThread.setListener {
            runOnUiThread {
                sgv2.setDesc(String.format("%.2f Mbps", multiPingThread.result))
                startUploadSpeed()
            }
        }
        multiPingThread.start()

        thread {
            while (true) {
                Thread.sleep(300)

                if (multiPingThread.isFinished || findViewById<SpeedGridItemView?>(R.id.sgv_speed_test2) == null) {
                    break
                }

                runOnUiThread {
                    val speed = multiPingThread.instantSpeed
                    sgv2.setDesc(String.format("%.2f Mbps", speed))
                    maxSpeed = max(maxSpeed, speed.toFloat())
                    minSpeed = min(minSpeed, speed.toFloat())
                    // The also block stores the new reading in lastSpeed before the animator
                    // starts, so the next poll animates from this reading.
                    ValueAnimator.ofFloat(lastSpeed, speed.toFloat().also { lastSpeed = it }).apply {
                        duration = 300
                        interpolator = DecelerateInterpolator()
                        addUpdateListener { animation ->
                            findViewById<SpeedBoardView?>(R.id.sbv_wifi_speed)?.let {
                                it.setProgress(mapSpeedToProgress(animation.animatedValue as Float))
                            }
                        }
                        start()
                    }
                }
            }
        }
    }

    /**
     * Piecewise-linear map from Mbps to gauge percent with breakpoints 15→37.5, 25→50, 75→75,
     * 150→87.5 and 300→100, which keeps low speeds spread across the dial. For example, 50 Mbps
     * gives 50 + 25 × 12.5 / 25 = 62.5. Anything above 300 pins at 100.
     */
    fun mapSpeedToProgress(speed: Float): Float {
        return when {
            speed <= 15 -> speed * 2.5f
            speed <= 25 -> 37.5f + (speed - 15) * 12.5f / 10
            speed <= 75 -> 50f + (speed - 25) * 12.5f / 25
            speed <= 150 -> 75f + (speed - 75) * 12.5f / 75
            speed <= 300 -> 87.5f + (speed - 150) * 12.5f / 150
            else -> 100f
        }
    }

    /**
     * Does nothing if the Lottie view is absent; otherwise it clears testing when playback ends.
     */
    fun showFinishAnimation() {
        findViewById<LottieAnimationView?>(R.id.lav_speed_test_finish)?.apply {
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    testing = false
                }
            })
            playAnimation()
        }
    }

    /**
     * Fades the gauge alpha from 1 to 0 over 500 ms and then plays the finish animation. It ends
     * both a completed run and a run with no server.
     */
    fun fadeOutProgress() {
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 500
            addUpdateListener { animation ->
                findViewById<SpeedBoardView?>(R.id.sbv_wifi_speed)?.alpha = animation.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    showFinishAnimation()
                }
            })
            start()
        }
    }

    /**
     * Mirrors startDownloadSpeed, but posts to the server URL through UploadTestThread and
     * finishes with fadeOutProgress instead of another stage.
     */
    fun startUploadSpeed() {
        val sgv3 = findViewById<SpeedGridItemView>(R.id.sgv_speed_test3)
        findViewById<TextView>(R.id.tv_speed_test_desc).setText("正在测试上传速度...")
        testing = true

        runOnUiThread {
            animateProgress(0f, 100f, 300,
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        testing = false
                    }
                }
            )
        }

        val multiPingThread = UploadTestThread(serverUrl)
        multiPingThread.setListener {
            runOnUiThread {
                sgv3.setDesc(String.format("%.2f Mbps", multiPingThread.result))
                fadeOutProgress()
            }
        }
        multiPingThread.start()

        thread {
            while (true) {
                Thread.sleep(300)

                if (multiPingThread.isFinished || findViewById<SpeedGridItemView?>(R.id.sgv_speed_test2) == null) {
                    break
                }

                runOnUiThread {
                    val speed = multiPingThread.instantSpeed
                    sgv3.setDesc(String.format("%.2f Mbps", speed))
                    maxSpeed = max(maxSpeed, speed.toFloat())
                    minSpeed = min(minSpeed, speed.toFloat())
                    ValueAnimator.ofFloat(lastSpeed, speed.toFloat().also { lastSpeed = it }).apply {
                        duration = 300
                        interpolator = DecelerateInterpolator()
                        addUpdateListener { animation ->
                            findViewById<SpeedBoardView?>(R.id.sbv_wifi_speed)?.let {
                                it.setProgress(mapSpeedToProgress(animation.animatedValue as Float))
                            }
                        }
                        start()
                    }
                }
            }
        }
    }

    /**
     * Values pass through mapSpeedToProgress, so the 0 to 100 ramp used by the speed stages leaves
     * the needle at 75 + 25 × 12.5 / 75 ≈ 79.2, not at full scale.
     */
    fun animateProgress(from: Float, to: Float, duration: Long, listener: Animator.AnimatorListener?) {
        // targets closer than 3 get a random offset of -2..2 from the start value
        val animator = ValueAnimator.ofFloat(from,
                if (abs(from - to) < 3) (-2..2).random(Random) + from else to)
        animator.duration = duration
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener {
            findViewById<SpeedBoardView?>(R.id.sbv_wifi_speed)?.setProgress(mapSpeedToProgress(it.animatedValue as Float))
        }
        // A null listener runs the animation with no end callback.
        if (listener != null) {
            animator.addListener(listener)
        }
        animator.start()
    }

    fun onNoServerFound() {
        fadeOutProgress()
    }

    fun reportWifiSpeedTest() {
        // pageCode resolves to getPageCode(), 3350. This runs each time a test starts, including
        // after network recovery.
        BWFinishActivity.reload(pageCode, transactionType, Business.WIFI_SPEED)
    }

    companion object {

        /**
         * Builds the launch intent through ActivityLauncher.createIntent with the report page, the
         * source and 301, then starts it from the given context.
         */
        fun start4(context: Context, reportPage: Int, reportFrom: Int) {
            context.startActivity(ActivityLauncher.createIntent(context, SpeedTestActivity::class.java,
                reportPage, reportFrom, 301))
        }
    }
}
