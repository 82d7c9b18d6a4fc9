/*
 * Wraps a Tencent unified native ad whose loader calls back into this object as load listener, and
 * whose loaded ad data calls back into it as event listener. The constructor builds the loader and
 * startLoad asks it for one ad. onADLoaded keeps the first result in adData and reports success,
 * and exposure and click events then become reportShow and reportClick. Errors from onADError and
 * onNoAD both go to reportLoadError. destroy releases adData and drops the loader, after which
 * startLoad does nothing.
 */
package com.valtaza.mobile.library.ad.flyweight.flyweight.tencent;

import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.valtaza.mobile.library.base.BaseActivity;
import com.valtaza.mobile.library.base.BaseApplication;

import java.util.List;

import unnamed.AdFlyweightCallback;
import unnamed.AdInfo;
import unnamed.AdLoadFailure;

public final class TencentExpressNative extends AbsTencentAdFlyweight implements NativeADUnifiedListener, NativeADEventListener {

    public NativeUnifiedAD nativeAd;
    public NativeUnifiedADData adData;

    public TencentExpressNative(AdInfo adInfo) {
        super(adInfo);
        // The loader is built on the application context rather than an activity, with the SDK's
        // inner browser type for landing pages.
        NativeUnifiedAD ad = new NativeUnifiedAD(BaseApplication.getAppContext(), adInfo.getPlatformAdId(), this);
        ad.setBrowserType(BrowserType.Inner);
        nativeAd = ad;
    }

    @Override
    public void show(BaseActivity activity, ViewGroup parentView, AdFlyweightCallback callback) {
        super.show(activity, parentView, callback);
        // After the base show runs, this adds a new empty View to parentView that is as wide as
        // the parent and as tall as its content.
        parentView.addView(new View(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void startLoad() {
        super.startLoad();
        if (nativeAd != null) {
            // Asks for a single ad, which matches onADLoaded reading only index 0.
            nativeAd.loadData(1);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // adData is set only by a successful onADLoaded, so it is still null if destroy comes
        // before any load.
        if (adData != null) {
            adData.destroy();
        }
        nativeAd = null;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // A null or empty list is reported through onLoadFailure as an AdLoadFailure, not through
        // reportLoadError with an SDK code.
        if (list == null || list.isEmpty()) {
            onLoadFailure(new AdLoadFailure());
            return;
        }
        adData = list.get(0);
        // If the first entry is null, neither success nor failure is reported.
        if (adData != null) {
            // Registering here is what routes onADExposed and onADClicked to this object for this
            // ad.
            adData.setNativeAdEventListener(this);
            onLoadSuccess();
        }
    }

    @Override
    public void onADError(AdError adError) {
        // Code and message stay null when the SDK passes no error object, and both are handed to
        // reportLoadError in that form.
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
    public void onADExposed() {
        reportShow();
    }

    @Override
    public void onADStatusChanged() {

    }

    @Override
    public void onADClicked() {
        reportClick();
    }

    @Override
    public void onNoAD(AdError adError) {
        // Same null handling as onADError, so a no-fill and an SDK error are reported the same
        // way.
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
}
