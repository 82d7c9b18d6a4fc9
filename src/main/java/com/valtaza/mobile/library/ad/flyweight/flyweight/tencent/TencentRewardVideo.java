/*
 * Wraps a Tencent reward video ad created on the application context. startLoad requests the ad,
 * onADLoad reports success, and show plays it on the given activity, with show, click and close
 * passed to the base reports. When the SDK grants the reward, the event is forwarded to whatever
 * listener setRewardVerifyCallback stored, or skipped if there is none. destroy only clears the
 * reference, after which show and click callbacks stop reporting.
 */
package com.valtaza.mobile.library.ad.flyweight.flyweight.tencent;

import android.view.ViewGroup;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.valtaza.mobile.library.base.BaseActivity;
import com.valtaza.mobile.library.base.BaseApplication;

import java.util.Map;

import unnamed.ActivityAware;
import unnamed.AdFlyweightCallback;
import unnamed.AdInfo;
import unnamed.RewardVerifyListener;

public final class TencentRewardVideo extends AbsTencentAdFlyweight implements RewardVideoADListener, ActivityAware {

    public RewardVideoAD rewardVideoAd;
    public RewardVerifyListener rewardVerifyCallback;

    public TencentRewardVideo(AdInfo adInfo) {
        super(adInfo);
        rewardVideoAd = new RewardVideoAD(BaseApplication.getAppContext(), adInfo.getPlatformAdId(), this);
    }

    @Override
    public void show(BaseActivity activity, ViewGroup parentView, AdFlyweightCallback callback) {
        // parentView is unused; the video is played on activity.
        super.show(activity, parentView, callback);
        if (rewardVideoAd != null) {
            rewardVideoAd.showAD(activity);
        }
    }

    @Override
    public void startLoad() {
        super.startLoad();
        if (rewardVideoAd != null) {
            rewardVideoAd.loadAD();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // The SDK object is only dereferenced here, with no destroy call on it, and the null field
        // gates the later onADShow and onADClick.
        rewardVideoAd = null;
    }

    @Override
    public void onADLoad() {
        onLoadSuccess();
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onADShow() {
        if (rewardVideoAd != null) {
            reportShow();
        }
    }

    @Override
    public void onADExpose() {

    }

    @Override
    public void onReward(Map<String, ? extends Object> map) {
        // The SDK's reward map is not read; only the fact that a reward happened is passed on.
        if (rewardVerifyCallback != null) {
            rewardVerifyCallback.OnRewardVerify();
        }
    }

    @Override
    public void onADClick() {
        if (rewardVideoAd != null) {
            reportClick();
        }
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onADClose() {
        reportClose();
    }

    @Override
    public void onError(AdError adError) {
        // Code and message stay null when the error object is null.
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
    public void setRewardVerifyCallback(RewardVerifyListener callback) {
        // onReward reads this field when it fires, so the last listener set before then is used,
        // and null turns forwarding off.
        this.rewardVerifyCallback = callback;
    }
}
