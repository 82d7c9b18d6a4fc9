/*
 * Fades the speed board view by copying each animated float into its alpha; frames where the view
 * is not found are ignored without error.
 */
package unnamed

import android.animation.ValueAnimator
import com.byteww.llqql.R
import com.valtaza.mobile.wifi.SpeedTestActivity
import com.valtaza.mobile.wifi.widget.SpeedBoardView

class SpeedAlphaListener(val activity: SpeedTestActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val speedView = activity.findViewById<SpeedBoardView?>(R.id.sbv_wifi_speed)
        if (speedView != null) {
            val alpha = animation.getAnimatedValue() as Float
            speedView.setAlpha(alpha)
        }
    }
}
