package com.dratetor.cleandroid.sdk.i.processclear;

/**
 * Progress of a process scan.
 */
public interface ICallbackScan {
    void onStart();

    void onProgress(int index, int total, AppPackageInfo info);

    void onFinished(int result);
}
