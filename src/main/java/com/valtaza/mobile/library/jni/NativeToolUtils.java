package com.valtaza.mobile.library.jni;

import android.content.Context;

import com.dratetor.cleandroid.sdk.i.JniFileInfo;

import java.util.List;

/**
 * Entry points of the app's native tool library: keys for the encrypted data assets and fast
 * directory listings. Where the library is not loaded the calls answer nothing and the callers'
 * own fallbacks run.
 */
public class NativeToolUtils {
    /** Key of the camera path data. */
    public static native String a(Context context);

    /** Key of the video source data. */
    public static native String getSignature(Context context);

    /** The entries of a directory, or null. */
    public static native List<JniFileInfo> listFiles(String path);

    /** The names in a directory, or null. */
    public static native List<String> listFileNames(String path);
}
