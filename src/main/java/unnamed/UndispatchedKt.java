/*
 * Starts a block in an UndispatchedCoroutine on the caller's context, running it immediately in
 * the current thread, and returns either the block's result or the suspended marker.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.UndispatchedCoroutine;

public abstract class UndispatchedKt {
    public static final <R> Object runUndispatched(BiInvoker<? super CoroutineScope, ? super Continuation<? super R>, ? extends Object> block, Continuation<? super R> continuation) {
        UndispatchedCoroutine coroutine = new UndispatchedCoroutine(continuation.getContext(), continuation);
        Object runCancellableCoroutine = kotlinx.coroutines.intrinsics.UndispatchedKt.startUndispatchedOrReturn(coroutine, coroutine, block);
        // When the block suspends, the debug probe is told before the marker goes back to the
        // caller.
        if (runCancellableCoroutine == CoroutineIntrinsicsKt.getCoroutineSuspended()) {
            CoroutineProbesKt.probeCoroutineSuspended(continuation);
        }
        return runCancellableCoroutine;
    }
}
