/*
 * Guide screen that invites the user to open the lucky money helper. A button starts auth guide
 * 27, a counter shows a growing figure, and a scale animation pulses the content. The animator is
 * created on the first getAnimator call, started in onStart, paused in onStop and cancelled in
 * onDestroy. When a run ends, AnimationEndCoroutine is launched on the main thread. On restart the
 * screen finishes itself once auth status 27 reads 1.
 */
package com.valtaza.mobile.luckymoney

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.byteww.llqql.R
import com.valtaza.mobile.library.base.BaseActivity
import com.valtaza.mobile.library.widget.BoldNumTextView
import com.valtaza.mobile.library.widget.CommonTitleBar
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.AnimationEndCoroutine
import unnamed.AuthStatusProvider
import unnamed.CleanGuideScaleListener
import unnamed.AdManager2
import unnamed.PrefsStore
import unnamed.StatusBarUtil

class LuckyMoneyGuideActivity : BaseActivity() {


    /**
     * Scales from 1 to 1.15 and back once, 300 ms out and 300 ms back, so one run lasts 600 ms
     * before onAnimationEnd fires. CleanGuideScaleListener receives every update together with
     * this activity.
     */
    val animatorLazy: Lazy<ValueAnimator> = lazy {
        ValueAnimator.ofFloat(1f, 1.15f).apply {
            this.repeatMode = ValueAnimator.REVERSE
            this.repeatCount = 1
            this.duration = 300
            this.addUpdateListener(
                CleanGuideScaleListener(
                    this,
                    this@LuckyMoneyGuideActivity
                )
            )
        }
    }

    override fun initStatusBar() {
        StatusBarUtil.immersive(this)
    }

    override fun layoutId(): Int = com.sofo.ttclean.R.layout.activity_lucky_money_guide

    override fun getPageCode(): Int {
        return 3501
    }

    override fun initListener() {
        findViewById<FrameLayout>(R.id.fl_lucky_money_guide_open).setOnClickListener(
            GuideOpenClickListener
        )
        AdManager2.getInstance().trackClick(
            findViewById<FrameLayout>(R.id.fl_lucky_money_guide_open),
            3502
        )

        getAnimator().addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Each completed run launches AnimationEndCoroutine with this activity on the main
                // dispatcher in GlobalScope, which is not cancelled along with the activity.
                GlobalScope.launch(Dispatchers.Main, block = AnimationEndCoroutine(this@LuckyMoneyGuideActivity))
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }

    override fun initView() {
        val drawable = GradientDrawable()
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        drawable.colors =
            intArrayOf(
                Color.parseColor("#ED1D23"),
                Color.parseColor("#EE3320"),
                Color.parseColor("#F3421E"),
                Color.parseColor("#EE3320"),
                Color.parseColor("#ED1D23")
            )
        findViewById<ConstraintLayout>(R.id.cl_lucky_money_guide).setBackground(drawable)
        findViewById<CommonTitleBar>(R.id.title_bar_lucky_money_guide).let { bar ->
            bar.setTransparentBackground()
            bar.layoutParams.let { (it as ConstraintLayout.LayoutParams).topMargin = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) StatusBarUtil.getStatusBarHeight(this@LuckyMoneyGuideActivity) else 0 }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // getAnimator creates the animator if it was never used, so cancel always has an instance
        // to act on.
        getAnimator().cancel()
    }

    override fun onRestart() {
        super.onRestart()
        // This runs when the user comes back to the screen, such as from the auth guide; once
        // status 27 reads 1, the screen closes.
        if (AuthStatusProvider.getInstance().getStatusHolder()
                .getStatus(27) == 1
        ) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        val sp = PrefsStore.get("byteww_llqql_function_st")
        // 128772 is the starting count when nothing is stored. Any value above 999999 is capped
        // before it is shown.
        var peopleCount = sp.getInt("lucky_money_open_people_number",128772)
        if (peopleCount > 999999) {
            peopleCount = 999999
        }
        findViewById<BoldNumTextView>(R.id.tv_lucky_money_guide_number).apply {
            text = peopleCount.toString()
        }
        // nextInt(30, 100) gives 30 to 99. For example, 128772 is shown, then 128772 + 45 = 128817
        // is saved for the next resume. A capped count is saved as 999999 plus the increase, so
        // the stored value stays just above the cap.
        val increase: Int = Random.nextInt(30, 100)
        peopleCount += increase
        sp.putInt("lucky_money_open_people_number", peopleCount)
    }

    override fun onStart() {
        super.onStart()
        getAnimator().start()
    }

    override fun onStop() {
        super.onStop()
        // Pausing keeps the animator's position instead of ending it, so onAnimationEnd does not
        // fire when the screen goes to the background.
        getAnimator().pause()
    }

    fun getAnimator(): ValueAnimator {
        return animatorLazy.value
    }

    override fun initData() {
    }
}
