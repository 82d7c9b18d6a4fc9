package unnamed;

import android.content.Context;

/**
 * Base of the cache cleaning tasks: cancel flag, and progress and end reported to the listener.
 */
public abstract class BaseCacheTask {
    /**
     * Listener of a cache clean.
     */
    public interface Listener {
        void onProgress(int done, int total, ApkEntry entry);

        void onFinished(int result);
    }

    public final Context context;
    public volatile boolean canceled;
    public Listener callback;

    public BaseCacheTask(Context context) {
        this.context = context;
    }

    public void setCallback(Listener callback) {
        this.callback = callback;
    }

    /** Called before the clean starts; clears the cancel flag. */
    public void prepare() {
        canceled = false;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void notifyProgress(int done, int total, ApkEntry entry) {
        if (callback != null) {
            callback.onProgress(done, total, entry);
        }
    }

    /**
     * @param result 1 done, 0 cancelled
     */
    public void finish(int result) {
        if (callback != null) {
            callback.onFinished(result);
        }
    }
}
