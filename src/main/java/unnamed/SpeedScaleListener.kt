/*
 * Scales the speed-size layout evenly by copying each animated value into both scaleX and scaleY.
 */
package unnamed

import android.animation.ValueAnimator

import androidx.constraintlayout.widget.ConstraintLayout

import com.byteww.llqql.R
import com.valtaza.mobile.speed.SpeedUpActivity

class SpeedScaleListener(private val activity: SpeedUpActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The view is looked up again on each frame. The animator must produce Float values, or
        // the cast throws.
        activity.findViewById<ConstraintLayout>(R.id.csl_phone_speed_size).scaleX =
            animation.animatedValue as Float
        activity.findViewById<ConstraintLayout>(R.id.csl_phone_speed_size).scaleY =
            animation.animatedValue as Float
    }
}
