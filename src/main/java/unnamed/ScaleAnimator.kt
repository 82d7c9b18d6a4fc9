package unnamed

import android.animation.ValueAnimator
import android.view.View

/**
 * Resizes the view from one edge length (px) to another and back, 500 ms each way.
 */
fun View.createScaleAnimator(from: Float, to: Float): ValueAnimator {
    val animator = ValueAnimator.ofFloat(from, to)
    animator.duration = 500
    animator.repeatCount = 1
    animator.repeatMode = ValueAnimator.REVERSE
    animator.addUpdateListener {
        val size = (it.animatedValue as Float).toInt()
        layoutParams = layoutParams.apply {
            width = size
            height = size
        }
    }
    return animator
}
