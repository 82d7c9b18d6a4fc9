/*
 * Sets each animated Int value on the activity's pb_wifi_hw_opt progress bar. If the view lookup
 * returns null, that frame is skipped.
 */
package unnamed

import android.animation.ValueAnimator
import android.widget.ProgressBar
import com.byteww.llqql.R
import com.valtaza.mobile.wifi.WiFiHWOptActivity

class ProgressAnimatorListener(val activity: WiFiHWOptActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.findViewById<ProgressBar>(R.id.pb_wifi_hw_opt)
            ?.setProgress(animation.animatedValue as Int)
    }

}
