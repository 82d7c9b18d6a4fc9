// Stand-in for the Tencent ad SDK (GDT) splash. The ad service is not rebuilt here: every fetch
// answers "no ad" through onNoAD.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.util.NoAd;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        NoAd.post(listener);
    }

    public void showAd(ViewGroup container) {
    }
}
