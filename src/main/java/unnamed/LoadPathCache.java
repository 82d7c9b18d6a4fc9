/*
 * Caches Glide LoadPath objects keyed by the data, resource and transcode class triple, guarding
 * the map with its own lock. A null path is stored as the emptyLoadPath marker, so null from
 * getLoadPath means not cached yet, while isEmptyLoadPath detects a triple already known to have
 * no path. Lookups borrow one reusable MultiClassKey instead of allocating a key for each call.
 */
package unnamed;

import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.util.MultiClassKey;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
  public static final LoadPath<?, ?, ?> emptyLoadPath =
          new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath<>(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder<>(), null)), null);

  public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
  public final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();

  public boolean isEmptyLoadPath(@Nullable LoadPath<?, ?, ?> path) {
    return emptyLoadPath.equals(path);
  }

  public final MultiClassKey obtainKey(Class<?> dataClass, Class<?> resourceClass,
                          Class<?> transcodeClass) {
    // getAndSet(null) gives the shared key to one caller at a time; a concurrent caller finds null
    // and builds its own.
    MultiClassKey key = reusableKey.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey();
    }
    key.set(dataClass, resourceClass, transcodeClass);
    return key;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> getLoadPath(
          Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
    LoadPath<Data, TResource, Transcode> result;
    MultiClassKey key = obtainKey(dataClass, resourceClass, transcodeClass);
    synchronized (cache) {
      result = (LoadPath<Data, TResource, Transcode>) cache.get(key);
    }
    // The key is handed back for reuse only after the map read finishes, since the next obtainKey
    // mutates it.
    reusableKey.set(key);
    return result;
  }

  public void putLoadPath(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass,
                          @Nullable LoadPath<?, ?, ?> loadPath) {
    synchronized (cache) {
      // Stores a fresh key, because a reusable one would change inside the map after a later
      // lookup.
      cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass),
              loadPath != null ? loadPath : emptyLoadPath);
    }
  }
}
