/*
 * A coroutine dispatcher backed by its own CoroutineScheduler, created from four settings: core
 * pool size, max pool size, idle keep-alive and name. Each dispatch path first hands the block to
 * the scheduler. If the scheduler throws RejectedExecutionException, the block goes to
 * DefaultExecutor instead, so it is still run. The scheduler is created in the constructor, after
 * the fields it reads have been assigned.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionException;

import kotlinx.coroutines.scheduling.CoroutineScheduler;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.scheduling.TaskContext;
import kotlinx.coroutines.scheduling.TasksKt;

public abstract class ExperimentalDispatcher extends ExecutorCoroutineDispatcher {

    public final int corePoolSize;
    public final int maxPoolSize;
    public final long idleKeepAliveNanos;
    public final String schedulerName;
    public CoroutineScheduler scheduler;

    public ExperimentalDispatcher(int corePoolSize, int maxPoolSize, long idleKeepAliveNanos, String schedulerName) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.idleKeepAliveNanos = idleKeepAliveNanos;
        this.schedulerName = schedulerName;
        // createScheduler reads the four fields, so it must run after they are assigned.
        scheduler = createScheduler();
    }

    public ExperimentalDispatcher(int corePoolSize,
                                  int maxPoolSize,
                                  String schedulerName,
                                  int mask,
                                  DefaultConstructorMarker marker) {
        // This follows Kotlin's default-argument pattern: each set bit in mask replaces one
        // argument with its default. For example, mask 5 (bits 1 and 4) gives
        // TasksKt.CORE_POOL_SIZE, the passed maxPoolSize and the name "DefaultDispatcher".
        this((mask & 1) != 0 ? TasksKt.CORE_POOL_SIZE : corePoolSize,
                (mask & 2) != 0 ? TasksKt.MAX_POOL_SIZE : maxPoolSize,
                (mask & 4) != 0 ? "DefaultDispatcher" : schedulerName);
    }

    public ExperimentalDispatcher(int corePoolSize, int maxPoolSize, String schedulerName) {
        // The keep-alive time always comes from TasksKt.IDLE_WORKER_KEEP_ALIVE_NS here.
        this(corePoolSize, maxPoolSize, TasksKt.IDLE_WORKER_KEEP_ALIVE_NS, schedulerName);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        try {
            // The final false argument marks the task as a normal, non-tail dispatch. Blocks sent
            // this way run in the non-blocking task context.
            scheduler.dispatch(block, TasksKt.NonBlockingContext, false);
        } catch (RejectedExecutionException e) {
            DefaultExecutor.INSTANCE.dispatch(context, block);
        }
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        try {
            // This matches dispatch except that tailDispatch is true, and the fallback uses
            // DefaultExecutor's dispatchYield.
            scheduler.dispatch(block, TasksKt.NonBlockingContext, true);
        } catch (RejectedExecutionException e) {
            DefaultExecutor.INSTANCE.dispatchYield(context, block);
        }
    }

    public final void dispatchWithContext(Runnable block, TaskContext context, boolean tailDispatch) {
        try {
            scheduler.dispatch(block, context, tailDispatch);
        } catch (RejectedExecutionException e) {
            // On rejection, the block is wrapped by the scheduler's createTask so the caller's
            // TaskContext stays attached when DefaultExecutor enqueues it.
            DefaultExecutor.INSTANCE.enqueue(scheduler.createTask(block, context));
        }
    }

    public final CoroutineScheduler createScheduler() {
        return new CoroutineScheduler(corePoolSize, maxPoolSize, idleKeepAliveNanos, schedulerName);
    }
}
