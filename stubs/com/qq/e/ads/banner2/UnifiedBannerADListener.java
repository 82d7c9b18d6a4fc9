// Stand-in for the Tencent ad SDK (GDT) banner callbacks.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.NoAd;

public interface UnifiedBannerADListener extends NoAd.Sink {
    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();

    void onADOpenOverlay();

    void onADCloseOverlay();
}
