/*
 * Runs tasks that a ThreadPoolExecutor rejected on a fallback executor kept in ExecutorUtils,
 * creating that executor the first time it is needed.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PoolRejectionHandler implements RejectedExecutionHandler {
    // Rejected tasks run on a lazily created backup executor.
    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        Log.w("ThreadPoolFactory", "Exceeded ThreadPoolExecutor pool size");
        // The lock stops concurrent rejections from each creating a fallback. The fallback has 5
        // threads with a 60-second keep-alive over an unbounded queue, so extra tasks wait instead
        // of being rejected.
        synchronized (this) {
            if (ExecutorUtils.getExecutor() == null) {
                ExecutorUtils.setWorkQueue(new LinkedBlockingQueue());
                ExecutorUtils.setExecutor(new ThreadPoolExecutor(5, 5, 60L, TimeUnit.SECONDS, ExecutorUtils.getWorkQueue(), ExecutorUtils.getThreadFactory()));
            }
        }
        ExecutorUtils.getExecutor().execute(r);
    }
}
