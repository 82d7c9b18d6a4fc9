/*
 * Shows a memory-speedup screen: a background animation plays while a counter runs from zero up to
 * the used-memory figure, then a fade-out starts and the result page is opened. initView starts
 * the background animation, and once it reaches frame 226 fadeOutAnimation runs a 600 ms animation
 * driven by listener objects built with this activity. initData, which runs alongside, starts
 * preparing the finish page on a separate thread and starts the 3750 ms memory counter. The size
 * and unit text views are the shared state: the counter writes them, and showFinishAnimation and
 * jumpToFinishPage read whatever they show at the moment they run.
 */
package com.valtaza.mobile.speed

import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator
import com.sofo.ttclean.R
import com.valtaza.mobile.common.BWFinishActivity
import com.valtaza.mobile.common.Business
import com.valtaza.mobile.library.base.BaseActivity
import com.valtaza.mobile.resident.ResidentService
import kotlinx.android.synthetic.main.activity_speed.*
import unnamed.AnimEndListener
import unnamed.FadeOutEndListener
import unnamed.FeatureFlags
import unnamed.FinishAnimUpdateListener
import unnamed.GuideUtils
import unnamed.LottieEndListener
import unnamed.MemorySizeEvaluator
import unnamed.PrefsStore
import unnamed.SizeFormatter
import unnamed.SpeedScaleListener
import unnamed.StatsReporter2
import unnamed.StatusBarUtil
import unnamed.Logger

class SpeedUpActivity : BaseActivity() {

    /**
     * Read from the "function_is_guide" extra in initData; when true, jumpToFinishPage passes no
     * guide request to the finish page.
     */
    private var isGuide: Boolean = false
    private var handler: Handler
    /**
     * Set to 0 in init and never changed in this class, so both BWFinishActivity calls receive 0.
     */
    private var transactionType: Int

    override fun layoutId(): Int {
        return R.layout.activity_speed
    }

    override fun initStatusBar() {
         StatusBarUtil.immersive(this)
    }

    override fun initView() {
        lav_phone_speed_bg.addAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            // 播放到第226帧后开始缩小消失
            if (lav_phone_speed_bg.frame >= 226) {
                fadeOutAnimation()
                lav_phone_speed_bg.removeAllUpdateListeners()
            }
        })
        lav_phone_speed_bg.playAnimation()
    }

    override fun initData() {
        isGuide = intent.getBooleanExtra("function_is_guide", false)
         StatsReporter2.randomInt(10, 20)

        reloadFinishPage()
        animateMemorySize()
    }

    override fun initListener() {

    }

    override fun getPageCode(): Int {
        return 1300
    }

    /**
     * Has no body and does not call super, so the back key does nothing on this screen.
     */
    override fun onBackPressed() {
        // 屏蔽返回键
    }

    /**
     * 展示完成动画
     */
    fun showFinishAnimation() {
        csl_common_finish_anim.visibility = View.VISIBLE
        lav_common_finish_anim.setAnimation("trophy_blue.zip")
        lav_common_finish_anim.addAnimatorListener(LottieEndListener(this))
        tv_common_finish_anim.setTextColor(Color.parseColor("#1681ee"))
        // Built from the counter's current text, e.g. "1.2" and "GB" give a message naming 1.2GB.
        tv_common_finish_anim.text =
            "已为您释放" + tv_speed_size.text + tv_speed_unit.text + "内存"
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = 600
        valueAnimator.addUpdateListener(FinishAnimUpdateListener(this))
        valueAnimator.addListener(AnimEndListener(this))
        valueAnimator.start()
    }

    /**
     * 跳转到功能完成页面
     */
    fun jumpToFinishPage() {
        // Stores the current time in milliseconds under a speed-specific key each time this runs.
        PrefsStore.get("byteww_llqql_delay_time").putLong("action_delay_time_SPEED", System.currentTimeMillis())
        Logger.debug( "功能页isWallpaperGuide:" + isGuide)
        // True only when not opened as a guide, when is_first_speed_without_guide is true or
        // unset, and when GuideUtils.isWallpaperServiceRunning returns false.
        val showGuide =
            !isGuide && PrefsStore.get("byteww_llqql_function_st").getBoolean(
                    "is_first_speed_without_guide",
                    true
                ) && !GuideUtils.isWallpaperServiceRunning(
                    applicationContext
                )
        BWFinishActivity.start(
            this,
            pageCode,
            prePageCode,
            transactionType,
            tv_speed_size.text.toString(),
            tv_speed_unit.text.toString(),
            "",
            "已释放内存",
            "已优化",
            "手机速度已达最佳",
            false,
            showGuide
        )
        // The finish page is opened first, and this screen closes 2000 ms later.
        handler.postDelayed({ finish() }, 2000)

        val progressIntent = Intent(this, ResidentService::class.java)
        progressIntent.action = "com.sofo.ttclean.action.UPDATE_NOTIFICATION"
        // Asks ResidentService to refresh its notification through FeatureFlags.startServiceSafely
        // instead of calling startService directly.
        FeatureFlags.startServiceSafely(this, progressIntent)
    }

    /**
     * 重新加载完成页面
     */
    fun reloadFinishPage() {
        // A plain thread that is started and never joined, so initData does not wait for the
        // reload to finish.
        val reloadThread = Thread {
            BWFinishActivity.reload(
                pageCode,
                transactionType,
                Business.PHONE_SPEED
            )
        }
        reloadThread.start()
    }

    /**
     * 内存数字累加变化
     */
    fun animateMemorySize() {
        // -1 marks a missing extra; in that case used memory is total minus available, e.g. 8 GB
        // total and 3 GB available give 5 GB.
        var usedMemory = intent.getLongExtra(KEY_MEMORY_SIZE, -1)
        if (usedMemory == -1L) {
            val activityManager =
                getSystemService(ACTIVITY_SERVICE) as ActivityManager
            val info = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(info)
            usedMemory = info.totalMem - info.availMem
        }
        val fromValue: Long = 0
        val valueAnimator =
            ValueAnimator.ofObject(MemorySizeEvaluator(), fromValue, usedMemory)
        valueAnimator.duration = 3750
        valueAnimator.interpolator = LinearInterpolator()
        // Each frame splits the animated byte count into a number part and a unit part; result[0]
        // goes to the size view and result[1] to the unit view.
        valueAnimator.addUpdateListener { animation ->
            val owner = animation.animatedValue as Long
            val result = SizeFormatter.formatSizeParts(owner)
            tv_speed_size.text = result[0]
            tv_speed_unit.text = result[1]
        }
        valueAnimator.start()
    }

    /**
     * 缩小消失动画
     */
    fun fadeOutAnimation() {
        // Runs from 1 down to 0 over 600 ms, and SpeedScaleListener receives each value.
        val valueAnimator = ValueAnimator.ofFloat(1f, 0f)
        valueAnimator.duration = 600
        valueAnimator.addUpdateListener(SpeedScaleListener(this))
        valueAnimator.addListener(FadeOutEndListener(this))
        valueAnimator.start()
    }

    companion object {
        const val KEY_MEMORY_SIZE = "key_memory_size"
    }

    init {
        handler = Handler()
        transactionType = 0
    }
}
