/*
 * Static holder for a shared work queue and pool executor, plus factories that build pools with
 * the common thread factory. The setters store their argument and return it, so a caller can
 * assign and use it in one expression. Nothing in this class creates the stored queue or executor.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorUtils {
    public static LinkedBlockingQueue<Runnable> workQueue;
    public static ThreadPoolExecutor executor;
    public static final ThreadFactory threadFactory = new PoolThreadFactory();
    public static final RejectedExecutionHandler rejectedHandler = new PoolRejectionHandler();

    public static LinkedBlockingQueue<Runnable> setWorkQueue(LinkedBlockingQueue<Runnable> workQueue2) {
        workQueue = workQueue2;
        return workQueue2;
    }

    public static LinkedBlockingQueue<Runnable> getWorkQueue() {
        return workQueue;
    }

    public static ThreadFactory getThreadFactory() {
        return threadFactory;
    }

    public static ThreadPoolExecutor getExecutor() {
        return executor;
    }

    public static ThreadPoolExecutor setExecutor(ThreadPoolExecutor e) {
        executor = e;
        return e;
    }

    public static ThreadPoolExecutor newThreadPool(int corePoolSize, int maxPoolSize) {
        // Idle threads above the core size end after 60 seconds. The queue is unbounded, so the
        // pool does not grow past corePoolSize, and the rejection handler only runs once the pool
        // is shut down.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), getThreadFactory());
        pool.setRejectedExecutionHandler(rejectedHandler);
        return pool;
    }

    public static ScheduledThreadPoolExecutor newScheduledPool(int corePoolSize) {
        // This pool shares the thread factory but not the rejection handler, so it keeps the
        // default handler.
        return new ScheduledThreadPoolExecutor(corePoolSize, getThreadFactory());
    }
}
