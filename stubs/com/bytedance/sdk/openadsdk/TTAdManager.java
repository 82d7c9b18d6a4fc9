// Stand-in for the Pangle (ByteDance) ad SDK's TTAdManager: hands out the request object.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
