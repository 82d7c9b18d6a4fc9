/*
 * Runs the launch screen, which schedules an exact alarm for UploadService, reports the launch
 * through PushLaunchRouter and gets a splash ad. When the app is not in the foreground the ad
 * loads at once and its container is shown. Otherwise a progress bar tracks the HandlerOwner, and
 * the ad loads on a sticky bus event. In onLaunchStayMax the explain dialog is shown until the
 * contract is agreed; agreeing asks for storage permission, and the permission result and the
 * agreed case both lead to showSplashAd. Closing the ad, or having none, reaches proceed, which
 * routes once and finishes.
 */
package com.valtaza.mobile.launcher

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.core.app.ActivityCompat
import androidx.core.app.AlarmManagerCompat
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.sofo.ttclean.R
import com.valtaza.mobile.app.ApplicationObserver
import com.valtaza.mobile.library.base.BaseActivity
import com.valtaza.mobile.library.base.BaseApplication
import com.valtaza.mobile.library.net.result.LogConfigResult
import com.valtaza.mobile.service.UploadService

import kotlinx.android.synthetic.main.activity_launcher.*

import unnamed.ADListener
import unnamed.AdError2
import unnamed.AdFlyweight
import unnamed.AdFlyweightCallback
import unnamed.AdManager
import unnamed.AnimCallback
import unnamed.AnimViewData
import unnamed.CommonConfig
import unnamed.ConfigCache
import unnamed.ContractPrefs
import unnamed.HandlerOwner
import unnamed.Logger
import unnamed.PrefsStore
import unnamed.PushLaunchRouter
import unnamed.RomUtils
import unnamed.StatusBarUtil
import unnamed.ViewUtil
import unnamed.ColorUtil.getDimensionPixelSize

class LauncherActivity : BaseActivity(), AnimCallback, AdFlyweightCallback {
    private var splashAdFlyweight: AdFlyweight? = null

    private var explainDialog: ExplainDialog? = null

    /**
     * Guards proceedOnce so flow.start runs at most once, since both finish and onDestroy call it.
     */
    private var isFinished = false
    /**
     * Guards proceed so the target is launched and the activity finished only once, whichever path
     * gets there first.
     */
    private var isPushRouted = false
    /**
     * Must match the request code checked in onRequestPermissionsResult.
     */
    private var requestPermissionCode = 10086

    /**
     * Lazy so these are built on first use, after the activity is attached and its intent is
     * available.
     */
    private val router by lazy { PushLaunchRouter(this, intent) }
    private val flow by lazy { HandlerOwner(this, this) }
    private val requestPermissionHintDialog by lazy { RequestPermissionHintDialog() }

    override fun layoutId(): Int {
        return R.layout.activity_launcher
    }

    override fun getPageCode(): Int {
        return 102
    }

    override fun initStatusBar() {
        StatusBarUtil.setDarkMode(this, false)
        StatusBarUtil.immersive(this)
    }

    /**
     * The upload alarm and launch report run on every creation; the ad load waits for
     * KEY_LOAD_SPLASH_AD in initListener when the app is already in the foreground.
     */
    override fun initData() {
        scheduleUpload()
        router.reportLaunch()
        if ( !ApplicationObserver.isForeground() ) {
            loadSplashAd()
        }
    }

    /**
     * The progress bar is sized from flow.getMaxProgress so that onProgress can detect completion
     * by comparing with the same value.
     */
    override fun initView() {
        if ( ApplicationObserver.isForeground() ) {
            pb_launch.max = flow.getMaxProgress()
            ViewUtil.show(ll_launch_progress)
            flow.setProgressMode(true)
        } else {
            ViewUtil.show(fl_launcher_ad_root)
            flow.setProgressMode(false)
        }
    }

    override fun initListener() {
        if ( ApplicationObserver.isForeground() ) {
            // Sticky observation also delivers an event posted before this observer registered, so
            // an early signal still triggers the ad load.
            LiveEventBus.get<Any>("KEY_LOAD_SPLASH_AD").observeSticky(this, Observer {
                loadSplashAd()
            })
        }
        LiveEventBus.get<Any>("KEY_EXPLAIN_AGREED").observe(this, Observer {
            requestStoragePermission()
        })
        // Declining finishes the activity, and the overridden finish then calls proceedOnce.
        LiveEventBus.get<Any>("KEY_EXPLAIN_DISAGREED").observe(this, Observer {
            finish()
        })
    }

