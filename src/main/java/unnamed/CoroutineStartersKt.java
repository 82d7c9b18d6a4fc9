/*
 * Starts a suspending function as a new coroutine whose result or failure goes to the given
 * completion. Each method builds the coroutine without interception, wraps it with the interceptor
 * from the completion's context, then resumes it with Unit so the body starts running.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

public abstract class CoroutineStartersKt {
    public static final <T> void startCoroutine(Function1<? super Continuation<? super T>, ? extends Object> startCoroutine, Continuation<? super T> completion) {
        Intrinsics.checkNotNullParameter(startCoroutine, "$this$startCoroutine");
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Intercepting before the first resume lets the context's interceptor decide where the
        // body starts, instead of the calling thread.
        Continuation continuation = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(startCoroutine, completion));
        continuation.resumeWith(Unit.INSTANCE);
    }

    public static final <R, T> void startCoroutineWithReceiver(BiInvoker<? super R, ? super Continuation<? super T>, ? extends Object> startCoroutine, R r, Continuation<? super T> completion) {
        Intrinsics.checkNotNullParameter(startCoroutine, "$this$startCoroutine");
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Same start sequence, with r passed as the function's receiver.
        Continuation continuation = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(startCoroutine, r, completion));
        continuation.resumeWith(Unit.INSTANCE);
    }
}
