package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Reaches the one AdPoolManager.
 */
public final class AdRequestSenderCompanion {
    public AdRequestSenderCompanion(DefaultConstructorMarker marker) {
    }

    public final AdPoolManager getInstance() {
        return (AdPoolManager) AdPoolManager.getLazyHolder().getValue();
    }
}
