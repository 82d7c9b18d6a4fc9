package com.dratetor.cleandroid.sdk.i.processclear;

import com.dratetor.cleandroid.sdk.i.trashclear.TrashInfo;

/**
 * Progress of a process scan as trash items.
 */
public interface ICallbackScan2 {
    void onStart();

    void onFoundJunk(long totalSize, long size, TrashInfo info);

    void onFinished(int result);
}
