// Stands in for Tencent X5's QbSdk: there is no X5 core here, so the init callback is told the core
// step is done and the X5 view did not load (the WebView stand-in uses android.webkit).
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.Map;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    /** Settings of the X5 core loader: nothing to load here. */
    public static void initTbsSettings(Map<String, Object> settings) {
    }
}
