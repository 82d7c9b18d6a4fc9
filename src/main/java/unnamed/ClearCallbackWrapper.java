/*
 * Forwards the start, progress and finish events of a process-clear run to an ICallbackClear, and
 * drops every event while the callback is null.
 */
package unnamed;

import com.dratetor.cleandroid.sdk.i.processclear.ICallbackClear;

public class ClearCallbackWrapper implements ProgressListener {
    public ICallbackClear callback;

    /**
     * The task argument is not stored, and only the callback is kept.
     */
    public ClearCallbackWrapper(ProcessClearTask realClearTask, ICallbackClear callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        if (this.callback != null) {
            this.callback.onStart();
        }
    }

    @Override
    public void onProgress(int index, int count, String name, int type) {
        if (this.callback != null) {
            this.callback.onProgress(index, count, name, type);
        }
    }

    @Override
    public void onFinished(int result) {
        if (this.callback != null) {
            this.callback.onFinished(result);
        }
    }
}
