package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Reaches the one SlotStrategyManager.
 */
public final class AdManagerCompanion {
    public AdManagerCompanion(DefaultConstructorMarker marker) {
    }

    public final SlotStrategyManager getInstance() {
        return (SlotStrategyManager) SlotStrategyManager.getLazyHolder().getValue();
    }
}
