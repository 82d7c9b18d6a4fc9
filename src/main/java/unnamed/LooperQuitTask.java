/*
 * Marks the owning TaskScheduler finished, quits the current thread's looper, then calls the
 * scheduler's listener if one is set.
 */
package unnamed;

import android.os.Looper;

/**
 * 标记结束并退出当前线程的looper
 */
public class LooperQuitTask implements Runnable {
    public final TaskScheduler owner;

    public LooperQuitTask(TaskScheduler taskScheduler) {
        owner = taskScheduler;
    }


    @Override
    public void run() {
        TaskScheduler.setFinished(owner, true);
        // Must run on a thread that has a looper, or myLooper returns null.
        Looper.myLooper().quit();
        if (TaskScheduler.getListener(owner) != null) {
            TaskScheduler.getListener(owner).onFinished();
        }
    }
}
