package com.dratetor.cleandroid.sdk.i.videoclear;

public interface ICallbackVideoClear {
    void onStart();

    void onProgress(int progress, int max, VideoInfo video);

    void onFinished(int result);
}
