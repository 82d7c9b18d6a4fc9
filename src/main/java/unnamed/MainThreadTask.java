/*
 * Runs compute synchronously on the thread that calls run or execute. It then sends the result or
 * the thrown error, paired with this task in a ValueHolder2, to one shared CallbackHandler on the
 * main Looper. The on-methods are empty hooks for subclasses to override.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Future;

public abstract class MainThreadTask<T> implements Runnable {
    public static CallbackHandler mainHandler;

    public void onError(Throwable e) {
    }

    public void onFinish() {
    }

    public void onProgress(long value) {
    }

    public void onSubmitted(Future future) {
    }

    public void onSuccess(T result) {
    }

    public abstract T compute();

    @Override // java.lang.Runnable
    public void run() {
        execute();
    }

    public static Handler getMainHandler() {
        Handler handler;
        // Locking the class keeps concurrent first calls from creating two handlers.
        synchronized (MainThreadTask.class) {
            if (mainHandler == null) {
                mainHandler = new CallbackHandler(Looper.getMainLooper());
            }
            handler = mainHandler;
        }
        return handler;
    }

    // Posts the result (what = 1) or the error (what = 2) to the main-thread handler.
    public MainThreadTask execute() {
        System.currentTimeMillis();
        try {
            // Any Throwable from compute, Errors included, is caught and sent as message 2 rather
            // than rethrown.
            getMainHandler().obtainMessage(1, new ValueHolder2(this, (T) compute())).sendToTarget();
        } catch (Throwable e) {
            getMainHandler().obtainMessage(2, new ValueHolder2(this, e)).sendToTarget();
        } finally {
            System.currentTimeMillis();
        }
        return this;
    }
}
