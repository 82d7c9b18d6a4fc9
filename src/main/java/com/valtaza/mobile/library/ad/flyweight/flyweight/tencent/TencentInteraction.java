/*
 * Wraps a Tencent unified interstitial ad in its non-full-screen form. The constructor creates the
 * SDK object on the activity held by AManager and listens for both ad and media events. startLoad
 * sets the video options and calls loadAD, and show then calls the SDK's show on the passed
 * activity. Load success waits for onRenderSuccess, while render failure and no-fill go to
 * different failure reports. destroy releases the SDK object and clears the field, which silences
 * later exposure and click reports but not close.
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

public final class TencentInteraction extends AbsTencentAdFlyweight implements UnifiedInterstitialADListener,
        UnifiedInterstitialMediaListener {

    public UnifiedInterstitialAD interstitialAd;

    public TencentInteraction(AdInfo adInfo) {
        super(adInfo);
        // The SDK object is tied to the activity AManager returns when this wrapper is
        // constructed, not to the application context.
        AManager aManager = AManager.getInstance();
        UnifiedInterstitialAD interstitialAd =
                new UnifiedInterstitialAD(aManager.getActivity(), adInfo.getPlatformAdId(), this);
        // With this registration the onVideo media callbacks arrive here; each of them is empty.
        interstitialAd.setMediaListener(this);
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void show(BaseActivity activity, ViewGroup parentView, AdFlyweightCallback callback) {
        // parentView is ignored; the SDK draws the interstitial on activity itself.
        super.show(activity, parentView, callback);
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    @Override
    public void startLoad() {
        super.startLoad();
        // Policy value 1 is passed as is, and neither autoplay nor the detail page is muted.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(false)
                .setDetailPageMuted(false)
                .build();
        // The options are applied before loadAD is called, so this request uses them.
        if (interstitialAd != null) {
            interstitialAd.setVideoOption(videoOption);
        }
        if (interstitialAd != null) {
            interstitialAd.loadAD();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // The ad is destroyed first and the field is then set to null, so onADExposure and
        // onADClicked do nothing afterwards.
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
        // Code and message remain null if the SDK supplies no error object.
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
        // Uses onLoadFailure with a RenderFailError instead of reportLoadError, so no SDK error
        // code reaches the base.
        onLoadFailure(new RenderFailError());
    }

    @Override
    public void onADExposure() {
        // The report is skipped once destroy has cleared interstitialAd.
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
        // This callback is not gated on interstitialAd, so close is reported after destroy too.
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
