package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

public abstract class CacheStrategy {

    public static final CacheStrategy CACHE_ALL;
    public static final CacheStrategy CACHE_NONE;
    public static final CacheStrategy AUTO;

    static {
        new RemoteDataCacheStrategy();
        CACHE_ALL = new AllStrategy();
        CACHE_NONE = new DataOnlyStrategy();
        new ResourceOnlyStrategy();
        AUTO = new AutomaticStrategy();
    }

    public abstract boolean isDataCacheable(DataSource dataSource);

    public abstract boolean isCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy);

    public abstract boolean isDataCachingEnabled();

    public abstract boolean isResourceCachingEnabled();
}
