package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * MainSelectTabAdHelper's companion; it holds nothing.
 */
public final class MainSelectTabAdHelperCompanion {
    public MainSelectTabAdHelperCompanion(DefaultConstructorMarker marker) {
    }
}
