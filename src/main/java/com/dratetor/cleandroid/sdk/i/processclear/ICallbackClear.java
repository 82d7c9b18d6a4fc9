package com.dratetor.cleandroid.sdk.i.processclear;

/**
 * Progress of a process clear.
 */
public interface ICallbackClear {
    void onStart();

    void onProgress(int total, int index, String packageName, int memory);

    void onFinished(int result);
}
