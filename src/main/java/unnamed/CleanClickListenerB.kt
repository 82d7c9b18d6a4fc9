package unnamed

import android.view.View
import com.valtaza.mobile.garbage_clean.GarbageCleanActivity
import kotlin.jvm.internal.Ref

class CleanClickListenerB(val params: ActivityHost,
                          guideManager: GuideManager,
                          adSceneId: Ref.IntRef,
                          adLauncher: Ref.ObjectRef<ADLoader>,
                          adLoader: Ref.ObjectRef<ADLoader>,
                          batteryLauncher: Ref.IntRef,
                          batteryA: Ref.IntRef,
                          batteryB: Ref.IntRef,
                          resultCodeRef: Ref.IntRef,
                          val resultCodeRefB: Ref.IntRef
                          ) : AbstractViewClickListener() {

    override fun onViewClick(v: View) {
        var adSceneId = 302
        // Scene id is 302 by default and 301 when isDelayed(60001) is true.
        if (ActivityLauncher.isDelayed(60001)) {
            adSceneId = 301
        }

        val intent = ActivityLauncher.createIntent(params.hostActivity(),
            GarbageCleanActivity::class.java,
            111, resultCodeRefB.element,
            adSceneId
        )
        // Clean type 1003 is added to the intent before it is started.
        intent.putExtra("intent_key_clean_type", 1003)
        ActivityLauncher.startBusinessActivityDefault(params.hostActivity(), intent, params.startOptions())
    }
}
