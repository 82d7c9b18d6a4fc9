// Stand-in for the Tencent ad SDK (GDT) entry point. The ad service is not rebuilt here: init
// succeeds silently.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
    }
}
