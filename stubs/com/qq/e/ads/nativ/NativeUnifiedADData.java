// Stand-in for the Tencent ad SDK (GDT) unified native ad item. Never served by the stand-in.
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {
    void setNativeAdEventListener(NativeADEventListener listener);

    void destroy();
}
