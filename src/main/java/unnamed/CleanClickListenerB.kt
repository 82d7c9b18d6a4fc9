/*
 * On a view click, starts GarbageCleanActivity with clean type 1003 through ActivityLauncher. It
 * matches CleanClickListenerA except that resultCodeRefB, the only stored code, goes into the
 * intent.
 */
package unnamed

import android.view.View
import com.valtaza.mobile.garbage_clean.GarbageCleanActivity

class CleanClickListenerB(val params: ActivityHost,
                          guideManager: GuideManager,
                          adSceneId: Int,
                          adLauncher: String,
                          adLoader: String,
                          batteryLauncher: Int,
                          batteryA: Int,
                          batteryB: Int,
                          resultCodeRef: Int,
                          val resultCodeRefB: Int
                          ) : AbstractViewClickListener() {

    override fun onViewClick(v: View) {
        var adSceneId = 302
        // The scene id is 302 by default and becomes 301 only when isDelayed(60001) returns true.
        if (ActivityLauncher.isDelayed(60001)) {
            adSceneId = 301
        }

        // Request code 111 and resultCodeRefB travel in the intent together with the chosen scene
        // id.
        val intent = ActivityLauncher.createIntent(params.getActivity(),
            GarbageCleanActivity::class.java,
            111, resultCodeRefB,
            adSceneId
        )
        intent.putExtra("intent_key_clean_type", 1003)
        ActivityLauncher.startBusinessActivityDefault(params.getActivity(), intent, params.getEventId())
    }
}
