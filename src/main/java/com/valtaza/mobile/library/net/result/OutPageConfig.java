package com.valtaza.mobile.library.net.result;

import com.google.gson.annotations.SerializedName;

/**
 * Config of the pages shown outside the app, one section per trigger action (6001-6010).
 */
public class OutPageConfig {

    @SerializedName("global")
    public OutGlobalConfig globalConfig;

    public OutActionInfo firstBg;

    public OutActionInfo home;

    public OutActionInfo lockScreen;

    public OutActionInfo unlockScreen;

    public OutActionInfo wifi;

    public OutActionInfo appInstall;

    public OutActionInfo appUpdate;

    public OutActionInfo appUninstall;

    public OutActionInfo charge;

    public OutActionInfo timerAct;

    public OutGlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public OutActionInfo getFirstBg() {
        return firstBg;
    }

    public OutActionInfo getHome() {
        return home;
    }

    public OutActionInfo getLockScreen() {
        return lockScreen;
    }

    public OutActionInfo getUnlockScreen() {
        return unlockScreen;
    }

    public OutActionInfo getWifi() {
        return wifi;
    }

    public OutActionInfo getAppInstall() {
        return appInstall;
    }

    public OutActionInfo getAppUpdate() {
        return appUpdate;
    }

    public OutActionInfo getAppUninstall() {
        return appUninstall;
    }

    public OutActionInfo getCharge() {
        return charge;
    }

    public OutActionInfo getTimerAct() {
        return timerAct;
    }
}
