/*
 * Passes each animation frame to the owner's callback as the animated value and an offset of (1 -
 * value) × dp_15. For example, a value of 0.4 gives 0.6 × dp_15.
 */
package unnamed

import android.animation.ValueAnimator

import com.sofo.ttclean.R

class FloatAnimListener(private val owner: AnimController) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // If no callback is set, the frame is dropped.
        owner.inner.animCallback()?.onAnimUpdate(
            animation.animatedValue as Float,
            (1f - (animation.animatedValue as Float)) * owner.inner.context().resources.getDimension(R.dimen.dp_15)
        )
    }
}
