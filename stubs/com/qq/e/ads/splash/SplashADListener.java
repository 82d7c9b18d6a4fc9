// Stand-in for the Tencent ad SDK (GDT) splash callbacks.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.NoAd;

public interface SplashADListener extends NoAd.Sink {
    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADExposure();

    void onADLoaded(long expireTimestamp);
}
