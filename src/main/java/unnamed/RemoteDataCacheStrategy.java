/*
 * Glide disk cache strategy that caches raw data only when it came from the network. It caches
 * decoded resources unless they came from the resource disk cache or memory, and it decodes from
 * both caches.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

public class RemoteDataCacheStrategy extends CacheStrategy {
    @Override
    public boolean isDataCacheable(DataSource dataSource) {
        return dataSource == DataSource.REMOTE;
    }

    @Override
    public boolean isResourceCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
        return (dataSource == DataSource.RESOURCE_DISK_CACHE || dataSource == DataSource.MEMORY_CACHE) ? false : true;
    }

    @Override
    public boolean decodeCachedResource() {
        return true;
    }

    @Override
    public boolean decodeCachedData() {
        return true;
    }
}
