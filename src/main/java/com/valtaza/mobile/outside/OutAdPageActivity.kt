package com.valtaza.mobile.outside

import android.view.ViewGroup
import unnamed.ADListener
import unnamed.AdError2
import unnamed.AdFlyweight
import unnamed.AdListenerBase
import unnamed.OutPageManager2

/**
 * An out page that shows its page's ad slot (OutPageManager2.getAdSlotId).
 */
abstract class OutAdPageActivity : OutBaseActivity() {

    /**
     * Shows the ad in container; closing the ad closes the page. Without an ad the page closes
     * when it is only the ad, else it goes on without it.
     */
    fun loadPageAd(container: ViewGroup, onlyAd: Boolean) {
        if (OutPageManager2.instance.getAdSlotId(page) == null) {
            if (onlyAd) finish()
            return
        }
        OutPageManager2.instance.loadAdWithCallback(page, object : ADListener {
            override fun onADFallOut(adFlyweight: AdFlyweight) {
                if (isFinishing) return
                adFlyweight.show(this@OutAdPageActivity, container, object : AdListenerBase() {
                    override fun onAdFlyweightClose() {
                        finish()
                    }

                    override fun onAdFlyweightShowFailure(adError: AdError2) {
                        if (onlyAd) finish()
                    }
                })
            }

            override fun onADFailed() {
                if (onlyAd) finish()
            }
        })
    }
}
