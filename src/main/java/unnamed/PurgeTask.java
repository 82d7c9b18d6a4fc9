package unnamed;

import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Purges cancelled tasks from every executor registered with SchedulerPurger and drops the ones
 * that were shut down.
 */
public final class PurgeTask implements Runnable {
    @Override
    public void run() {
        for (ScheduledThreadPoolExecutor executor : new ArrayList<>(SchedulerPurger.executorRegistry.keySet())) {
            if (executor.isShutdown()) {
                SchedulerPurger.executorRegistry.remove(executor);
            } else {
                executor.purge();
            }
        }
    }
}
