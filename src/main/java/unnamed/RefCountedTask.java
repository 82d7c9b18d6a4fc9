/*
 * Coroutine dispatcher base that counts users in a single long and keeps an optional FIFO queue of
 * dispatched tasks. An increment with true adds 2^32 and one with false adds 1, so the high and
 * low halves count the two kinds separately. Only false increments set closeRequested. When a
 * decrement brings the count to zero, shutdown runs if closeRequested was set. The queue is
 * created on the first addCallback and drained one task per runNextCallback call; subclasses
 * supply shutdown and processNextEvent.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DebugKt;
import kotlinx.coroutines.DispatchedTask;
import kotlinx.coroutines.internal.ArrayQueue;

public abstract class RefCountedTask extends CoroutineDispatcher {
    public boolean closeRequested;
    public ArrayQueue<DispatchedTask<?>> callbacks;
    public long useCount;

    public abstract void shutdown();

    /**
     * Weight of one use: 2^32 for true and 1 for false. Up to 2^32 - 1 false-weighted uses
     * therefore fit below a single true-weighted one.
     */
    public final long useCountFor(boolean regular) {
        return regular ? 4294967296L : 1L;
    }

    /**
     * Default-argument bridge: mask bit 1 means the argument was omitted, which makes it false. A
     * non-null obj marks a super call, which is rejected.
     */
    public static void incrementUseCount$default(RefCountedTask refCountedTask, boolean unconfined, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: incrementUseCount");
        }
        if ((mask & 1) != 0) {
            unconfined = false;
        }
        refCountedTask.incrementUseCount(unconfined);
    }

    public final void incrementUseCount(boolean unconfined) {
        this.useCount += useCountFor(unconfined);
        if (!unconfined) {
            // Nothing here clears the flag, so once any false-weighted use is registered, a later
            // drop to zero calls shutdown.
            this.closeRequested = true;
        }
    }

    public static void decrementUseCount$default(RefCountedTask refCountedTask, boolean unconfined, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: decrementUseCount");
        }
        if ((mask & 1) != 0) {
            unconfined = false;
        }
        refCountedTask.decrementUseCount(unconfined);
    }

    public final void decrementUseCount(boolean unconfined) {
        this.useCount -= useCountFor(unconfined);
        // The count stays positive while any use of either weight is outstanding. For example,
        // increment(true), increment(false), decrement(false) leaves 2^32 and closes nothing.
        if (this.useCount > 0) {
            return;
        }
        // With coroutine assertions enabled, a count below zero (more decrements than increments)
        // throws AssertionError.
        if (DebugKt.getASSERTIONS_ENABLED() && !(this.useCount == 0)) {
            throw new AssertionError();
        }
        if (this.closeRequested) {
            shutdown();
        }
    }

    /**
     * True while at least one true-weighted use is outstanding, since one such use alone reaches
     * 2^32.
     */
    public final boolean hasFullCount() {
        return this.useCount >= useCountFor(true);
    }

    public long getNextDelay() {
        ArrayQueue<DispatchedTask<?>> taskQueue = this.callbacks;
        // 0 means a queued task can run now; Long.MAX_VALUE means nothing is queued.
        return !(taskQueue == null || taskQueue.isEmpty()) ? 0L : Long.MAX_VALUE;
    }

    public final void addCallback(DispatchedTask<?> task) {
        ArrayQueue<DispatchedTask<?>> taskQueue = this.callbacks;
        if (taskQueue == null) {
            taskQueue = new ArrayQueue<>();
            this.callbacks = taskQueue;
        }
        taskQueue.addLast(task);
    }

    public final boolean isCallbackQueueEmpty() {
        ArrayQueue<DispatchedTask<?>> taskQueue = this.callbacks;
        return taskQueue != null ? taskQueue.isEmpty() : true;
    }

    /**
     * Runs at most one task on the calling thread and reports whether one ran, so draining the
     * queue takes repeated calls until false.
     */
    public final boolean runNextCallback() {
        ArrayQueue<DispatchedTask<?>> taskQueue = this.callbacks;
        if (taskQueue != null) {
            DispatchedTask task = (DispatchedTask) taskQueue.removeFirstOrNull();
            if (task != null) {
                task.run();
                return true;
            }
        }
        return false;
    }

    public abstract long processNextEvent();

    public boolean isDaemon() {
        return false;
    }
}
