/*
 * Converts between Kotlin Result values and coroutine state objects. A success passes through, or
 * is wrapped with a cancellation handler. A failure becomes a Deferred that holds its exception,
 * and unwrapResult turns a Deferred back into a failure Result. When stack-trace recovery is on
 * and the continuation is a CallerFrame, the exception passes through recoverStackTrace on its way
 * in or out.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletedWithCancellation;
import kotlinx.coroutines.DebugKt;
import kotlinx.coroutines.internal.StackTraceRecoveryKt;

public abstract class CoroutineResults {

    /**
     * Bit 0 of mask set means the default: no handler.
     */
    public static Object toResultWithHandler(Object result, Function1 handler, int mask, Object marker) {
        // For example, mask 1 drops the handler, while mask 0 passes it on.
        return toResultWithHandler(result, (mask & 1) != 0 ? null : handler);
    }

    /**
     * A success with a handler is wrapped in CompletedWithCancellation; a failure becomes a
     * Deferred and the handler is dropped.
     */
    public static final <T> Object toResultWithHandler(Object result, Function1<? super Throwable, Unit> handler) {
        Throwable failure = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
        if (failure == null) {
            return handler != null ? new CompletedWithCancellation(result, handler) : result;
        } else {
            return new Deferred(failure, false, 2, null);
        }
    }

    /**
     * Same conversion as the handler variant but without a handler. A failure's exception may
     * first get a recovered stack trace from the continuation.
     */
    public static final <T> Object toResultWithStack(Object result, ResumableContinuation<?> continuation) {
        Throwable failure = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
        if (failure == null) {
            return result;
        }
        return new Deferred(DebugKt.getRECOVER_STACK_TRACES() && continuation instanceof CallerFrame ? StackTraceRecoveryKt.recoverStackTrace(failure, continuation) : failure, false, 2, null);
    }


    /**
     * Any value that is not a Deferred, including one wrapped in CompletedWithCancellation, is
     * returned unchanged.
     */
    public static final <T> Object unwrapResult(Object result, Continuation<? super T> continuation) {
        if (result instanceof Deferred) {
            return ResultKt.createFailure(DebugKt.getRECOVER_STACK_TRACES() && continuation instanceof CallerFrame ? StackTraceRecoveryKt.recoverStackTrace(((Deferred) result).cause, continuation) : ((Deferred) result).cause);
        } else {
            return result;
        }
    }


}
