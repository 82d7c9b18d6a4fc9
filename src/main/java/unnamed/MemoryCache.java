/*
 * Shared in-memory cache of Lottie compositions keyed by string, with least-recently-used
 * eviction. Null keys are never stored and always read back as null.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.collection.LruCache;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MemoryCache {

  public static final MemoryCache INSTANCE = new MemoryCache();

  public final LruCache<String, LottieComposition> cache;

  @VisibleForTesting
  public MemoryCache() {
    // Room for 20 entries; the 21st put evicts the least recently used one.
    cache = new LruCache<>(20);
  }

  public static MemoryCache getInstance() {
      return INSTANCE;
  }

  @Nullable
  public LottieComposition get(@Nullable String key) {
    if (key == null) {
      return null;
    }
    return this.cache.get(key);
  }

  public void put(@Nullable String key, LottieComposition value) {
    if (key == null) {
      return;
    }
    this.cache.put(key, value);
  }
}
