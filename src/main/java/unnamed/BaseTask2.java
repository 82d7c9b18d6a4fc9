/*
 * Base for a cancellable task that reports start, progress and finish to one TaskListener set
 * through configure; each notify method does nothing while no listener is set, so configure must
 * run before notifyStart for onStart to reach anyone.
 */
package unnamed;

import android.content.Context;

public abstract class BaseTask2 {

	public boolean cancelled = false;

	public Context context;

	public TaskListener listener2;

	public StorageCleaner callback;

	public int[] options;

	public int taskType;

	public void setCallback(StorageCleaner callback) {
		this.callback = callback;
	}

	public BaseTask2(Context context) {
		this.context = context;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void notifyStart() {
		// A new run clears any earlier cancel request before the listener hears onStart.
		cancelled = false;

		if (listener2 != null) {
			listener2.onStart();
		}
	}

	public void configure(int taskType, int[] options, TaskListener listener) {
		this.taskType = taskType;
		this.options = options;
		this.listener2 = listener;
	}

	public void notifyProgress(int progress, int size, String path) {
		if (listener2 != null) {
			listener2.onProgress(progress, size, path);
		}
	}

	public void notifyFinished(int cleaned) {
		if (listener2 != null) {
			listener2.onFinished(cleaned);
		}
	}

	public void cancel() {
		// Only raises the flag that isCancelled returns; it does not stop any work by itself.
		cancelled = true;
	}
}
