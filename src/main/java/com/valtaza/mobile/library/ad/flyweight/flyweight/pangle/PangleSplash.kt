/*
 * Loads a Pangle splash ad and attaches its view full screen. Skip, time-over and SDK callbacks
 * become close, click, exposure, failure and render-ok events. loadAd reads an optional
 * SplashExtra from adInfo.extra to choose the load timeout. onSplashAdLoad stores the ad and
 * reports render-ok straight away. attachAdView needs that stored ad before it can add anything.
 */
package com.valtaza.mobile.library.ad.flyweight.flyweight.pangle

import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.valtaza.mobile.library.ad.flyweight.extra.SplashExtra
import com.valtaza.mobile.library.base.BaseActivity
import unnamed.AdFlyweightCallback
import unnamed.AdInfo
import unnamed.DensityUtil
import unnamed.JsonUtils
import unnamed.TimeoutError

class PangleSplash(adInfo: AdInfo) : AbsPangleAdFlyweight(adInfo),
    TTAdNative.SplashAdListener, TTSplashAd.AdInteractionListener {
    private var splashAd: TTSplashAd? = null

    override fun attachAdView(
        activity: BaseActivity,
        parentView: ViewGroup,
        callback: AdFlyweightCallback?
    ) {
        super.attachAdView(activity, parentView, callback)

        // Returns without adding a view when no splash ad has loaded.
        val adView = splashAd?.splashView ?: return
        if (adView.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }
        // Any previous parent is removed first. The splash then fills its container in both
        // dimensions.
        parentView.addView(
            adView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    override fun loadAd() {
        super.loadAd()
        // When parsing yields no SplashExtra, the timeout falls back to 5000.
        val extra: SplashExtra? = JsonUtils.fromJson(adInfo.extra, SplashExtra::class.java)
        adNative?.loadSplashAd(createAdSlot(), this, extra?.duration ?: 5000)
    }

    override fun destroy() {
        super.destroy()
        // Only the reference is cleared; no destroy call is made on the splash ad.
        splashAd = null
    }

    fun createAdSlot(): AdSlot {
        return AdSlot.Builder().apply {
            setCodeId(adInfo.platformAdId)
            setSupportDeepLink(true)
            // These sizes stay in pixels, not dp. For example, a 1080x1920 screen with offsets 0
            // and 100 requests 1080x1820.
            val finalWidth = DensityUtil.getScreenWidth() - adInfo.widthOffset
            val finalHeight = DensityUtil.getScreenHeight() - adInfo.heightOffset
            setImageAcceptedSize(finalWidth, finalHeight)
        }.build()
    }

    override fun onAdClicked(view: View?, type: Int) {
        // Events are forwarded only while a splash ad is held.
        splashAd?.let { onAdClick() }
    }

    override fun onAdShow(view: View?, type: Int) {
        splashAd?.let { onAdExposure() }
    }

    override fun onAdSkip() {
        // Skipping and letting the countdown end both finish the splash as a close.
        onAdClose()
    }

    override fun onAdTimeOver() {
        onAdClose()
    }

    override fun onError(error_code: Int, errorMessage: String?) {
        onFailure(error_code, errorMessage)
    }

    override fun onSplashAdLoad(ad: TTSplashAd?) {
        this.splashAd = ad
        splashAd?.setSplashInteractionListener(this)
        // Download-type splash ads also get a DownloadListener.
        if (this.splashAd?.interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ad?.setDownloadListener(DownloadListener())
        }
        // The splash needs no separate render step, so readiness is reported as soon as it loads.
        onRenderOk()
    }

    override fun onTimeout() {
        // A load timeout is reported as a TimeoutError failure.
        onFailure(TimeoutError())
    }
}
