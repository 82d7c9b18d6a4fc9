/*
 * When an ad falls out, it is shown over the helper activity's window decor view; a failed ad is
 * ignored.
 */
package unnamed

import android.view.ViewGroup

class AdFallOutListener(
        private val helper: MainSelectTabAdHelper) : ADListener {

    override fun onADFallOut(adFlyweight: AdFlyweight) {
        val activity = helper.activity
        val rootView = this.helper.activity.getWindow().getDecorView() as ViewGroup
        adFlyweight.show(activity, rootView, helper)
    }

    override fun onADFailed() {
    }
}
