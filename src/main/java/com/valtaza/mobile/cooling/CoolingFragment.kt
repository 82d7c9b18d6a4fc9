/*
 * Runs a cooling animation that counts up a random temperature drop, then hands off to a result
 * page. In initView a Lottie background plays while a 3650 ms linear animator counts from 0 to
 * targetTemperature (3 to 5), writing "-x.x" into the number text. When that count ends, fadeOut
 * runs a 600 ms 1→0 animator whose progress and end go to FadeOutUpdateListener and
 * FadeOutEndListener. showFinishAnim shows the finish layout, runs a 600 ms 0→1 animator and
 * starts the background transition. When the Lottie finish animation ends, openFinishPage launches
 * BWFinishActivity with startTemperature and the shown number, stores a timestamp and finishes the
 * host activity.
 */
package com.valtaza.mobile.cooling

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.drawable.TransitionDrawable
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.byteww.llqql.R
import com.valtaza.mobile.common.BWFinishActivity
import com.valtaza.mobile.library.base.BaseActivity
import com.valtaza.mobile.library.base.BaseFragment
import com.valtaza.mobile.library.widget.BoldNumTextView
import kotlin.random.Random
import unnamed.FadeOutEndListener
import unnamed.FadeOutUpdateListener
import unnamed.PrefsStore
import unnamed.ShowEndListener
import unnamed.ShowUpdateListener

class CoolingFragment : BaseFragment() {
    private val handler: Handler = Handler()
    /**
     * Set to 3, 4 or 5 in initView and used as the end value of the count-up; it stays public for
     * readers after that.
     */
    var targetTemperature: Float = 0f

    /**
     * Stays 0 unless setStartTemperature is called before openFinishPage, which forwards it.
     */
    private var startTemperature = 0

    fun setStartTemperature(startTemperature: Int) {
        this.startTemperature = startTemperature
    }

    fun showFinishAnim() {
        // The result page opens when the Lottie finish animation ends, not when the 600 ms show
        // animator below ends.
        view?.findViewById<LottieAnimationView>(R.id.lav_cooling_finish_anim)?.addAnimatorListener(object :
            AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                openFinishPage()
            }
        })
        view?.findViewById<ConstraintLayout>(R.id.csl_cooling_finish_anim)?.visibility = View.VISIBLE

        // The progress from 0 to 1 over 600 ms is handed to ShowUpdateListener and ShowEndListener
        // together with this fragment.
        val showAnimator = ValueAnimator.ofFloat(0f, 1f)
        showAnimator.duration = 600
        showAnimator.addUpdateListener(ShowUpdateListener(this))
        showAnimator.addListener(ShowEndListener(this))
        showAnimator.start()

        // The background must be a TransitionDrawable or null, since any other type makes this
        // cast throw ClassCastException.
        val transitionDrawable =
            view?.findViewById<ConstraintLayout>(R.id.csl_cooling_root)?.background as TransitionDrawable?
        transitionDrawable?.startTransition(500)
    }

    /**
     * 打开结果页
     */
    fun openFinishPage() {
        // The host activity must be a BaseActivity. The number text is passed as it is shown, for
        // example "-4.0", and yields "null" if the view is gone.
        BWFinishActivity.start(
            activity as BaseActivity,
            1200, startTemperature,
            transactionType, "${view?.findViewById<BoldNumTextView>(R.id.tv_cooling_num)?.text}", "°C", "",
            "手机温度已降温", "已降温", "等待60s后效果最佳", false
        )
        // Store the time of this cooling run
        PrefsStore.get("byteww_llqql_delay_time").putLong(
            "action_delay_time_COOL", System.currentTimeMillis()
        )
        // Finishing after the launch closes this cooling screen behind the result page.
        activity?.finish()
    }

    override fun layoutId() = com.sofo.ttclean.R.layout.fragment_cooling

    override fun isStatusBarTransparent() = false
    override fun getTitleBarHeight() = 0

    override fun initView() {
        requireView().findViewById<LottieAnimationView>(R.id.lav_cooling_bg).playAnimation()

        // Both bounds are inclusive, so the drop is 3, 4 or 5; for example 4 becomes 4.0f.
        targetTemperature = IntRange(3, 5).random(Random).toFloat()
        val animator = ValueAnimator.ofFloat(0f, targetTemperature)
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            // Uses the default locale with one decimal, so 2.345 shows as "-2.3".
            view?.findViewById<BoldNumTextView>(R.id.tv_cooling_num)?.text =
                "-${String.format("%.1f", value)}"
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                fadeOut()
            }
        })
        // With a linear interpolator and a target of 4, the number rises steadily by about 1.1 per
        // second.
        animator.duration = 3650
        animator.interpolator = LinearInterpolator()
        animator.start()
    }

    override fun initData() {
    }

    fun fadeOut() {
        val fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f)
        fadeOutAnimator.duration = 600
        fadeOutAnimator.addUpdateListener(FadeOutUpdateListener(this))
        fadeOutAnimator.addListener(FadeOutEndListener(this))
        fadeOutAnimator.start()
    }

    override fun onClick(v: View) {
    }

    override fun initListener() {
    }

}
