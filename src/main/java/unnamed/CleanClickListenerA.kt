/*
 * On a view click, builds an intent for GarbageCleanActivity with clean type 1003 and starts it
 * through ActivityLauncher, using the host's activity and event id. Of the constructor arguments,
 * only params and resultCodeRef are stored and read.
 */
package unnamed

import android.view.View
import com.valtaza.mobile.garbage_clean.GarbageCleanActivity

class CleanClickListenerA(val params: ActivityHost,
                          guideManager: GuideManager,
                          adSceneId: Int,
                          adLauncher: String,
                          adLoader: String,
                          batteryLauncher: Int,
                          batteryA: Int,
                          batteryB: Int,
                          val resultCodeRef: Int,
                          resultCodeRefB: Int
                          ) : AbstractViewClickListener() {
    override fun onViewClick(v: View) {
        var adSceneId = 302
        // The scene id is 302 by default and becomes 301 only when isDelayed(60001) returns true.
        if (ActivityLauncher.isDelayed(60001)) {
             adSceneId = 301
        }

        // Request code 111 and resultCodeRef travel in the intent together with the chosen scene
        // id.
        val intent = ActivityLauncher.createIntent(params.getActivity(),
            GarbageCleanActivity::class.java,
            111, resultCodeRef,
            adSceneId
        )
        intent.putExtra("intent_key_clean_type", 1003)
        ActivityLauncher.startBusinessActivityDefault(params.getActivity(), intent, params.getEventId())

    }

}
