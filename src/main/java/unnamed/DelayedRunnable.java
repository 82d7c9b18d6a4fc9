/*
 * Runs a task on the current thread no earlier than an absolute time on the worker's clock,
 * sleeping through the gap. The task is skipped when the worker is disposed before or after the
 * wait.
 */
package unnamed;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import java.util.concurrent.TimeUnit;

public final class DelayedRunnable implements Runnable {
    public final Runnable task;
    public final Scheduler.Worker worker;
    public final long execTimeMillis;


    public DelayedRunnable(Runnable task, Scheduler.Worker worker, long execTimeMillis) {
        this.task = task;
        this.worker = worker;
        this.execTimeMillis = execTimeMillis;
    }

    @Override
    public void run() {
        if (!worker.isDisposed()) {
            long now = worker.now(TimeUnit.MILLISECONDS);

            // execTimeMillis is absolute: with now at 1000 and execTimeMillis at 1500 the thread
            // sleeps 500 ms; a time already past means no sleep.
            if (execTimeMillis > now) {
                try {
                    Thread.sleep(execTimeMillis - now);
                } catch (InterruptedException ex) {
                    // Restores the interrupt flag and passes the exception to the global handler;
                    // the task is not run.
                    Thread.currentThread().interrupt();
                    RxJavaPlugins.onError(ex);
                    return;
                }
            }

            if (!worker.isDisposed()) {
                task.run();
            }
        }
    }
}
