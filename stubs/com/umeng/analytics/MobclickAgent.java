// Stands in for Umeng's MobclickAgent: events are not sent anywhere; with logging on they go to logcat.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

public class MobclickAgent {
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId) {
        if (UMConfigure.logEnabled) {
            Log.d("MobclickAgent", "event " + eventId);
        }
    }
}
