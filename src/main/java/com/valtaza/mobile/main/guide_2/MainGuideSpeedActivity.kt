/*
 * Runs a timed speed-up sequence while preloading ads 2060 and 2061 under code 902, the page code
 * of MainGuideResultActivity. A Lottie animation plays while a counter falls over six seconds from
 * a random byte count to zero. When the count ends, the animation stops repeating and gets
 * GuideAnimationListener. playFinishAnimation swaps in a second Lottie view and fades the
 * background out. The back key is ignored throughout.
 */
package com.valtaza.mobile.main.guide_2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import com.byteww.llqql.R
import com.valtaza.mobile.library.base.BaseActivity
import com.valtaza.mobile.library.widget.CommonTitleBar
import kotlin.random.Random
import unnamed.ActivityLauncher
import unnamed.AdManager
import unnamed.SizeFormatter
import unnamed.GuideAnimationListener
import unnamed.GuideSpeedAnimatorListener
import unnamed.MemorySizeEvaluator
import unnamed.ViewUtil

class MainGuideSpeedActivity : BaseActivity() {

    private val startSize = 300 * 1024 * 1024.toLong()

    /**
     * 1024.toLong() binds first, so 2*1024*1024 = 2097152 is computed as an Int and then
     * multiplied by a Long, giving 2147483648. With no Long operand the product would overflow to
     * -2147483648.
     */
    private val endSize = 2 * 1024 * 1024 * 1024.toLong()

    /**
     * Drawn once with both ends inclusive, so every getTargetSize call returns the same value.
     */
    private val randomSize: Long by lazy {
        (startSize..endSize).random(Random)
    }

    override fun layoutId(): Int {
        return com.sofo.ttclean.R.layout.activity_main_guide_speed
    }

    override fun getPageCode(): Int {
        return 901
    }

    override fun initData() {
        AdManager.getInstance().loadAdSimple(
            "2060",
            902
        )

        AdManager.getInstance().loadAdSimple(
            "2061",
            902
        )
    }

    override fun initView() {
        findViewById<CommonTitleBar>(R.id.title_bar_main_guide_speed).setBackgroundColor(
            Color.parseColor("#2b7df9")
        )
        findViewById<CommonTitleBar>(R.id.title_bar_main_guide_speed).hideBackButton()

        findViewById<LottieAnimationView>(R.id.lav_main_guide_speed).playAnimation()

        // Start background fade-in animation.
        ObjectAnimator.ofFloat(findViewById<View>(R.id.v_main_guide_speed_anim_bg), "alpha", 0f, 1f)
            .apply {
                duration = 1200L
                start()
            }

        // Counts down linearly from the target size to zero. Each frame is split by
        // formatSizeParts into a number text and a unit text.
        ValueAnimator.ofObject(MemorySizeEvaluator(), getTargetSize(), 0L)
            .apply {
                duration = 6000L
                interpolator = LinearInterpolator()
                addUpdateListener {
                    val memory = SizeFormatter.formatSizeParts(it.animatedValue as Long)
                    findViewById<AppCompatTextView>(R.id.tv_main_guide_speed_memory_size).text = memory[0]
                    findViewById<AppCompatTextView>(R.id.tv_main_guide_speed_memory_unit).text =
                        memory[1]
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // Sets the final text to 0 B explicitly instead of relying on the last frame,
                    // then starts the next stage.
                    override fun onAnimationEnd(animation: Animator) {
                        findViewById<AppCompatTextView>(R.id.tv_main_guide_speed_memory_size).text = "0"
                        findViewById<AppCompatTextView>(R.id.tv_main_guide_speed_memory_unit).text =
                            "B"

                        playSpeedAnimation()

                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            }.start()
    }

    override fun initListener() { }

    /**
     * The body is empty and super is not called, so the back key does nothing on this screen.
     */
    override fun onBackPressed() {
    }

    fun getTargetSize(): Long {
        return randomSize
    }

    fun playSpeedAnimation() {
        findViewById<LottieAnimationView>(R.id.lav_main_guide_speed)?.apply {
            // A max progress of 1 lets the composition reach its end, and a repeatCount of 0 ends
            // looping. The listener is added alongside any listeners already attached.
            setMaxProgress(1f)
            repeatCount = 0
            addAnimatorListener(GuideAnimationListener(this@MainGuideSpeedActivity))
        }
    }

    fun playFinishAnimation() {
        ViewUtil.hide(findViewById<LottieAnimationView>(R.id.lav_main_guide_speed))
        ViewUtil.show(findViewById<LottieAnimationView>(R.id.lav_main_guide_speed_finish))
        findViewById<LottieAnimationView>(R.id.lav_main_guide_speed_finish)?.apply {
            addAnimatorListener(GuideSpeedAnimatorListener(this@MainGuideSpeedActivity))
            playAnimation()
        }

        // No duration is set, so the fade uses the animator default of 300 ms.
        ObjectAnimator.ofFloat(findViewById<View>(R.id.v_main_guide_speed_anim_bg), "alpha", 1f, 0f)
            .apply {
                start()
            }
    }

    companion object {
        /**
         * Unlike MainGuideResultActivity.start, this adds no extras. Only the two animation
         * arguments and 303 reach createIntent.
         */
        fun start2(context: Context, enterAnim: Int, exitAnim: Int) {
            val intent = ActivityLauncher.createIntent(
                context,
                MainGuideSpeedActivity::class.java,
                enterAnim,
                exitAnim,
                303
            )
            context.startActivity(intent)
        }
    }
}
