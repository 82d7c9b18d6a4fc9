package com.dratetor.cleandroid.sdk.i.videoclear;

import java.util.List;

/**
 * Video scan and clean.
 */
public interface IVideoClear {
    /**
     * Deletes a file through the system (e.g. the media store) where a plain delete cannot.
     */
    interface ISystemDelete {
        boolean delete(String path);
    }

    void setSystemDelete(ISystemDelete systemDelete);

    int scan(ICallbackVideoScan callback);

    int clear(List<VideoInfo> videos, ICallbackVideoClear callback);

    boolean isScanning();

    List<VideoCategory> getAppVideoList();

    void cancelScan();

    void destroy();
}
