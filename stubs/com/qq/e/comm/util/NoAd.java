// Part of the Tencent ad SDK (GDT) stand-in: every load answers "no ad" (the SDK's code 5004)
// through the ad's own failure callback, posted on the main looper as the SDK's answers are.
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

public final class NoAd {
    public interface Sink {
        void onNoAD(AdError error);
    }

    private NoAd() {
    }

    public static void post(final Sink sink) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sink.onNoAD(new AdError(5004, "no ad"));
            }
        });
    }
}
