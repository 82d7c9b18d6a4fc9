package unnamed;

import java.util.concurrent.RejectedExecutionException;

import kotlinx.coroutines.scheduling.CoroutineScheduler;

public abstract class ExperimentalDispatcher extends AbstractCloseableJob {

    public final int corePoolSize;
    public final int maxPoolSize;
    public final long idleKeepAliveNanos;
    public final String schedulerName;
    public CoroutineScheduler scheduler;

    /**
     * All four fields are assigned before createScheduler runs, because it reads every one of
     * them.
     */
    public ExperimentalDispatcher(int corePoolSize, int maxPoolSize, long idleKeepAliveNanos, String schedulerName) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.idleKeepAliveNanos = idleKeepAliveNanos;
        this.schedulerName = schedulerName;
        scheduler = createScheduler();
    }

    public ExperimentalDispatcher(int corePoolSize,
                                  int maxPoolSize,
                                  String schedulerName,
                                  int mask,
                                  DefaultConstructorMarker marker) {
        // Each set bit in mask swaps in a default: 1 for the core size, 2 for the max size, 4 for
        // the name. With mask 5, only maxPoolSize comes from the caller.
        this((mask & 1) != 0 ? SchedulerConfig.CORE_POOL_SIZE : corePoolSize,
                (mask & 2) != 0 ? SchedulerConfig.MAX_POOL_SIZE : maxPoolSize,
                (mask & 4) != 0 ? "DefaultDispatcher" : schedulerName);
    }

    public ExperimentalDispatcher(int corePoolSize, int maxPoolSize, String schedulerName) {
        this(corePoolSize, maxPoolSize, SchedulerConfig.IDLE_KEEP_ALIVE_NANOS, schedulerName);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        try {
            // Mask 6 leaves both the task context and tailDispatch at their defaults.
            CoroutineScheduler.dispatch$default(scheduler, block, null, false, 6, null);
        } catch (RejectedExecutionException e) {
            // A block the scheduler rejects goes to the fallback executor, so it is still run.
            FallbackExecutor.INSTANCE.dispatch(context, block);
        }
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        try {
            // Mask 2 defaults only the task context, so the true passed for tailDispatch is used.
            CoroutineScheduler.dispatch$default(scheduler, block, null, true, 2, null);
        } catch (RejectedExecutionException e) {
            FallbackExecutor.INSTANCE.dispatchYield(context, block);
        }
    }

    public final void dispatchWithContext(Runnable block, TaskContext context, boolean tailDispatch) {
        try {
            scheduler.dispatch(block, context, tailDispatch);
        } catch (RejectedExecutionException e) {
            // Wrapping with createTask keeps the task context attached to the block on the
            // fallback path.
            FallbackExecutor.INSTANCE.enqueue(scheduler.createTask(block, context));
        }
    }

    public final CoroutineScheduler createScheduler() {
        return new CoroutineScheduler(corePoolSize, maxPoolSize, idleKeepAliveNanos, schedulerName);
    }
}
