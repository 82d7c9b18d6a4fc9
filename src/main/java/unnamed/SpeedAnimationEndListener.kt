/*
 * Resets the speed screen when the scan animation ends. It stops the scan animation, re-enables
 * and zooms the speed button, hides the scan header image and refreshes the info helper. If the
 * speed guide has not been shown yet, it sets the guide preference and opens the guide dialog with
 * the displayed number scaled by 1024 × 1024.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.byteww.llqql.R
import com.valtaza.common.widget.ZoomButton
import com.valtaza.mobile.library.base.BaseActivity
import com.valtaza.mobile.main.MainStyle2Fragment

// Listener applied when speed scanning animation ends
class SpeedAnimationEndListener(
    private val fragment: MainStyle2Fragment
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        fragment.scanAnim.cancel()
        fragment.view?.findViewById<ZoomButton>(R.id.btn_main_style2_speed)!!.isEnabled = true
        fragment.view?.findViewById<ZoomButton>(R.id.btn_main_style2_speed)!!.startZoom()
        fragment.view?.findViewById<ImageView>(R.id.iv_main_style2_header_scan)?.visibility = View.GONE
        fragment.view?.findViewById<LottieAnimationView>(R.id.lav_main_style2_bubble)!!.g()

        fragment.infoHelper.onScanFinished()
        fragment.infoHelper.refreshViews()

        // The preference is written even without an activity, but the dialog and the
        // isCleanScanning flag need the activity.
        if (!fragment.isSpeedGuideShown) {
            AppPrefs.get().putBoolean("main_style2_speed_guide_is_show", true)
            if (fragment.activity != null) {
                // Empty text gives 0. Otherwise the text is parsed as a Long, so text 3 becomes 3
                // × 1024 × 1024 = 3145728.
                val num = if (!fragment.view?.findViewById<TextView>(R.id.tv_main_style2_num)!!.text.isNullOrEmpty()) {
                    fragment.view?.findViewById<TextView>(R.id.tv_main_style2_num)!!.text.toString().toLong() * 1024L * 1024L
                } else {
                    0L
                }
                GuideDialogHelper.show(fragment.activity as BaseActivity, num)
                fragment.isCleanScanning = true
            }
        }
    }
}
