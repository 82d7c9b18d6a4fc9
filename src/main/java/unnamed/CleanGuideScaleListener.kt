package unnamed

import android.animation.ValueAnimator
import android.widget.FrameLayout
import com.byteww.llqql.R
import com.valtaza.mobile.luckymoney.LuckyMoneyGuideActivity

class CleanGuideScaleListener(
    val animator: ValueAnimator,
    val host: LuckyMoneyGuideActivity
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Reads the held animator, not the callback argument, and applies one Float value to both axes
     * so the view scales uniformly.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        host.findViewById<FrameLayout>(R.id.fl_lucky_money_guide_open).scaleX =
            animator.animatedValue as Float
        host.findViewById<FrameLayout>(R.id.fl_lucky_money_guide_open).scaleY =
            animator.animatedValue as Float
    }
}
