/*
 * Keeps a synchronized listener list and delivers each dispatched code with a Bundle to every
 * listener on the main thread.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {
    public List<BundleResultCallback> listeners = new ArrayList();

    public void dispatch(final int i, final Object... args) {
        // The Thread is only posted as a Runnable, so its run executes on the main looper and no
        // new thread is started.
        new Handler(Looper.getMainLooper()).post(new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (EventDispatcher.this.listeners) {
                    for (BundleResultCallback bundleResultCallback : EventDispatcher.this.listeners) {
                        try {
                            // Only args[0] is passed, cast to Bundle; a missing or non-Bundle
                            // argument throws inside the try, so it is logged per listener and the
                            // rest still run.
                            bundleResultCallback.onResult(i, (Bundle) args[0]);
                        } catch (Exception e) {
                            Logger.tag(AuthConfig.TAG).error(e);
                        }
                    }
                }
            }
        }, ""));
    }

    public void addListener(BundleResultCallback bundleResultCallback) {
        synchronized (this.listeners) {
            this.listeners.add(bundleResultCallback);
        }
    }
}
