package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Numbered background threads for the pools of ExecutorUtils. */
public final class PoolThreadFactory implements ThreadFactory {
    public final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "ThreadPoolFactory-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
