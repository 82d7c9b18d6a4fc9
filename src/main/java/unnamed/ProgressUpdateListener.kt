/*
 * Copies each animated Int value into the host dialog's progress bar, which must be non-null.
 */
package unnamed

import android.animation.ValueAnimator

class ProgressUpdateListener(
    val host: DeepCleanGuideDialog
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        host.progressBar!!.progress = animation.animatedValue as Int
    }

}
