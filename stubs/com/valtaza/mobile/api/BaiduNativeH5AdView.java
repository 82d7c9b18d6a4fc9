// Stand-in for the Baidu mobile ads SDK (shipped by the app under this renamed package): called
// members only; the ad service is not rebuilt here, so no ad is ever served. The native H5 ad view and its events.
package com.valtaza.mobile.api;

import android.content.Context;
import android.widget.RelativeLayout;

public class BaiduNativeH5AdView extends RelativeLayout {
    private final BaiduNativeAdPlacement placement;

    public BaiduNativeH5AdView(Context context, BaiduNativeAdPlacement placement) {
        super(context);
        this.placement = placement;
    }

    public BaiduNativeAdPlacement getAdPlacement() {
        return placement;
    }

    public interface BaiduNativeH5EventListner {
        void onAdClick();

        void onAdShow();

        void onAdFail(String message);

        void onAdDataLoaded();
    }
}
