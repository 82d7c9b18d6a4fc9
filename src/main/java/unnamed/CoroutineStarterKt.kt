/*
 * Helpers that run a coroutine block at once on the caller's thread and pass on its outcome.
 * runCancellableCoroutine runs the block against a cancellable continuation and wraps a thrown
 * error in a Deferred. It then returns the suspended marker or the unboxed state, or rethrows a
 * failure. runAndResume and startCoroutineUndispatched, without and with a receiver, run the block
 * between updateThreadContext and restoreThreadContext and resume the completion directly.
 */
package unnamed

import kotlin.coroutines.Continuation

// 协程启动辅助方法

fun <T, R> runCancellableCoroutine(
    scope: CancellableContinuation<T>,
    receiver: R,
    block: BiInvoker<R, Continuation<T>, Any?>
): Any? {
    scope.attachToParent()
    val result = try {
        block.invoke(receiver, scope)
    } catch (throwable: Throwable) {
        Deferred(throwable)
    }
    if (result === getCoroutineSuspended()) {
        return getCoroutineSuspended()
    }
    val resumed = scope.completeWith(result)
    // A pending state from completeWith is also reported to the caller as suspension.
    if (resumed === SuspendMarker.PENDING_STATE) {
        return getCoroutineSuspended()
    }
    if (resumed is Deferred) {
        val cause = (resumed as Deferred).cause
        val callerFrame = scope.delegate
        // The cause is thrown as is, unless stack-trace recovery is on and the delegate is a
        // CallerFrame; then a recovered exception is thrown.
        throw if (!CoroutineDebug.isStackTraceRecoveryEnabled() ||
            callerFrame !is CallerFrame
        ) cause else StackTraceRecovery.recover(cause, callerFrame)
    }
    return SuspendMarker.unboxState(resumed)
}

fun <T> runAndResume(block: Caster<Continuation<T>, Any?>, completion: Continuation<T>) {
    probeCreated(completion)
    var step = 0
    val result = try {
        val context = completion.context
        var countOrElement = updateThreadContext(context, null)
        try {
            block.invoke(completion)
        } finally {
            // Runs in finally, so the thread context is restored even when the block throws.
            restoreThreadContext(context, countOrElement)
        }
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        return
    }
    // A suspended result is not resumed here; any other value, null included, resumes the
    // completion with success.
    if (result !== getCoroutineSuspended()) {
        step = 1
    }
    if (step != 0) {
        completion.resumeWith(Result.success(result as T))
    }
}

fun <R, T> startCoroutineUndispatched(
    block: BiInvoker<R, Continuation<T>, Any?>,
    receiver: R,
    completion: Continuation<T>
) {
    probeCreated(completion)
    var step = 0
    val result = try {
        val context = completion.context
        var countOrElement = updateThreadContext(context, null)
        try {
            block.invoke(receiver, completion)
        } finally {
            restoreThreadContext(context, countOrElement)
        }
    } catch (throwable: Throwable) {
        completion.resumeWith(Result.failure(throwable))
        return
    }
    if (result !== getCoroutineSuspended()) {
        step = 1
    }
    if (step != 0) {
        completion.resumeWith(Result.success(result as T))
    }
}
