/*
 * Receives the result of removing a package's cache data. The callback sets completed and
 * succeeded while holding this object's lock, then wakes every thread waiting on it.
 */
package unnamed;

import android.content.pm.IPackageDataObserver;

public class CacheClearObserver extends IPackageDataObserver.Stub {

    public boolean completed = false;
    public boolean succeeded = false;

    public CacheClearObserver(AppCacheCleaner appCacheCleaner) {
    }

    @Override
    public void onRemoveCompleted(String packageName, boolean success) {
        synchronized (this) {
            this.completed = true;
            this.succeeded = success;
            // Both flags are written before notifyAll, so a waiter that wakes under this lock
            // reads the final values.
            notifyAll();
        }
    }
}
