// Stand-in for the Baidu mobile ads SDK (shipped by the app under this renamed package): called
// members only; the ad service is not rebuilt here, so no ad is ever served. The full-screen video ad type and its listener.
package com.valtaza.mobile.api;

public class FullScreenVideoAd {
    public interface FullScreenVideoAdListener extends ScreenVideoAdListener {
        void onAdSkip(float playScale);
    }
}
