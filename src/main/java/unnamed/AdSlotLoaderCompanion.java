package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Reaches the one AdManager.
 */
public final class AdSlotLoaderCompanion {
    public AdSlotLoaderCompanion(DefaultConstructorMarker marker) {
    }

    public final AdManager getInstance() {
        return (AdManager) AdManager.getInstanceLazy().getValue();
    }
}
