package com.valtaza.mobile.library.ad.flyweight.flyweight.pangle;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.valtaza.mobile.library.ad.flyweight.flyweight.AbsAdFlyweight;
import com.valtaza.mobile.library.base.BaseActivity;
import com.valtaza.mobile.library.base.BaseApplication;

import unnamed.AdError2;
import unnamed.AdFlyweightCallback;
import unnamed.AdInfo;

/**
 * Common base for every flyweight backed by the Pangle ad SDK. It holds the SDK's request object,
 * and lets a subclass work either through startLoad/show or through loadAd/attachAdView and the
 * short report names below.
 */
public abstract class AbsPangleAdFlyweight extends AbsAdFlyweight {
    private final TTAdNative adNative;

    public AbsPangleAdFlyweight(AdInfo adInfo) {
        super(adInfo);
        adNative = TTAdSdk.getAdManager().createAdNative(BaseApplication.getAppContext());
    }

    public TTAdNative getAdNative() {
        return adNative;
    }

    @Override
    public void startLoad() {
        super.startLoad();
        loadAd();
    }

    /**
     * Requests the ad; called by startLoad.
     */
    public void loadAd() {
    }

    @Override
    public void show(BaseActivity activity, ViewGroup parentView, AdFlyweightCallback callback) {
        super.show(activity, parentView, callback);
        attachAdView(activity, parentView, callback);
    }

    /**
     * Puts the loaded ad on the page; called by show.
     */
    public void attachAdView(BaseActivity activity, ViewGroup parentView, AdFlyweightCallback callback) {
    }

    public final void onFailure(int code, String msg) {
        reportLoadError(code, msg);
    }

    public final void onFailure(AdError2 adError) {
        onLoadFailure(adError);
    }

    public final void onRenderOk() {
        onLoadSuccess();
    }

    public final void onAdClick() {
        reportClick();
    }

    public final void onAdExposure() {
        reportShow();
    }

    public void onAdClose() {
        reportClose();
    }

    /**
     * Download-type ads get one; the app follows no download.
     */
    public static class DownloadListener implements TTAppDownloadListener {
    }
}
