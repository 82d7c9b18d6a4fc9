/*
 * Lazy value that may run its initializer on several threads at once but publishes only the first
 * result. Each caller that finds no value invokes the initializer and tries a compare-and-set from
 * the UNINITIALIZED_VALUE sentinel; a caller that loses returns the winner's stored value instead
 * of its own.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SafeLazy<T> implements Lazy<T>, Serializable {
    public static final AtomicReferenceFieldUpdater<SafeLazy<?>, Object> UPDATER;
    public volatile Function0<? extends T> initializer;
    // Looked up by name by UPDATER.
    public volatile Object b;

    static {
        new SafeLazyCompanion(null);
        // newUpdater fails with IllegalArgumentException unless b is a volatile reference field.
        UPDATER = (AtomicReferenceFieldUpdater) AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "b");
    }

    public SafeLazy(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this.b = UNINITIALIZED_VALUE.INSTANCE;
    }

    public boolean isInitialized() {
        return this.b != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public T getValue() {
        T t = (T) this.b;
        if (t != UNINITIALIZED_VALUE.INSTANCE) {
            return t;
        }
        Function0<? extends T> initializer = this.initializer;
        if (initializer != null) {
            T invoke = initializer.invoke();
            if (UPDATER.compareAndSet(this, UNINITIALIZED_VALUE.INSTANCE, invoke)) {
                // Dropping the initializer after success lets whatever it captured be collected; a
                // thread that then sees null falls through to b, which was set before the
                // initializer was cleared.
                this.initializer = null;
                return invoke;
            }
        }
        return (T) this.b;
    }

    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
