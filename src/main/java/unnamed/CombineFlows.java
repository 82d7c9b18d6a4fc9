/*
 * Runs the combine block undispatched in the caller's coroutine and returns either the suspension
 * marker or Unit.
 */
package unnamed;

import kotlinx.coroutines.flow.internal.CombineKt$combineInternal$2;

public abstract class CombineFlows {
    public static final <R, T> Object combine(Request2<? super R> request2, Handler2<? extends T>[] handler2Arr, ValueProvider<T[]> valueProvider, TriFunction<? super Request2<? super R>, ? super T[], ? super Continuation<? super Unit>, ? extends Object> triFunction, Continuation<? super Unit> continuation) {
        Object runUndispatched = UndispatchedKt.runUndispatched(new CombineKt$combineInternal$2(request2, handler2Arr, valueProvider, triFunction, null), continuation);
        // Any result other than the marker means the block finished without suspending, so the
        // function completes with Unit instead of that value.
        if (runUndispatched != CoroutineIntrinsicsKt.getCoroutineSuspended()) {
            return Unit.INSTANCE;
        }
        return runUndispatched;
    }
}