    override fun initWindow() {
        super.initWindow()
        val lp = window.attributes
        // Fullscreen, translucent navigation and a transparent status bar let the splash draw
        // behind the system bars.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // SHORT_EDGES lets content extend into the display cutout; the attributes must be
            // assigned back for the mode to take effect.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }

        val decorView = window.decorView
        val flag = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        decorView.systemUiVisibility = flag
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        // addExtraFlags only exists on some ROMs, so it is called through reflection
        if (RomUtils.isMiui()) {
            // Any failure of the reflective call is ignored, leaving only the standard flags set
            // above.
            try {
                val method = Window::class.java.getMethod(
                        "addExtraFlags",
                        Int::class.javaPrimitiveType)
                method.invoke(
                        getWindow(),
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                                WindowManager.LayoutParams.FLAG_FULLSCREEN or
                                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            } catch (ignored: Exception) {
            }
        }

    }

    private fun requestStoragePermission() {
        // The hint dialog stays up beside the system prompt until onRequestPermissionsResult
        // dismisses it.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                , requestPermissionCode)
        requestPermissionHintDialog.showNow(supportFragmentManager, "requestPermissionHintDialog")
    }

    override fun onAnimUpdate(alpha: Float, translationY: Float) {
        ll_splash_process_hint?.alpha = alpha
        ll_splash_process_hint?.translationY = translationY
    }

    override fun onAnimRepeat(animViewData: AnimViewData) {
        iv_splash_process_hint.setImageResource(animViewData.imageRes)
        tv_splash_process_hint.text = animViewData.text
    }

    /**
     * Skipped when logging is off or the channel is abctest. Time since the stored install_time,
     * which defaults to now, is compared with collectTime in milliseconds. For example, with
     * collectTime 60000 and 20000 elapsed, the alarm fires 40000 ms from now. Once collectTime has
     * passed, it fires after 1000 ms.
     */
    private fun scheduleUpload() {
        if (CommonConfig.isLogEnabled() && "abctest" != BaseApplication.getChannel()) {
            val startTm = PrefsStore.get("byteww_llqql_user_st").getLong("install_time",
                System.currentTimeMillis()
            )
            val curTm = System.currentTimeMillis() - startTm
            val logConfig: LogConfigResult.LogConfig = ConfigCache.getLogConfig()
            // ELAPSED_REALTIME_WAKEUP counts on the elapsedRealtime clock, so the delay is added
            // to that clock rather than to wall time.
            val triggerAtTime = SystemClock.elapsedRealtime() +
                    if (curTm < logConfig.collectTime)
                        logConfig.collectTime - curTm
                    else 1000L
            val uploadIntent = Intent(applicationContext, UploadService::class.java)
            // Request code 0 with the same intent yields an equal PendingIntent each launch, so a
            // new alarm replaces the previous one instead of adding another.
            val pi = PendingIntent.getService(application, 0, uploadIntent, 0)
            val manager = application.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            AlarmManagerCompat.setExact(
                    manager,
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    triggerAtTime,
                    pi
            )
        }
    }

    /**
     * Once progress equals the max, the progress block is swapped for the ad container.
     */
    override fun onProgress(progress: Int) {
        pb_launch.progress = progress
        tv_launch_progress.text = getString(R.string.launch_progress_hint, progress)
        if (progress == flow.getMaxProgress()) {
            ViewUtil.show(fl_launcher_ad_root)
            ViewUtil.hide(ll_launch_progress)
        }
    }

    override fun onAdFlyweightClose() {
        proceed()
    }

    override fun onAdFlyweightClick() {

    }

    /**
     * A show failure is handled like a load failure by calling flow.onSplashDone.
     */
    override fun onAdFlyweightShowFailure(adError: AdError2) {
        Logger.debug("加载开屏广告失败")
        flow.onSplashDone()
    }

    override fun onAdFlyweightShow() {

    }

    override fun onDestroy() {
        super.onDestroy()
        proceedOnce()
    }

    /**
     * The ad is shown whether or not permission was granted; the result is only used to dismiss
     * the hint and continue.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == requestPermissionCode) {
            requestPermissionHintDialog.dismissAllowingStateLoss()
            showSplashAd()
        }
    }

    /**
     * Without agreement the explain dialog takes over, and its bus events decide between
     * requesting permission and finishing.
     */
    override fun onLaunchStayMax() {
        if (!ContractPrefs.INSTANCE.isAgreed()) {
            explainDialog = ExplainDialog()
            explainDialog?.setPageCode(getPageCode())
            explainDialog?.setGravity(-1)
            explainDialog?.showNow(supportFragmentManager, "explainDialog")
        } else {
            showSplashAd()
        }
    }

    private fun loadSplashAd() {
        // Both outcomes call flow.onSplashDone; only a filled ad is stored, for showSplashAd to
        // display later.
        AdManager.getInstance().dispatchAdLoad(
                "1010", getPageCode()
                , 0, 0, getDimensionPixelSize(R.dimen.dp_115, this),
                object : ADListener {
                    override fun onADFailed() {
                        Logger.debug("加载开屏广告失败")
                        flow.onSplashDone()
                    }

                    override fun onADFallOut(adFlyweight: AdFlyweight) {
                        splashAdFlyweight = adFlyweight
                        flow.onSplashDone()
                    }
                }
        )
    }

    /**
     * With no stored ad the launch skips straight to proceed; with one, closing the ad reaches
     * proceed through onAdFlyweightClose.
     */
    private fun showSplashAd() {
        if (splashAdFlyweight != null) {
            splashAdFlyweight?.show(this, fl_launcher_ad_root, this)
        } else {
            Logger.debug("onProgress launch")
            proceed()
        }
    }

    private fun proceedOnce() {
        if (!isFinished) {
            isFinished = true
            flow.start()
        }
    }

    /**
     * Any route that finishes the activity, including proceed and the disagree event, passes
     * through proceedOnce.
     */
    override fun finish() {
        super.finish()
        proceedOnce()
    }

    private fun proceed() {
        if (!isPushRouted) {
            isPushRouted = true
            router.launchTarget(getPageCode(), launchType, launchFlag)
            finish()
        }
    }
}
