/*
 * Wraps a Tencent splash ad whose display duration comes from the JSON extra in the ad info.
 * startLoad only fetches the ad, onADLoaded reports success, and show then renders it into the
 * given container. Presentation and clicks are reported only while splashAd is set. Close is
 * reported both when the countdown tick reaches zero and when the SDK dismisses the ad.
 */
package com.valtaza.mobile.library.ad.flyweight.flyweight.tencent;

import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.valtaza.mobile.library.ad.flyweight.extra.SplashExtra;
import com.valtaza.mobile.library.base.BaseActivity;
import com.valtaza.mobile.library.base.BaseApplication;

import unnamed.AdFlyweightCallback;
import unnamed.AdInfo;
import unnamed.JsonUtils;

public final class TencentSplash extends AbsTencentAdFlyweight implements SplashADListener {

    public SplashAD splashAd;
    public final SplashExtra splashExtra;

    public TencentSplash(AdInfo adInfo) {
        super(adInfo);
        // If parsing gives no SplashExtra, 5000 is used; for example, an extra whose duration is
        // 3000 passes 3000 to the SDK, while a missing one passes 5000.
        splashExtra = JsonUtils.fromJson(adInfo.getExtra(), SplashExtra.class);
        splashAd = new SplashAD(BaseApplication.getAppContext(), adInfo.getPlatformAdId(), this,
                splashExtra != null ? splashExtra.getDuration() : 5000);
    }

    @Override
    public void show(BaseActivity activity, ViewGroup parentView, AdFlyweightCallback callback) {
        super.show(activity, parentView, callback);
        if (splashAd != null) {
            // The ad is drawn directly into parentView, so the caller supplies the container here.
            splashAd.showAd(parentView);
        }
    }

    @Override
    public void startLoad() {
        super.startLoad();
        if (splashAd != null) {
            // fetchAdOnly loads the ad without showing it; display waits for show.
            splashAd.fetchAdOnly();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // The reference is cleared without a call on the SDK object, which also stops later
        // onADPresent and onADClicked reports.
        splashAd = null;
    }

    @Override
    public void onADPresent() {
        if (splashAd != null) {
            reportShow();
        }
    }

    @Override
    public void onADExposure() {

    }


    @Override
    public void onADClicked() {
        if (splashAd != null) {
            reportClick();
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // Countdown reached zero
        if (millisUntilFinished == 0) {
            reportClose();
        }
    }

    @Override
    public void onADDismissed() {
        // Unlike the present and click callbacks, this has no splashAd check.
        reportClose();
    }

    @Override
    public void onNoAD(AdError error) {
        // A null error leaves both code and message null.
        Integer errorCode = null;
        if (error != null) {
            errorCode = error.getErrorCode();
        }
        String errorMsg = null;
        if (error != null) {
            errorMsg = error.getErrorMsg();
        }
        reportLoadError(errorCode, errorMsg);
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        onLoadSuccess();
    }
}
