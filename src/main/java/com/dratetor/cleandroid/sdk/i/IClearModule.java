package com.dratetor.cleandroid.sdk.i;

import com.dratetor.cleandroid.sdk.ClearSDKException;

/**
 * The clean SDK's module: global options for its scans.
 */
public interface IClearModule {
    void setOption(String key, String value) throws ClearSDKException;
}
