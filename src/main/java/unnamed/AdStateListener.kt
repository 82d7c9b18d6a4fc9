package unnamed

import android.view.ViewGroup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.valtaza.mobile.library.base.BaseActivity

class AdStateListener(
    val host: DeepCleanGuideDialog
) : ADListener {
    override fun onADFailed() {
        // Failure is only posted on the event bus with an empty payload.
        LiveEventBus.get("key_main_clean_guide_dialog_ad_error").post("")
    }

    override fun onADFallOut(adFlyweight: AdFlyweight) {
        // act must be non-null and a BaseActivity, or this throws.
        adFlyweight.show(host.activity!! as BaseActivity, host.activity!!.window.decorView as ViewGroup, host)
    }

}
