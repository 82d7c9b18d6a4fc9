package com.dratetor.cleandroid.sdk.i;

/**
 * Update of the SDK's rule data.
 */
public interface IUpdate {
    int doUpdate();

    boolean isAutoUpdate();

    void setAutoUpdate(boolean isAutoUpdate);

    long getAutoUpdateInterval();

    void setAutoUpdateInterval(long interval);

    boolean isUpdateOnlyByWifi();

    void setUpdateOnlyByWifi(boolean isOnlyByWifi);

    void stopUpdate();
}
