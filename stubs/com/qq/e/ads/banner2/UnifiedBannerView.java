// Stand-in for the Tencent ad SDK (GDT) banner view. The ad service is not rebuilt here: the view
// stays empty and every load answers "no ad" through onNoAD.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.NoAd;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        NoAd.post(listener);
    }

    public void destroy() {
    }
}
