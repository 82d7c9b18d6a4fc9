/*
 * Declares Glide's four disk-cache decision methods again as abstract, and exposes Glide's ALL,
 * NONE and AUTOMATIC strategies under other names. The static block builds a
 * RemoteDataCacheStrategy before those constants are assigned.
 */
package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

public abstract class CacheStrategy extends DiskCacheStrategy {

    public static final DiskCacheStrategy CACHE_ALL;
    public static final DiskCacheStrategy CACHE_NONE;
    public static final DiskCacheStrategy AUTO;

    static {
        // The new instance is not kept, so only its construction has any effect.
        new RemoteDataCacheStrategy();
        CACHE_ALL = DiskCacheStrategy.ALL;
        CACHE_NONE = DiskCacheStrategy.NONE;
        AUTO = DiskCacheStrategy.AUTOMATIC;
    }

    public abstract boolean isDataCacheable(DataSource dataSource);

    public abstract boolean isResourceCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy);

    public abstract boolean decodeCachedData();

    public abstract boolean decodeCachedResource();
}
