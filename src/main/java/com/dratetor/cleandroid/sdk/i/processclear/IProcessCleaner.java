package com.dratetor.cleandroid.sdk.i.processclear;

import android.content.Context;

import java.util.List;

/**
 * Scans running apps and stops them.
 */
public interface IProcessCleaner {
    void init(Context context);

    void setOption(String key, String value);

    void scan(int type, ICallbackScan callback);

    void clearByPkg(List<String> packages, int type, ICallbackClear callback);

    void clearByPid(List<String> pids, int type, ICallbackClear callback);

    void cancelClear();

    void destroy();
}
