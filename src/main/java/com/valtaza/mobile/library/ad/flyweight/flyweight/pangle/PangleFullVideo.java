/*
 * Loads and shows a Pangle full-screen video ad on top of the shared flyweight base. startLoad
 * requests the ad with a portrait slot, and onFullScreenVideoAdLoad stores the result and attaches
 * interaction and download listeners before reporting load success. show then plays the stored ad
 * in the given Activity. The SDK's show, bar-click and close events map to the base's reportShow,
 * reportClick and reportClose, and SDK errors become load failures.
 */
package com.valtaza.mobile.library.ad.flyweight.flyweight.pangle;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.valtaza.mobile.library.base.BaseActivity;

import unnamed.AdFlyweightCallback;
import unnamed.AdInfo;

public final class PangleFullVideo extends AbsPangleAdFlyweight implements TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public TTFullScreenVideoAd fullScreenVideoAd;

    public PangleFullVideo(AdInfo adInfo) {
        super(adInfo);
    }

    @Override
    public void startLoad() {
        super.startLoad();
        TTAdNative ttAdNative = getAdNative();
        // When no ad client is available, no request is sent and neither load outcome is reported,
        // so the state stays at 1.
        if (ttAdNative != null) {
            ttAdNative.loadFullScreenVideoAd(buildAdSlot(), this);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (fullScreenVideoAd != null) {
            // Only the reference is dropped; this ad object is not asked to release anything
            // itself.
            fullScreenVideoAd = null;
        }
    }

    @Override
    public void show(BaseActivity activity, ViewGroup parentView, AdFlyweightCallback callback) {
        super.show(activity, parentView, callback);
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    public AdSlot buildAdSlot() {
        //广告位ID | 是否支持deepLink | 竖向播放
        return new AdSlot.Builder()
                .setCodeId(getAdInfo().getPlatformAdId())
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        fullScreenVideoAd = ad;
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.setShowDownLoadBar(true);
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this);
            fullScreenVideoAd.setDownloadListener(new AbsPangleAdFlyweight.DownloadListener());
        }
        // Load success is reported even when the SDK hands back null; in that case show plays
        // nothing and onAdShow sends no report.
        onLoadSuccess();
    }

    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

    }

    @Override
    public void onAdShow() {
        //广告打点
        if (fullScreenVideoAd != null) {
            // The null check means a show event that arrives after destroy has cleared the ad is
            // not reported.
            reportShow();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        //广告打点
        if (fullScreenVideoAd != null) {
            reportClick();
        }
    }

    @Override
    public void onAdClose() {
        //广告打点
        reportClose();
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onError(int code, String message) {
        //全屏广告加载失败打点
        reportLoadError(code, message);
    }

}
