/*
 * Moves clean-progress callbacks onto the thread of the Looper passed to the constructor. The
 * notify methods can be called from any thread: each one packs its arguments into a Message and
 * queues it. On the Looper's thread, handleMessage sends the message through dispatch to the
 * stored callback. Progress travels as a ProgressInfo object, and the finish flag travels as 1 or
 * 0 in arg1.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dratetor.cleandroid.sdk.i.IClear;
import com.dratetor.cleandroid.sdk.i.trashclear.TrashInfo;

/**
 * 将清理的回调post到指定Looper所在的线程.
 */
public class ClearCallbackHandler extends Handler {
    /**
     * Message codes that dispatch switches on; each notify method sends exactly one of them.
     */
    private static final int MSG_WHAT_START = 1;
    private static final int MSG_WHAT_PROGRESS = 2;
    private static final int MSG_WHAT_FINISH = 4;

    /**
     * Read when dispatch runs, not when the message is posted, so replacing or nulling it also
     * affects messages already queued.
     */
    public IClear.ICallbackClear callback;

    public ClearCallbackHandler(Looper looper, IClear.ICallbackClear callback) {
        super(looper);
        this.callback = callback;
    }

    public static IClear.ICallbackClear getCallback(ClearCallbackHandler handler) {
        return handler.callback;
    }

    @Override
    public void handleMessage(Message msg) {
        dispatch(msg);
    }

    /**
     * Returns true for the three known codes, and also when callback is null, in which case queued
     * messages are dropped without effect; returns false only for an unknown code.
     */
    public boolean dispatch(Message msg) {
        if (callback == null) {
            return true;
        }
        switch (msg.what) {
            case MSG_WHAT_START:
                callback.onStart();
                return true;
            case MSG_WHAT_PROGRESS:
                ProgressInfo p = (ProgressInfo) msg.obj;
                callback.onProgressUpdate(p.position, p.total, p.trashInfo);
                return true;
            case MSG_WHAT_FINISH:
                // arg1 is 1 exactly when notifyFinish was given true, so onFinish receives the
                // original boolean.
                callback.onFinish(msg.arg1==1);
                return true;
            default:
                return false;
        }
    }

    public void notifyStart() {
        obtainMessage(MSG_WHAT_START).sendToTarget();
    }


    public void notifyProgress(int pos, int total, TrashInfo resultbean) {
        ProgressInfo p = new ProgressInfo(null);
        p.position = pos;
        p.total = total;
        p.trashInfo = resultbean;
        // The message carries a reference to p, and p keeps the same trashInfo reference, so the
        // receiver sees the caller's object.
        obtainMessage(MSG_WHAT_PROGRESS, p).sendToTarget();
    }

    public void notifyFinish(boolean isUninstall){
        // The boolean is encoded as 1 or 0 in arg1 so no extra object is needed; dispatch decodes
        // it with ==1.
        int i=isUninstall?1:0;
        obtainMessage(MSG_WHAT_FINISH, i, 0).sendToTarget();
    }
}
