package unnamed;

import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Gives each feed shown a new id, so the reports of one feed list can be told apart.
 */
public final class FeedIdGenerator {
    public static final LazyHolder HOLDER = new LazyHolder(null);
    private static final Lazy<FeedIdGenerator> INSTANCE = LazyKt.lazy(FeedIdGenerator::new);

    public static Lazy<FeedIdGenerator> instanceLazy() {
        return INSTANCE;
    }

    public String createFeedId(int pageCode) {
        return pageCode + "_" + UUID.randomUUID();
    }
}
