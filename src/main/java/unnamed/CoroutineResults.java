package unnamed;

import kotlin.Result;

public abstract class CoroutineResults {

    /**
     * Bit 0 of i set means the default: no handler.
     */
    public static Object toResultWithHandler(Object obj, Caster caster, int i, Object functionalInterface) {
        return toResultWithHandler(obj, (i & 1) != 0 ? null : caster);
    }

    /**
     * A success with a handler is wrapped in HandledResult; a failure becomes a Deferred and the
     * handler is dropped.
     */
    public static final <T> Object toResultWithHandler(Object result, Caster<? super Throwable, Unit> handler) {
        Throwable failure = Result.exceptionOrNull_impl(result);
        if (failure == null) {
            return handler != null ? new HandledResult(result, handler) : result;
        } else {
            return new Deferred(failure, false, 2, null);
        }
    }

    public static final <T> Object toResultWithStack(Object result, ResumableContinuation<?> ResumableContinuation) {
        Throwable failure = Result.exceptionOrNull_impl(result);
        if (failure == null) {
            return result;
        }
        // The stack is recovered only when recovery is enabled and the continuation is a
        // CallerFrame; otherwise the cause is kept unchanged.
        return new Deferred(CoroutineDebug.isStackTraceRecoveryEnabled() && ResumableContinuation instanceof CallerFrame ? StackTraceRecovery.recover(failure, (CallerFrame) ResumableContinuation) : failure, false, 2, null);
    }


    /**
     * A Deferred turns back into a failed Result; any other value becomes a successful Result
     * holding it.
     */
    public static final <T> Object unwrapResult(Object result, Continuation<? super T> continuation) {
        if (result instanceof Deferred) {
            Result.Companion companion = Result.Companion;
            return Result.constructor_impl(ResultUtils.createFailure(CoroutineDebug.isStackTraceRecoveryEnabled() && continuation instanceof CallerFrame ? StackTraceRecovery.recover(((Deferred) result).cause, (CallerFrame) continuation) : ((Deferred) result).cause));
        } else {
            Result.Companion companion2 = Result.Companion;
            return Result.constructor_impl(result);
        }
    }


}
