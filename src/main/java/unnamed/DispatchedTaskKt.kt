/*
 * Chooses how a DispatchTask hands its result to its continuation: through the continuation's
 * dispatcher, through the thread's event loop in unconfined mode, or by a direct resume. dispatch
 * picks the path. runUnconfined either queues the task on an active unconfined loop or resumes it
 * and drains queued unconfined events until none are left. resume turns the task's taken state
 * into a Result and, when asked, applies the thread context around the call.
 */
package unnamed

import kotlin.coroutines.Continuation

/**
 * Runs this task in the given [mode]; mode `4` resumes it in place without a dispatcher.
 */
fun <T> DispatchTask<T>.dispatch(mode: Int) {
    assert { mode != -1 }
    val delegate: Continuation<T> = delegate
    val undispatched = mode == 4
    // The dispatcher is used only when the mode is not 4, the delegate is a
    // DispatchedContinuation, and both modes agree on cancellability. For example, mode 0 with
    // resumeMode 1 disagrees, so the task resumes directly.
    if (!undispatched && delegate is DispatchedContinuation<T> && mode.isCancellableMode == resumeMode.isCancellableMode) {
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, this)
        } else {
            runUnconfined()
        }
    } else {
        resume(delegate, undispatched)
    }
}

internal fun <T> DispatchTask<T>.runUnconfined() {
    val eventLoop = EventLoopHolder.eventLoop()
    // When an unconfined loop is already running on this thread, the task joins its queue instead
    // of resuming nested.
    if (eventLoop.isUnconfinedLoopActive) {
        eventLoop.dispatchUnconfined(this)
    } else {
        // The use count brackets both the resume and the drain. Errors go to handleFatalException,
        // and finally always lowers the count.
        eventLoop.incrementUseCount(unconfined = true)
        try {
            resume(delegate, true)
            while (true) {
                if (!eventLoop.processUnconfinedEvent()) break
            }
        } catch (e: Throwable) {
            handleFatalException(e, null)
        } finally {
            eventLoop.decrementUseCount(unconfined = true)
        }
    }
}

fun <T> DispatchTask<T>.resume(delegate: Continuation<T>, useMode: Boolean) {
    val state = takeState()
    val exception = getException(state)
    val result: Result<T> = if (exception != null)
        Result.failure(exception) else Result.success(getSuccessfulResult(state))
    when {
        // In this branch the delegate must be a DispatchedContinuation, and its saved thread
        // context is restored even if resumeWith throws.
        useMode -> {
            // Resume the wrapped continuation with its thread context applied
            val dispatched = delegate as DispatchedContinuation<T>
            val context = dispatched.context
            val oldValue = updateThreadContext(context, dispatched.threadContextState)
            try {
                dispatched.continuation.resumeWith(result)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        }
        else -> delegate.resumeWith(result)
    }
}

/**
 * Modes 1 and 2 are cancellable, and only mode 2 is also reusable.
 */
val Int.isCancellableMode
    get() = this == 1 || this == 2

val Int.isReusableMode
    get() = this == 2
