/*
 * Runnable that, when it runs, flushes the queue the given scheduler exposes.
 */
package unnamed;

public class DeferredFlushTask implements Runnable {
    public final TaskScheduler scheduler;

    @Override
    public void run() {
        TaskScheduler.getQueue(this.scheduler).flush();
    }

    public DeferredFlushTask(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }
}
