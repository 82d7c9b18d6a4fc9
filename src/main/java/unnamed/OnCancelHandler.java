/*
 * Wraps a cancellation callback as a node attached to a CoroutineJob and makes sure the callback
 * runs at most once, however many calls or threads deliver the cancel. Both onCancel and the
 * generic invoke entry lead to the same guarded call.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class OnCancelHandler extends JobNodeBase<CoroutineJob> {
    public static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(OnCancelHandler.class, "_invoked");
    public final Caster<Throwable, Unit> handler;
    /**
     * 0 until the handler has run, then 1; only the caller that moves it from 0 to 1 runs the handler.
     */
    public volatile int _invoked;

    public OnCancelHandler(CoroutineJob jobNodeBase, Caster<? super Throwable, Unit> caster) {
        super(jobNodeBase);
        this.handler = (Caster<Throwable, Unit>) caster;
        this._invoked = 0;
    }

    @Override
    public void onCancel(Throwable cause) {
        // compareAndSet lets exactly one caller make the 0→1 change; later or concurrent callers
        // see 1 and skip the handler.
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            this.handler.invoke(cause);
        }

    }

    @Override
    public Object invoke(Object obj) {
        onCancel((Throwable) obj);
        return Unit.INSTANCE;

    }

    @Override
    public String toString() {
        return "InvokeOnCancelling[" + CoroutineStringsKt.simpleName(this) + "@" + CoroutineStringsKt.identityHex(this) + "]";

    }
}
