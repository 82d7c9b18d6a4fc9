// Stand-in for the Tencent ad SDK (GDT) interstitial callbacks.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.NoAd;

public interface UnifiedInterstitialADListener extends NoAd.Sink {
    void onADReceive();

    void onVideoCached();

    void onNoAD(AdError error);

    void onRenderSuccess();

    void onRenderFail();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADOpened();

    void onADClosed();
}
