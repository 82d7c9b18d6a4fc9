// Stand-in for the Tencent ad SDK (GDT) unified native load callbacks.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.NoAd;

import java.util.List;

public interface NativeADUnifiedListener extends NoAd.Sink {
    void onADLoaded(List<NativeUnifiedADData> list);

    void onNoAD(AdError error);
}
