/*
 * Runs SyncHelper.autoSyncAccount with true for a context held only weakly, so a queued task does
 * not keep the context alive. The task does nothing once that context is collected.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

public class ContextRefreshTask implements Runnable {
    public final WeakReference<Context> contextRef;

    public ContextRefreshTask(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void run() {
        if (this.contextRef.get() != null) {
            SyncHelper.autoSyncAccount(this.contextRef.get(), true);
        }
    }
}
