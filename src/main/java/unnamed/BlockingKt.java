/*
 * Runs a suspending block to completion on the calling thread: it picks an event loop, builds the
 * job's context from the caller's context, starts the job, then blocks until the result is ready.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineStart;

public abstract class BlockingKt {
    /**
     * Default-argument bridge: when bit 0 of mask is set, the passed context is ignored and the
     * empty context is used, so mask 1 gives EmptyCoroutineContext while mask 0 keeps
     * coroutineContext; marker is not read.
     */
    public static Object runBlocking$default(ExecutionContext coroutineContext, BiInvoker block, int mask, Object marker) throws InterruptedException {
        return BlockingBuilders.runBlocking((mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext, block);
    }

    public static final <T> T runBlocking(ExecutionContext coroutineContext, BiInvoker<? super ProviderSource, ? super SuspendCallback<? super T>, ? extends Object> block) throws InterruptedException {
        ExecutionContext coroutineContext2;
        RefCountedTask eventLoop;
        Thread currentThread = Thread.currentThread();
        ReactiveSource interceptor = coroutineContext.get(ReactiveSource.DEFAULT_SCHEDULER);
        // No interceptor under that key: a loop is obtained from DispatcherHolder and added to the
        // context, so dispatch goes through it.
        if (interceptor == null) {
            eventLoop = DispatcherHolder.holder.obtainLoop();
            coroutineContext2 = CoroutineUtils.newCoroutineContext(DefaultScope.instance, coroutineContext.plus(eventLoop));
        } else {
            eventLoop = null;
            // An existing interceptor becomes the loop only if it is a RefCountedTask reporting
            // isDaemon(); otherwise the holder's current loop is used, and in both cases no loop
            // is added to the context.
            RefCountedTask candidate = !(interceptor instanceof RefCountedTask) ? null : (RefCountedTask) interceptor;
            if (candidate != null) {
                if (candidate.isDaemon()) {
                    eventLoop = candidate;
                }
                if (eventLoop == null) {
                    eventLoop = DispatcherHolder.holder.currentLoop();
                }
            } else {
                eventLoop = DispatcherHolder.holder.currentLoop();
            }
            coroutineContext2 = CoroutineUtils.newCoroutineContext(DefaultScope.instance, coroutineContext);
        }
        BlockingJob blockingJob = new BlockingJob<>(coroutineContext2, currentThread, eventLoop);
        blockingJob.start(CoroutineStart.DEFAULT, blockingJob, block);
        return (T) blockingJob.awaitBlocking();
    }
}
