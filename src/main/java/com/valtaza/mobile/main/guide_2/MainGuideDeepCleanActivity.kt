/*
 * Runs the deep-clean step of the guide. It first asks for a full-screen ad and then, whatever
 * that ad does, plays a counting animation and a completion animation before moving on to
 * MainGuideFinishActivity. The activity is its own ad listener, ad callback and reward listener,
 * so a failed load, a failed show and the ad closing all lead to startSizeAnimation.
 * startSizeAnimation and showCompleteAnimation are chained through animator end listeners and
 * coroutine delays rather than triggered by page events. Back is ignored, so that chain is the
 * page's only way out.
 */
package com.valtaza.mobile.main.guide_2

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.byteww.llqql.R.id
import com.sofo.ttclean.R
import com.valtaza.mobile.library.base.BaseActivity
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ActivityAware
import unnamed.ActivityLauncher
import unnamed.ADListener
import unnamed.AdError2
import unnamed.AdFlyweight
import unnamed.AdFlyweightCallback
import unnamed.AdManager
import unnamed.RewardVerifyListener
import unnamed.StatusBarUtil
import unnamed.ToastUtil
import unnamed.ViewUtil

/**
 * APP指导流程 - 深度清理
 */
class MainGuideDeepCleanActivity : BaseActivity(), ADListener, AdFlyweightCallback, RewardVerifyListener {

    /**
     * The number the counter animates up to and that the completion hint shows.
     */
    private var appSize = 0

    companion object {

        /**
         * The caller's hint count travels under the "appSize" key, the name initView reads.
         */
        fun start(context: Context, fromCode: Int, extraCode: Int, hintCount: Int) {
            val intent = ActivityLauncher.createIntent(
                context,
                MainGuideDeepCleanActivity::class.java,
                fromCode,
                extraCode,
                303
            )
            intent.putExtra("appSize", hintCount)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_main_guide_deep_clean
    }

    override fun initStatusBar() {
        StatusBarUtil.setColor(this, Color.parseColor("#2B7DF9"))
    }

    /**
     * The ad listener is this activity, so the rest of the page waits on one of its callbacks.
     */
    override fun initData() {
        // 加载全屏广告样式
        AdManager.getInstance().loadAd("2065", pageCode, this)
    }

    override fun initView() {
        // 应用/垃圾
        appSize = intent.getIntExtra(
            "appSize", IntRange(10, 25).random(Random.Default)
        )
        // 图片动画
        findViewById<LottieAnimationView>(id.lav_main_guide_deep_clean).playAnimation()
        // 内容控件
        findViewById<AppCompatTextView>(id.tv_main_guide_deep_clean_app_size).text = "0"
        // The completion hint is filled in here, though it is showCompleteAnimation that makes it
        // visible.
        findViewById<AppCompatTextView>(id.tv_deep_clean_complete_hint).text = getString(
            R.string.deep_clean_complete_hint,
            appSize
        )

    }
    
    override fun initListener() {

    }


    /**
     * Counts the size text from 0 to appSize over 2500 ms at a steady rate; e.g. 20 gives one step
     * about every 125 ms. It then waits 500 ms before calling showCompleteAnimation.
     */
    fun startSizeAnimation() {
        val animator = ValueAnimator.ofInt(0, appSize).apply {
            duration = 2500
            interpolator = LinearInterpolator()
            addUpdateListener {
                findViewById<AppCompatTextView>(id.tv_main_guide_deep_clean_app_size).text =
                    it.animatedValue.toString()
            }
        }
        animator.addListener(object :Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

                // 延迟协程
                GlobalScope.launch(Dispatchers.Main) {
                    // 动画切换
                    delay(500)
                    showCompleteAnimation()
                }

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animator.start()

    }

    /**
     * Swaps the scanning views for the completion views and slides both completion texts up from
     * the dp_220 offset to their laid-out place in 700 ms. Its end listener waits 5000 ms, then
     * opens MainGuideFinishActivity and finishes this page. From the ad closing to the next page
     * is therefore about 2500 + 500 + 700 + 5000 = 8700 ms.
     */
    fun showCompleteAnimation() {
        // 停止并隐藏Lottie动画
        findViewById<LottieAnimationView>(id.lav_main_guide_deep_clean).cancelAnimation()
        ViewUtil.hide(findViewById(id.lav_main_guide_deep_clean))
        ViewUtil.hide(findViewById(id.tv_main_guide_deep_clean_hint))
        ViewUtil.hide(findViewById(id.tv_main_guide_deep_clean_app_size))
        ViewUtil.hide(findViewById(id.tv_main_guide_deep_clean_app_unit))
        // 显示完成Lottie动画
        ViewUtil.show(findViewById(id.lav_main_guide_deep_clean_complete))
        findViewById<LottieAnimationView>(id.lav_main_guide_deep_clean_complete).playAnimation()
        // 显示完成文本
        ViewUtil.show(findViewById(id.tv_deep_clean_complete))
        ViewUtil.show(findViewById(id.tv_deep_clean_complete_hint))
        val animator = ValueAnimator.ofFloat(
            resources.getDimension(R.dimen.dp_220),
            0f
        ).apply {
            duration = 700
            interpolator = LinearInterpolator()
            // Both texts read the same animated value, so they move together.
            addUpdateListener {
                findViewById<AppCompatTextView>(id.tv_deep_clean_complete).translationY =
                    it.animatedValue as Float
                findViewById<AppCompatTextView>(id.tv_deep_clean_complete_hint).translationY =
                    it.animatedValue as Float
            }
        }
        animator.addListener(object :Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // 延迟协程
                GlobalScope.launch(Dispatchers.Main) {
                    delay(5000)
                    MainGuideFinishActivity.start(
                        this@MainGuideDeepCleanActivity,
                        pageCode,
                        905
                    )
                    finish()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        animator.start()
    }

    override fun getPageCode(): Int {
        return 904
    }

    /**
     * 广告加载失败，直接执行扫描动画
     */
    override fun onADFailed() {
        startSizeAnimation()
    }

    /**
     * 广告样式加载，直接弹出广告
     */
    override fun onADFallOut(adFlyweight: AdFlyweight) {
        // Only ActivityAware ads get the reward callback, so OnRewardVerify can fire only for
        // those.
        if (adFlyweight is ActivityAware) {
            adFlyweight.setRewardVerifyCallback(this)
        }
        adFlyweight.show(
            this,
            findViewById<ConstraintLayout>(id.cl_main_guide_speed_root),
            this
        )
    }

    /**
     * 全屏样式关闭回调
     */
    override fun onAdFlyweightClose() {
        startSizeAnimation()
    }

    /**
     * 全屏样式点击回调
     */
    override fun onAdFlyweightClick() {

    }

    /**
     * 全屏样式展示回调
     */
    override fun onAdFlyweightShow() {
        // The two ids requested below are the ones MainGuideFinishActivity loads. They are
        // requested with 905, the value that page returns from getPageCode, not with this page's
        // code.
        ToastUtil.show(R.string.deep_clean_reward_video_hint)
        // 预加载后续页面广告
        AdManager.getInstance().loadAdSimple("2066", 905)
        AdManager.getInstance().loadAdSimple("2067", 905)
    }

    override fun onAdFlyweightShowFailure(adError: AdError2) {
        startSizeAnimation()
    }

    /**
     * 不自动返回
     */
    override fun onBackPressed() {

    }

    override fun OnRewardVerify() {
        ToastUtil.show(R.string.deep_clean_reward_video_complete_hint)
    }

}
