package com.dratetor.cleandroid.sdk.i.processclear;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Source of the running processes.
 */
public interface IProcessInfo {
    boolean isAmAvaliable();

    List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(Context context);
}
