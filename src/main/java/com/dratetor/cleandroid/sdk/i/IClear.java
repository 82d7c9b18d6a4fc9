package com.dratetor.cleandroid.sdk.i;

import com.dratetor.cleandroid.sdk.i.trashclear.TrashInfo;

/**
 * Trash scan and clean callbacks.
 */
public interface IClear {

    /**
     * Progress of a trash scan.
     */
    interface ICallbackScan {
        void onStart();

        void onProgressUpdate(int progress, int max, String path);

        void onFoundJunk(long totalSize, long checkedSize, TrashInfo info);

        void onFoundJunk(int type, long totalSize, long checkedSize, TrashInfo info);

        void onSingleTaskEnd(int type, long totalSize, long checkedSize);

        void onAllTaskEnd(boolean isCanceled);
    }

    /**
     * Progress of a trash clean.
     */
    interface ICallbackClear {
        void onStart();

        void onProgressUpdate(int progress, int max, TrashInfo info);

        void onFinish(boolean isCanceled);
    }
}
