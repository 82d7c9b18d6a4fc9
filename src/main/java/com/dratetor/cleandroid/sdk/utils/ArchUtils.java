package com.dratetor.cleandroid.sdk.utils;

import android.os.Build;

/**
 * The CPU architecture as named by the APK's lib/ folders.
 */
public class ArchUtils {
    public static String getCPUArch() {
        String[] abis = Build.SUPPORTED_ABIS;
        if (abis != null && abis.length > 0 && abis[0] != null) {
            return abis[0];
        }
        return Build.CPU_ABI;
    }
}
