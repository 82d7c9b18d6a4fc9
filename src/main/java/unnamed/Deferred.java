/*
 * Pairs a Throwable with a handled flag that threads can switch from unhandled to handled at most
 * once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class Deferred {
    public final Throwable cause;
    public volatile int _handled;
    /**
     * newUpdater needs _handled to stay a volatile int field with exactly this name, or class
     * initialisation fails.
     */
    public static final AtomicIntegerFieldUpdater handledUpdater = AtomicIntegerFieldUpdater.newUpdater(Deferred.class, "_handled");

    public Deferred(Throwable cause, boolean handled) {
        this.cause = cause;
        this._handled = handled ? 1 : 0;
    }

    public final boolean isHandled() {
        return _handled != 0;
    }

    /**
     * Only the caller that moves the flag from 0 to 1 gets true; later calls get false, as does
     * any call on an object built as handled.
     */
    public final boolean markHandled() {
        return handledUpdater.compareAndSet(this, 0, 1);
    }

    @Override
    public String toString() {
        return CoroutineStringsKt.simpleName(this) + '[' + this.cause + ']';
    }


    /**
     * Bit 2 of mask marks the handled argument as omitted, so it defaults to false.
     */
    public Deferred(Throwable cause, boolean handled, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(cause, (mask & 2) != 0 ? false : handled);
    }
}
