package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * HoldAdCallback's companion; it holds nothing.
 */
public final class HoldAdCompanion {
    public HoldAdCompanion(DefaultConstructorMarker marker) {
    }
}
