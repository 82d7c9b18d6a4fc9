package com.valtaza.mobile.library.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Base of the app's Application: keeps the application context, the start time and the channel
 * (manifest meta-data UMENG_CHANNEL).
 */
public class BaseApplication extends Application {

    public static boolean sIsDebug;

    private static Application sApp;
    private static long sAppStartMillisTime;
    private static String sChannel;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sApp = this;
        sAppStartMillisTime = System.currentTimeMillis();
    }

    public static Context getAppContext() {
        return sApp;
    }

    public static long getAppStartMillisTime() {
        return sAppStartMillisTime;
    }

    public static String getChannel() {
        if (sChannel == null) {
            String channel = null;
            try {
                ApplicationInfo info = sApp.getPackageManager()
                        .getApplicationInfo(sApp.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    channel = info.metaData.getString("UMENG_CHANNEL");
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            sChannel = channel == null ? "" : channel;
        }
        return sChannel;
    }
}
