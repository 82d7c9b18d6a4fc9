package unnamed;

public abstract class UndispatchedKt {
    /**
     * coroutine is passed as both receiver and completion. A suspended result triggers the probe,
     * and either way the raw result is returned.
     */
    public static final <R> Object runUndispatched(BiInvoker<? super ProviderSource, ? super Continuation<? super R>, ? extends Object> block, Continuation<? super R> continuation) {
        UndispatchedCoroutine coroutine = new UndispatchedCoroutine(continuation.getContext(), continuation);
        Object runCancellableCoroutine = CoroutineStarterKt.runCancellableCoroutine(coroutine, coroutine, block);
        if (runCancellableCoroutine == CoroutineIntrinsicsKt.getCoroutineSuspended()) {
            CoroutineProbesKt.probeSuspended(continuation);
        }
        return runCancellableCoroutine;
    }
}
