/*
 * Wraps a Tencent UnifiedBannerView as an ad flyweight. The view is built once per instance, and
 * startLoad asks it for an ad. The SDK reports back through the listener methods here, which turn
 * receive, no-ad, exposure, click and close events into the base class's success, error and report
 * calls. show only moves that same view into the given parent, so it can be called more than once.
 */
package com.valtaza.mobile.library.ad.flyweight.flyweight.tencent

import android.view.ViewGroup
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError
import com.valtaza.mobile.library.base.BaseActivity
import unnamed.AdInfo
import unnamed.AdFlyweightCallback
import unnamed.AManager

class TencentBanner(adInfo: AdInfo) : AbsTencentAdFlyweight(adInfo), UnifiedBannerADListener {

    private var bannerView: UnifiedBannerView? = null

    init {
        bannerView =
            UnifiedBannerView(AManager.getInstance().getActivity(), adInfo.getPlatformAdId(), this)
    }

    override fun show(activity: BaseActivity, parentView: ViewGroup, callback: AdFlyweightCallback?) {
        super.show(activity, parentView, callback)
        // A view can have only one parent, so the banner is detached from any earlier container
        // before being added here; addView would throw if it were still attached elsewhere.
        if (bannerView?.parent != null) {
            (bannerView?.parent as ViewGroup).removeView(bannerView)
        }
        parentView.addView(bannerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun startLoad() {
        super.startLoad()
        bannerView?.loadAD()
    }

    override fun destroy() {
        super.destroy()
        bannerView?.destroy()
        // Once the view is nulled, later SDK callbacks skip the exposure and click reports below,
        // while close and no-ad events are still reported.
        bannerView = null
    }

    override fun onADReceive() {
        onLoadSuccess()
    }

    override fun onADExposure() {
        bannerView?.run {
            reportShow()
        }
    }

    override fun onADClosed() {
        reportClose()
    }

    override fun onADClicked() {
        bannerView?.run {
            reportClick()
        }
    }

    override fun onADLeftApplication() {
    }

    override fun onADOpenOverlay() {
    }

    override fun onADCloseOverlay() {
    }

    override fun onNoAD(error: AdError?) {
        reportLoadError(error?.errorCode, error?.errorMsg)
    }
}
