package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazySingleton {
    public static final InstanceHolder Companion = new InstanceHolder(null);
    private static final Lazy<LazySingleton> LAZY_INSTANCE = LazyKt.lazy(LazySingleton::new);

    public static Lazy<LazySingleton> getLazyInstance() {
        return LAZY_INSTANCE;
    }
}
