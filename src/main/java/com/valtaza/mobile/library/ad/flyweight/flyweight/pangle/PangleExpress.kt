/*
 * Loads one Pangle native express ad, renders it and shows it in a host container. It turns SDK
 * callbacks into the base flyweight's click, exposure, close, failure and render-ok events. The
 * flow is loadAd, then onNativeExpressAdLoad, which keeps the first ad and calls render, then
 * onRenderSuccess. attachAdView does nothing until an ad is stored. Closing comes only from the
 * dislike dialog, whose callback attachAdView registers with the activity it is given.
 */
package com.valtaza.mobile.library.ad.flyweight.flyweight.pangle

import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.valtaza.mobile.library.base.BaseActivity
import unnamed.AdFlyweightCallback
import unnamed.AdInfo
import unnamed.AdLoadFailure
import unnamed.DensityUtil

class PangleExpress(
    adInfo: AdInfo
) : AbsPangleAdFlyweight(adInfo),
    TTAdNative.NativeExpressAdListener,
    TTNativeExpressAd.AdInteractionListener,
    TTAdDislike.DislikeInteractionCallback {

    private var expressAd: TTNativeExpressAd? = null

    override fun attachAdView(
        activity: BaseActivity,
        parentView: ViewGroup,
        callback: AdFlyweightCallback?
    ) {
        super.attachAdView(activity, parentView, callback)
        val adView = expressAd?.expressAdView ?: return
        // The dislike callback needs an activity, so it is registered on each attach instead of at
        // load time.
        expressAd?.setDislikeCallback(activity, this)
        // The view is detached from any previous parent first, because a view may belong to only
        // one container.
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
        adNative?.loadNativeExpressAd(createAdSlot(), this)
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
            // The width is reduced by the offset before the dp conversion. For example, a 1080 px
            // screen with widthOffset 40 requests the dp equivalent of 1040 px. Height 0 pairs
            // with the WRAP_CONTENT layout in attachAdView.
            setExpressViewAcceptedSize(
                DensityUtil.pxToDp(DensityUtil.getScreenWidth().toFloat() - adInfo.widthOffset),
                0f
            )
        }.build()
    }

    override fun onAdClicked(view: View?, type: Int) {
        // Events are reported only while an ad is held, which ignores callbacks that arrive after
        // destroy.
        expressAd?.let {
            onAdClick()
        }
    }

    /**
     * Left empty: closing is driven by onSelected from the dislike dialog instead.
     */
    override fun onAdDismiss() {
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
        // A null or empty list is reported as AdLoadFailure, which ends this load.
        if (list.isNullOrEmpty()) {
            onFailure(AdLoadFailure())
        } else {
            // Only the first returned ad is used
            for (ad in list) {
                expressAd = ad
                expressAd?.setExpressInteractionListener(this)
                if (ad.interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(DownloadListener())
                }
                break
            }
            expressAd?.render()
        }
    }

    /**
     * The SDK's own code and message are passed through to onFailure.
     */
    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        onFailure(code, msg)
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        onRenderOk()
    }

    /**
     * Any dislike choice closes the ad, whatever position or value was picked.
     */
    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        onAdClose()
    }

    /**
     * Cancelling the dislike dialog leaves the ad shown.
     */
    override fun onCancel() {

    }

    override fun onShow() {
    }

}
