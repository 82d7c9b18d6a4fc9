package com.dratetor.cleandroid.sdk.i.videoclear;

public interface ICallbackVideoScan {
    void onStart();

    void onProgress(int progress, int max, String path);

    void onFinished(int result);
}
