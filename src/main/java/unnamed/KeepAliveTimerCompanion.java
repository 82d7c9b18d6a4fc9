package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * KeepAliveTimer's companion; it holds nothing.
 */
public final class KeepAliveTimerCompanion {
    public KeepAliveTimerCompanion(DefaultConstructorMarker marker) {
    }
}
