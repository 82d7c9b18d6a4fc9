// Stands in for JPush's JPushInterface (the served io.github.jpush:jiguang-sdk is the server-side REST
// SDK, without the Android client): no push service here; nothing registers or reports.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
    }
}
