package com.dratetor.cleandroid.sdk.i.processclear;

import android.os.Bundle;

/**
 * One running app found by a process scan. Memory is in KB.
 */
public class AppPackageInfo {
    public String packageName;
    public int uid;
    /** Rule type of the app, 101 a system core app. */
    public int type;
    /** 1 system, 6 user whitelist, 7 super whitelist; other values are clearable. */
    public int flag;
    public byte isDefaultChoosen;
    public int usedMemory;
    public int clearMemory;
    public int[] pids;
    public int[] clearablePids;
    public String[] componentsToForbit;
    public int clearType;
    public Bundle bundle = new Bundle();

    public int getClearType() {
        return clearType;
    }
}
