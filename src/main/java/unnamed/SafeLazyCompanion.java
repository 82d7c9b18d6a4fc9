package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The companion of SafeLazy; it holds nothing.
 */
public final class SafeLazyCompanion {
    public SafeLazyCompanion(DefaultConstructorMarker marker) {
    }
}
