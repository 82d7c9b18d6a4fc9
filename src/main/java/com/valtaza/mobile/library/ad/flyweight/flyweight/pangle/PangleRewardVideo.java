/*
 * Loads and shows a Pangle rewarded video and forwards confirmed rewards to a listener.
 * buildAdSlot reads the reward name and amount from the ad info's JSON extra. onRewardVideoAdLoad
 * stores the ad, attaches listeners and reports load success, and show plays it in the given
 * Activity. Playback errors become display failures rather than load failures, while request
 * errors become load failures. A verified reward triggers the listener set through
 * setRewardVerifyCallback.
 */
package com.valtaza.mobile.library.ad.flyweight.flyweight.pangle;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.valtaza.mobile.library.ad.flyweight.extra.RewardVideoExtra;
import com.valtaza.mobile.library.base.BaseActivity;

import unnamed.ActivityAware;
import unnamed.AdFlyweightCallback;
import unnamed.AdInfo;
import unnamed.AdVideoError;
import unnamed.AppNameHolder;
import unnamed.JsonUtils;
import unnamed.RewardVerifyListener;

public final class PangleRewardVideo extends AbsPangleAdFlyweight implements TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener, ActivityAware {
    public RewardVerifyListener rewardVerifyCallback;
    public TTRewardVideoAd rewardVideoAd;

    public PangleRewardVideo(AdInfo adInfo) {
        super(adInfo);
    }

    @Override
    public void startLoad() {
        super.startLoad();
        TTAdNative ttAdNative = getAdNative();
        if (ttAdNative != null) {
            ttAdNative.loadRewardVideoAd(buildAdSlot(), this);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (rewardVideoAd != null) {
            // Only the reference is dropped, so a stored reward listener is kept after destroy.
            rewardVideoAd = null;
        }
    }

    @Override
    public void show(BaseActivity activity, ViewGroup parentView, AdFlyweightCallback callback) {
        super.show(activity, parentView, callback);
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    public AdSlot buildAdSlot() {
        //奖励信息
        RewardVideoExtra rewardVideoExtra = JsonUtils.fromJson(getAdInfo().getExtra(), RewardVideoExtra.class);
        String rewardName = rewardVideoExtra == null ? null : rewardVideoExtra.getRewardName();
        //竖向播放
        int orientation = 1;
        return new AdSlot.Builder()
                .setCodeId(getAdInfo().getPlatformAdId())
                .setRewardName(rewardName == null ? "" : rewardName)
                .setRewardAmount(rewardVideoExtra == null ? 0 : rewardVideoExtra.getRewardAmount())
                .setExpressViewAcceptedSize(100, 500)
                .setUserID(AppNameHolder.instance.getName())//用户id
                .setOrientation(orientation)
                .build();
    }

    @Override
    public void setRewardVerifyCallback(@NonNull RewardVerifyListener onRewardVerifyCallback) {
        // The listener is only stored here; it is called from onRewardVerify, and only for a
        // verified reward.
        this.rewardVerifyCallback = onRewardVerifyCallback;
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        rewardVideoAd = ad;
        if (rewardVideoAd != null) {
            rewardVideoAd.setShowDownLoadBar(true);
            rewardVideoAd.setRewardAdInteractionListener(this);
            rewardVideoAd.setDownloadListener(new AbsPangleAdFlyweight.DownloadListener());
        }
        // Load success is reported even when the SDK hands back null, in which case show plays
        // nothing.
        onLoadSuccess();
    }

    @Override
    public void onRewardVideoCached() {

    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

    }

    @Override
    public void onAdShow() {
        if (rewardVideoAd != null) {
            //广告打点 穿山甲
            reportShow();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        if (rewardVideoAd != null) {
            //穿山甲 广告打点
            reportClick();
        }
    }

    @Override
    public void onAdClose() {
        //穿山甲 广告打点
        reportClose();
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError() {
        //广告播放失败通知后台 穿山甲
        onShowFailure(new AdVideoError());
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        // The amount, name and error values from the SDK are ignored, and the listener is called
        // only when rewardVerify is true and a listener has been set.
        if (rewardVerify && rewardVerifyCallback != null) {
            rewardVerifyCallback.OnRewardVerify();
        }
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onError(int code, String message) {
        //广告加载失败打点
        reportLoadError(code, message);
    }
}
