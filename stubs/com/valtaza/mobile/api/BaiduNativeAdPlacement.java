// Stand-in for the Baidu mobile ads SDK (shipped by the app under this renamed package): called
// members only; the ad service is not rebuilt here, so no ad is ever served. A native H5 ad placement and its request state.
package com.valtaza.mobile.api;

import android.view.View;

import unnamed.AdResponseInfo;

public class BaiduNativeAdPlacement {
    private final String apId;
    private View adView;
    private AdResponseInfo adResponse;
    private boolean winSended;
    private boolean clicked;
    private boolean requestStarted;

    public BaiduNativeAdPlacement(String apId) {
        this.apId = apId;
    }

    public String getApId() {
        return apId;
    }

    public View getAdView() {
        return adView;
    }

    public void setAdResponse(AdResponseInfo adResponse) {
        this.adResponse = adResponse;
    }

    public void setWinSended(boolean winSended) {
        this.winSended = winSended;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void setRequestStarted(boolean requestStarted) {
        this.requestStarted = requestStarted;
    }
}
