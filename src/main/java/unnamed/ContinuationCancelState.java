/*
 * Completed-exceptionally state for a cancelled continuation, carrying a one-shot resume flag that
 * is updated atomically.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletedExceptionally;

public final class ContinuationCancelState extends CompletedExceptionally {
    public static final AtomicIntegerFieldUpdater resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(ContinuationCancelState.class, "_resumed");
    public volatile int _resumed = 0;

    public ContinuationCancelState(Continuation<?> delegate, Throwable cause, boolean handled) {
        // Without a cause, it records a CancellationException that names the delegate.
        super(cause != null ? cause : new CancellationException("Continuation " + delegate + " was cancelled normally"), handled);
    }

    /**
     * Atomically flips the flag from 0 to 1, so only the first caller gets true.
     */
    public final boolean tryResume() {
        return resumedUpdater.compareAndSet(this, 0, 1);
    }
}
