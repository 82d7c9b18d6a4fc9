package unnamed;

import kotlin.jvm.internal.Intrinsics;

public class SuppressingThrowableHandler extends ThrowableStrategy {
    @Override
    public void recordSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Throws IllegalArgumentException if both are the same object; otherwise exception appears
        // under Suppressed in cause's stack trace.
        cause.addSuppressed(exception);
    }
}
