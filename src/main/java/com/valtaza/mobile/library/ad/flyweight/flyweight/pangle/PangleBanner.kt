/*
 * Loads one Pangle banner express ad, renders it and places its view in a host container. It also
 * turns SDK callbacks into the base flyweight's click, exposure, close, failure and render-ok
 * events. loadAd builds a slot and registers this object as the load listener.
 * onNativeExpressAdLoad keeps the first ad, makes this object its interaction listener and starts
 * rendering. attachAdView shows something only after a load has stored expressAd, and destroy
 * releases that ad.
 */
package com.valtaza.mobile.library.ad.flyweight.flyweight.pangle

import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.valtaza.mobile.library.base.BaseActivity
import unnamed.AdFlyweightCallback
import unnamed.AdInfo
import unnamed.CollectionUtils
import unnamed.DensityUtil
import unnamed.NoFillError
import unnamed.RenderFailError

class PangleBanner(adInfo: AdInfo) : AbsPangleAdFlyweight(adInfo),
    TTAdNative.NativeExpressAdListener, TTNativeExpressAd.AdInteractionListener {
    private var expressAd: TTNativeExpressAd? = null

    override fun attachAdView(
        activity: BaseActivity,
        parentView: ViewGroup,
        callback: AdFlyweightCallback?
    ) {
        super.attachAdView(activity, parentView, callback)

        // Returns silently when no ad has loaded yet or the ad has already been destroyed.
        val adView = expressAd?.expressAdView ?: return
        // A view can have only one parent, so it is detached from any earlier container first;
        // adding it while it still has a parent would throw.
        if (adView.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }
        parentView.addView(
            adView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    override fun loadAd() {
        super.loadAd()
        adNative?.loadBannerExpressAd(createAdSlot(), this)
    }

    override fun destroy() {
        super.destroy()
        expressAd?.destroy()
        expressAd = null
    }

    fun createAdSlot(): AdSlot {
        return AdSlot.Builder().apply {
            setCodeId(adInfo.platformAdId)
            setSupportDeepLink(true)
            setAdCount(1)
            // Width is the full screen width converted to dp. The height passed is 0, and the view
            // is later added at WRAP_CONTENT height.
            setExpressViewAcceptedSize(
                DensityUtil.pxToDp(DensityUtil.getScreenWidth().toFloat()),
                0f
            )
        }.build()
    }

    override fun onAdClicked(view: View?, type: Int) {
        // Clicks are reported only while an ad is held, so callbacks that arrive after destroy are
        // ignored.
        expressAd?.let {
            onAdClick()
        }
    }

    override fun onAdDismiss() {
        onAdClose()
    }

    override fun onAdShow(view: View?, type: Int) {
        expressAd?.let {
            onAdExposure()
        }
    }

    override fun onError(error_code: Int, errorMessage: String?) {
        onFailure(error_code, errorMessage)
    }

    override fun onNativeExpressAdLoad(list: MutableList<TTNativeExpressAd>?) {
        if (list != null && !CollectionUtils.isEmpty(list)) {
            // Only the first returned ad is used
            for (ad in list) {
                ad.setExpressInteractionListener(this)
                // Ads of the download interaction type also get a DownloadListener.
                if (ad.interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(DownloadListener())
                }
                expressAd = ad
                break
            }
            // The render result arrives later, through onRenderSuccess or onRenderFail.
            expressAd?.render()
        } else {
            // A null or empty list counts as no fill.
            onFailure(NoFillError())
        }
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        onFailure(RenderFailError())
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        onRenderOk()
    }
}
