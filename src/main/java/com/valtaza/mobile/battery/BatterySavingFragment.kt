/*
 * Runs a fixed five-second battery-saving animation and then hands off to BWFinishActivity.
 * initView starts the decorative drawables. initData reads the app list and selectedCount from the
 * SpeedUpViewModel fetched with the host activity, counts up to selectedCount, cycles app icons
 * through a scale animation and posts the finishing callback. The finished flag is the stop signal
 * shared by the timer, the icon loop and onDestroyView. One handler carries both the finish
 * callback and the icon loop's delayed posts, so a single removeCallbacksAndMessages clears both.
 */
package com.valtaza.mobile.battery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.sofo.ttclean.R
import com.valtaza.common.widget.CircleImageView
import com.valtaza.common.widget.falling.FallingView
import com.valtaza.mobile.common.BWFinishActivity
import com.valtaza.mobile.library.base.BaseActivity
import com.valtaza.mobile.library.base.BaseFragment
import com.valtaza.mobile.library.widget.BoldNumTextView
import com.valtaza.mobile.speed.SpeedUpViewModel
import unnamed.AnimatorEndRunnable
import unnamed.FallingParticle
import unnamed.ViewModelProviders
import unnamed.PrefsStore
import unnamed.WaveDrawable
import unnamed.createScaleAnimator

class BatterySavingFragment : BaseFragment() {
    private lateinit var viewModel: SpeedUpViewModel
    private lateinit var appList: List<SpeedUpViewModel.ProcessInfo>
    /**
     * Position in appList of the icon on screen; it advances after each scale pass and wraps back
     * to 0.
     */
    private var index = 0
    private var animator: ValueAnimator? = null
    private var countAnimator: ValueAnimator? = null
    /**
     * Set before any cancel, because ValueAnimator.cancel also fires onAnimationEnd, and the icon
     * listener must see true so it stops instead of advancing.
     */
    private var finished = false
    /**
     * Captured in onActivityCreated for the delayed callback; while it is null, that callback
     * cancels the icon animator but opens nothing.
     */
    private var hostActivity: Activity? = null
    private val handler = Handler()
    override fun layoutId() = R.layout.fragment_battery_saving

    override fun initListener() {
    }

    override fun getPageCode() = 0

    override fun initView() {
        val drawable =
            FallingParticle.Builder(resources.getDrawable(R.drawable.ic_battery_saving_plus))
        drawable.setSpeed(8, true)
        drawable.setScale(100, 100, true)
        drawable.setSwing(10, true, true)
        drawable.setReverse(false)
        drawable.setNoRotation(true)
        val vc = drawable.build()
        val fallingView = requireView().findViewById<FallingView>(R.id.flv_battery_saving)
        fallingView.spawnParticles(vc, 3)

        val waveDrawable = WaveDrawable()
        waveDrawable.setWave(5f, 15f, 5f, 5f)
        requireView().findViewById<ImageView>(R.id.iv_battery_saving_battery).setImageDrawable(
            waveDrawable
        )
        waveDrawable.start()
    }

    override fun initData() {
        viewModel =
            ViewModelProviders.getViewModel(activity as AppCompatActivity,
                SpeedUpViewModel::class.java)
        // A missing list becomes empty, which skips the icon animation below; the counter and the
        // timer still run.
        appList = viewModel.appListLiveData.value ?: arrayListOf()
        finished = false
        startCountAnimation()
        var iconDrawable: Drawable?
        if (appList.isNotEmpty()) {
            val iconIv = requireView().findViewById<CircleImageView>(R.id.civ_battery_saving_icon)
            iconDrawable = appList[0].icon
            iconIv.setImageDrawable(iconDrawable)
            startIconAnimation()
        }
        // The 5000 ms delay equals the counter's duration, so the number reaches selectedCount as
        // the finish screen opens.
        handler.postDelayed({
            finished = true
            animator?.let {
                if (it.isRunning) {
                    it.cancel()
                }
            }
            hostActivity?.let { activity ->

                val value = (8..15).random()
                // Example: timeMin 75 gives hour 1 and min 15, so the longer text is used; timeMin
                // 120 gives hour 2 and min 0, so the shorter text without minutes is used.
                val timeMin = (60..120).random()
                val hour = timeMin / 60
                val min = timeMin % 60
                val text =
                    if (min == 0) "延长${hour}小时待机时长" else "延长${hour}小时${min}分钟待机时长"
                BWFinishActivity.start(
                    activity as BaseActivity,
                    3200,
                    3201,
                    transactionType,
                    value.toString(),
                    "款",
                    "",
                    "耗电应用已释放",
                    "已优化",
                    text
                )
                // Stores the finish time in epoch milliseconds in the preference store before the
                // host activity closes.
                PrefsStore.get("byteww_llqql_delay_time")
                    .putLong("delay_time_battery_saving", System.currentTimeMillis())
                activity.finish()
            }
        }, 5000)
    }

    private fun startCountAnimation() {
        // Linear count from 0 to selectedCount over 5000 ms; with selectedCount 10 the text steps
        // about every 500 ms, and with 0 it stays at 0.
        val valueAnimator = ValueAnimator.ofInt(0, viewModel.selectedCount)
            .setDuration(5000)
        valueAnimator.interpolator = LinearInterpolator()

        valueAnimator.addUpdateListener {
            // The safe call on view covers an update that arrives once the view is gone.
            view?.findViewById<BoldNumTextView>(R.id.tv_battery_saving_count)?.text =
                (it.animatedValue as Int).toString()
        }
        valueAnimator.start()
        countAnimator = valueAnimator
    }

    private fun startIconAnimation() {
        val from = resources.getDimension(R.dimen.dp_132)
        val to = resources.getDimension(R.dimen.dp_100)
        val iconIv = requireView().findViewById<CircleImageView>(R.id.civ_battery_saving_icon)
        animator = iconIv.createScaleAnimator(from, to)
        animator!!.addListener(object : AnimatorListenerAdapter() {
            // Unless finished, moves to the next app and wraps, so with three apps index goes 1,
            // 2, 0. The AnimatorEndRunnable is posted on the shared handler, so onDestroyView
            // removes it too.
            override fun onAnimationEnd(animation: Animator?) {
                if (finished) {
                    return
                }
                index++
                if (index >= appList.size) {
                    index = 0
                }
                view?.findViewById<CircleImageView>(R.id.civ_battery_saving_icon)?.setImageDrawable(
                    appList[index].icon
                )
                handler.postDelayed(AnimatorEndRunnable(animation), 300)
            }
        })
        animator!!.start()
    }

    override fun isStatusBarTransparent() = false

    override fun onClick(v: View) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        hostActivity = activity
    }

    /**
     * finished is set before cancelling so the end callback returns early. The handler is cleared
     * so the five-second callback cannot start BWFinishActivity after the view is gone.
     */
    override fun onDestroyView() {
        finished = true
        animator?.cancel()
        animator = null
        countAnimator?.cancel()
        countAnimator = null
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
