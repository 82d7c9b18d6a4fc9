package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Makes the one AdManager. The top-activity tracker starts with it, so the page asking for the
 * first ad is already seen when a platform needs an activity.
 */
public final class AdSlotLoaderInitializer implements Function0<AdManager> {
    public static final AdSlotLoaderInitializer INSTANCE = new AdSlotLoaderInitializer();

    @Override
    public AdManager invoke() {
        AManager.getInstance();
        return new AdManager(null);
    }
}
