/*
 * Records one throwable as suppressed by another after rejecting null arguments, delegating to
 * Throwable.addSuppressed, which also rejects self-suppression.
 */
package unnamed;

import kotlin.internal.PlatformImplementations;
import kotlin.jvm.internal.Intrinsics;

public class SuppressingThrowableHandler extends PlatformImplementations {
    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        cause.addSuppressed(exception);
    }
}
