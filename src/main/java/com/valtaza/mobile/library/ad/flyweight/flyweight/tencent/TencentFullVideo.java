/*
 * Wraps a Tencent unified interstitial ad that is loaded and shown in full-screen mode. The
 * constructor creates the SDK object on the activity that AManager returns and registers this
 * object as both ad and media listener. startLoad applies the video options and then requests the
 * full-screen ad, and show displays it over the given activity. Success is reported only when
 * rendering succeeds; render failures and no-fill go to separate failure paths. Once destroy
 * clears interstitialAd, late exposure and click callbacks are dropped, but close is still
 * reported.
 */
package com.valtaza.mobile.library.ad.flyweight.flyweight.tencent;

import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.valtaza.mobile.library.base.BaseActivity;

import unnamed.AManager;
import unnamed.AdFlyweightCallback;
import unnamed.AdInfo;
import unnamed.RenderFailError;

public final class TencentFullVideo extends AbsTencentAdFlyweight implements UnifiedInterstitialADListener,
        UnifiedInterstitialMediaListener {

    public UnifiedInterstitialAD interstitialAd;

    public TencentFullVideo(AdInfo adInfo) {
        super(adInfo);
        // Unlike the native and reward wrappers, this one builds the SDK object on the activity
        // AManager returns at construction time, not on the application context.
        AManager aManager = AManager.getInstance();
        UnifiedInterstitialAD interstitialAd =
                new UnifiedInterstitialAD(aManager.getActivity(), adInfo.getPlatformAdId(), this);
        // Registering the media listener delivers the onVideo callbacks below to this object; each
        // of them is empty.
        interstitialAd.setMediaListener(this);
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void show(BaseActivity activity, ViewGroup parentView, AdFlyweightCallback callback) {
        // parentView is not used here; the ad is shown full screen over activity.
        super.show(activity, parentView, callback);
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    public void startLoad() {
        super.startLoad();
        // Autoplay policy 1 is passed through unchanged, and neither autoplay nor the detail page
        // is muted.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(false)
                .setDetailPageMuted(false)
                .build();
        // The options are set before the load request below so that this load uses them.
        if (interstitialAd != null) {
            interstitialAd.setVideoOption(videoOption);
        }
        if (interstitialAd != null) {
            interstitialAd.loadFullScreenAD();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // The SDK object is destroyed before the field is cleared, and the null field then stops
        // reportShow and reportClick in any later callbacks.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = null;
    }

    @Override
    public void onADReceive() {

    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(AdError adError) {
        // A null error leaves both code and message null before they are reported.
        Integer errorCode = null;
        if (adError != null) {
            errorCode = adError.getErrorCode();
        }
        String errorMsg = null;
        if (adError != null) {
            errorMsg = adError.getErrorMsg();
        }
        reportLoadError(errorCode, errorMsg);
    }

    @Override
    public void onRenderSuccess() {
        onLoadSuccess();
    }

    @Override
    public void onRenderFail() {
        // Render failure is reported as a RenderFailError through onLoadFailure, so no SDK code or
        // message is attached.
        onLoadFailure(new RenderFailError());
    }

    @Override
    public void onADExposure() {
        // Counted only while the ad object still exists, that is, before destroy.
        if (interstitialAd != null) {
            reportShow();
        }
    }

    @Override
    public void onADClicked() {
        if (interstitialAd != null) {
            reportClick();
        }
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onADClosed() {
        // There is no null check here, so close is reported even after destroy.
        reportClose();
    }

    @Override
    public void onVideoInit() {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoReady(long duration) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError(AdError error) {

    }

    @Override
    public void onVideoPageOpen() {

    }

    @Override
    public void onVideoPageClose() {

    }
}
