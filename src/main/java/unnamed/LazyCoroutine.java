/*
 * Coroutine whose block does not run in the constructor. The stored continuation comes from the
 * block, with this coroutine passed as the two other arguments. It is started through
 * CancellableStarter when onCancellation is called.
 */
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

public final class LazyCoroutine<T> extends BaseCoroutine<T> {

    public final Continuation<Unit> continuation;

    public LazyCoroutine(CoroutineContext parentContext, BiInvoker<? super ProviderSource, ? super Continuation<? super T>, ? extends Object> block) {
        super(parentContext, false);
        this.continuation = IntrinsicsKt__IntrinsicsJvmKt.a(block, this, this);
    }

    @Override
    public void onCancellation() {
        CancellableStarter.startCancellable(continuation, this);
    }

}
