/*
 * Ties a running animator's current value to both scale axes of the host activity's open-button
 * frame, so each frame grows or shrinks it uniformly; the value is read from the stored animator
 * rather than the callback argument.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import com.byteww.llqql.R
import com.valtaza.mobile.luckymoney.LuckyMoneyGuideActivity

class CleanGuideScaleListener(
    val animator: ValueAnimator,
    val host: LuckyMoneyGuideActivity
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        (host.findViewById<View>(R.id.fl_lucky_money_guide_open) as FrameLayout).scaleX =
            animator.animatedValue as Float
        (host.findViewById<View>(R.id.fl_lucky_money_guide_open) as FrameLayout).scaleY =
            animator.animatedValue as Float
    }
}
