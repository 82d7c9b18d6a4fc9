/*
 * Helpers that resume a DispatchedContinuation either through its dispatcher or inline on the
 * current thread's RefCountedTask event loop. dispatchResume first asks the dispatcher whether
 * dispatch is needed. If it is, it stores the result with resumeMode 1 and hands the continuation
 * over. Otherwise it either queues the continuation on the event loop when hasFullCount is true,
 * or bumps the loop's use count, resumes inline, drains queued callbacks and drops the count
 * again. executeUnconfined follows the same inline pattern for a Unit result. The two marker
 * tokens are created once and shared as static constants.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Result;

public abstract class ContinuationDispatchKt {
    public static final ChannelToken undefinedMarker;
    public static final ChannelToken reusableClaimedMarker;

    public static final ChannelToken getUndefinedMarker() {
        return undefinedMarker;
    }

    /**
     * Returns true only when the continuation was queued on the event loop. It returns false both
     * when the callback queue is empty (nothing runs) and after running inline.
     */
    public static final boolean executeUnconfined(final DispatchedContinuation<? super Unit> $this$executeUnconfined) {
        final Unit contState = Unit.INSTANCE;
        CoroutineDebug.isAssertionsEnabled();
        final RefCountedTask eventLoop = DispatcherHolder.holder.getEventLoop();
        if (eventLoop.isCallbackQueueEmpty()) {
            return false;
        }
        if (eventLoop.hasFullCount()) {
            // The result and resumeMode are set before queueing because the loop resumes the task
            // later from these fields.
            $this$executeUnconfined.result = contState;
            $this$executeUnconfined.resumeMode = 1;
            eventLoop.addCallback((DispatchTask) $this$executeUnconfined);
            return true;
        }
        // Each increment is matched by exactly one decrement: on the normal path below, or just
        // before rethrowing when cancelWith itself fails.
        eventLoop.incrementUseCount(true);
        try {
            $this$executeUnconfined.run();
            // Drains every queued callback so that work queued during run executes before this
            // call returns.
            while (eventLoop.runNextCallback()) {}
        } catch (Throwable e) {
            try {
                // A throwable from run or the drain goes to cancelWith instead of propagating.
                // Only a second failure inside cancelWith escapes.
                $this$executeUnconfined.cancelWith(e, null);
            } catch (Throwable e1) {
                eventLoop.decrementUseCount(true);
                throw e1;
            }
        }
        eventLoop.decrementUseCount(true);
        return false;
    }

    public static void dispatchResume$default(final Continuation dispatchResume, final Object o, Caster caster, final int n, final Object ignored) {
        // Bit 0x2 of n marks the caster argument as omitted. For example, n = 2 passes null and n
        // = 0 passes caster through; the last parameter is not read.
        dispatchResume(dispatchResume, o, (n & 0x2) != 0x0 ? null : caster);
    }

    public static final <T> void dispatchResume(final Continuation<? super T> dispatchResume, final Object o, final Caster<? super Throwable, Unit> caster) {
        if (!(dispatchResume instanceof DispatchedContinuation)) {
            // A continuation that is not a DispatchedContinuation resumes directly with o,
            // skipping both dispatcher and event loop.
            dispatchResume.resumeWith(o);
            return;
        }
        final DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) dispatchResume;
        // The combined result with handler is what the dispatched or queued paths store, while the
        // inline path below resumes with the original o.
        final Object resultWithHandler = CoroutineResults.toResultWithHandler(o, caster);
        if (dispatchedContinuation.dispatcher.isDispatchNeeded(dispatchedContinuation.getContext())) {
            dispatchedContinuation.result = resultWithHandler;
            dispatchedContinuation.resumeMode = 1;
            dispatchedContinuation.dispatcher.dispatch(dispatchedContinuation.getContext(), dispatchedContinuation);
            return;
        }
        CoroutineDebug.isAssertionsEnabled();
        final RefCountedTask eventLoop = DispatcherHolder.holder.getEventLoop();
        if (eventLoop.hasFullCount()) {
            dispatchedContinuation.result = resultWithHandler;
            dispatchedContinuation.resumeMode = 1;
            eventLoop.addCallback((DispatchTask) dispatchedContinuation);
        }
        else {
            eventLoop.incrementUseCount(true);
            try {
                final CoroutineJob coroutineJob = dispatchedContinuation.getContext().get(CoroutineJob.KEY);
                int n2;
                // If the context's job exists but is no longer active, the continuation is
                // cancelled and resumed with a failure carrying the job's CancellationException
                // instead of o. n2 = 1 records this, so the normal resume is skipped.
                if (coroutineJob != null && !coroutineJob.isActive()) {
                    final CancellationException cancellationException = coroutineJob.getCancellationException();
                    dispatchedContinuation.cancelWith(resultWithHandler, cancellationException);
                    final Result.Companion companion = Result.Companion;
                    dispatchedContinuation.resumeWith(Result.constructor_impl(ResultUtils.createFailure(cancellationException)));
                    n2 = 1;
                }
                else {
                    n2 = 0;
                }
                if (n2 == 0) {
                    final CoroutineContext context = dispatchedContinuation.getContext();
                    // The thread context is switched for the resume and restored in the finally
                    // block even if resumeWith throws.
                    final Object updateThreadContext = ThreadContextKt.updateThreadContext(context, dispatchedContinuation.countOrElement);
                    try {
                        dispatchedContinuation.continuation.resumeWith(o);
                        final Unit instance = Unit.INSTANCE;
                    }
                    finally {
                        ThreadContextKt.restoreThreadContext(context, updateThreadContext);
                    }
                }
                // Runs callbacks queued during the resume before the use count is released.
                while (eventLoop.runNextCallback()) {}
            }
            catch (Throwable e) {
                try {
                    dispatchedContinuation.cancelWith(e, null);
                }
                catch (Throwable e1) {
                    eventLoop.decrementUseCount(true);
                    throw e1;
                }
            }
            // Pairs with the increment at the start of the inline branch on the non-throwing path.
            eventLoop.decrementUseCount(true);
        }
    }

    static {
        // getUndefinedMarker returns the first token. Both tokens are built once here with fixed
        // labels.
        undefinedMarker = new ChannelToken("UNDEFINED");
        reusableClaimedMarker = new ChannelToken("REUSABLE_CLAIMED");
    }
}
