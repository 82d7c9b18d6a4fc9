package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Makes the one SlotStrategyManager.
 */
public final class SlotStrategyManagerFactory implements Function0<SlotStrategyManager> {
    public static final SlotStrategyManagerFactory instance = new SlotStrategyManagerFactory();

    @Override
    public SlotStrategyManager invoke() {
        return new SlotStrategyManager(null);
    }
}
