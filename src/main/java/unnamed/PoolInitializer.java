package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Makes the one AdPoolManager.
 */
public final class PoolInitializer implements Function0<AdPoolManager> {
    public static final PoolInitializer INSTANCE = new PoolInitializer();

    @Override
    public AdPoolManager invoke() {
        return new AdPoolManager(null);
    }
}
