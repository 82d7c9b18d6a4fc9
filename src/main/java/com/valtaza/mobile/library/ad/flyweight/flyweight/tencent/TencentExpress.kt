/*
 * Loads one Tencent native express ad, renders it and places its view in a parent on show. Control
 * runs startLoad → loadAD(1) → onADLoaded, which keeps the first returned view and calls render.
 * Only onRenderSuccess reports load success, so a loaded ad that fails to render ends in
 * onRenderFail instead. The loader is set up once in init with full-width, auto-height sizing, the
 * inner browser type and muted autoplay. The remaining SDK callbacks feed the base class's show,
 * click, close and error reports.
 */
package com.valtaza.mobile.library.ad.flyweight.flyweight.tencent

import android.view.ViewGroup
import com.qq.e.ads.cfg.BrowserType
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import com.valtaza.mobile.library.base.BaseActivity
import com.valtaza.mobile.library.base.BaseApplication
import unnamed.AdInfo
import unnamed.AdFlyweightCallback
import unnamed.AdLoadFailure
import unnamed.RenderFailError

class TencentExpress(adInfo: AdInfo) : AbsTencentAdFlyweight(adInfo), NativeExpressAD.NativeExpressADListener {


    private var nativeExpressAD: NativeExpressAD? = null

    private var expressView: NativeExpressADView? = null

    init {
        nativeExpressAD = NativeExpressAD(
            BaseApplication.getAppContext(), ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
            adInfo.getPlatformAdId(), this
        ).also {
            it.setBrowserType(BrowserType.Inner)
            it.setVideoOption(
                VideoOption.Builder()
                    .setAutoPlayPolicy(1)
                    .setAutoPlayMuted(true).build()
            )
        }
    }

    override fun show(activity: BaseActivity, parentView: ViewGroup, callback: AdFlyweightCallback?) {
        super.show(activity, parentView, callback)
        // expressView stays null until onADLoaded assigns it; nothing is added before that.
        val adView = expressView ?: return
        // The view is detached first because it may belong to only one parent; addView would throw
        // if the same ad view were shown again in a new container.
        if (adView.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }
        parentView.addView(adView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

    }

    override fun startLoad() {
        super.startLoad()
        nativeExpressAD?.run {
            // Requests a single ad, which is why onADLoaded reads only index 0.
            loadAD(1)
        }
    }

    override fun destroy() {
        super.destroy()
        // Only the loader reference is dropped; afterwards startLoad's safe call does nothing.
        nativeExpressAD = null
    }

    override fun onADExposure(view: NativeExpressADView?) {
        reportShow()
    }

    override fun onADClicked(view: NativeExpressADView?) {
        reportClick()
    }

    override fun onADClosed(view: NativeExpressADView?) {
        reportClose()
    }

    override fun onADLoaded(list: MutableList<NativeExpressADView>?) {
        // A null or empty list counts as a load failure here, since no render callback will follow
        // for it.
        if (!list.isNullOrEmpty()) {
            expressView = list[0]
            expressView?.render()
        } else {
            onLoadFailure(AdLoadFailure())
        }

    }

    override fun onRenderSuccess(view: NativeExpressADView?) {
        onLoadSuccess()
    }

    override fun onADLeftApplication(view: NativeExpressADView?) {
    }

    override fun onADOpenOverlay(view: NativeExpressADView?) {
    }

    override fun onADCloseOverlay(view: NativeExpressADView?) {
    }

    override fun onRenderFail(view: NativeExpressADView?) {
        // Reported through onLoadFailure like an empty result, so callers see a render problem as
        // a load failure.
        onLoadFailure(RenderFailError())
    }

    override fun onNoAD(error: AdError?) {
        reportLoadError(error?.errorCode, error?.errorMsg)
    }

}
