package com.dratetor.cleandroid.sdk.i.plugins;

/**
 * What an APK file holds, as read by the APK scan.
 */
public class ApkInfo {
    public String packageName;
    public String desc;
    public int apkIconID;
    public String versionName;
    public int versionCode;
}
