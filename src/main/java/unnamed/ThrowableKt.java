/*
 * Adds a suppressed exception through the Kotlin platform implementations, skipping
 * self-suppression, which Throwable.addSuppressed rejects with IllegalArgumentException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.internal.PlatformImplementationsKt;

public abstract class ThrowableKt {
    public static final void addSuppressed(Throwable throwable, Throwable exception) {
        Intrinsics.checkNotNullParameter(throwable, "$this$addSuppressed");
        Intrinsics.checkNotNullParameter(exception, "exception");
        if (throwable != exception) {
            PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(throwable, exception);
        }
    }
}
