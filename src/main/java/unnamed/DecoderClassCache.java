/*
 * Caches lists of decoder classes keyed by a triple of classes and reuses one spare lookup key
 * between calls. A lookup takes the spare key from the AtomicReference, refills it, reads the map
 * under the map's lock and then returns the key. A put always stores a fresh key, because the map
 * keeps whatever key it is given.
 */
package unnamed;

import com.bumptech.glide.util.MultiClassKey;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class DecoderClassCache {
    public final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();
    public final AtomicReference<MultiClassKey> cachedKey = new AtomicReference<>();

    @Nullable
    public List<Class<?>> getCachedClasses(
            @NonNull Class<?> arrayClass, @NonNull Class<?> ioClass, @NonNull Class<?> transcodeClass) {
        // getAndSet(null) hands the spare key to a single thread; a concurrent caller sees null
        // and builds its own key.
        MultiClassKey key = cachedKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(arrayClass, ioClass, transcodeClass);
        } else {
            key.set(arrayClass, ioClass, transcodeClass);
        }
        final List<Class<?>> classes;
        synchronized (cache) {
            classes = cache.get(key);
        }
        // The shared key is never stored in the map, so refilling it on the next lookup cannot
        // change a stored key.
        cachedKey.set(key);
        return classes;
    }

    public void putCachedClasses(
            @NonNull Class<?> arrayClass,
            @NonNull Class<?> ioClass,
            @NonNull Class<?> transcodeClass,
            @NonNull List<Class<?>> decoderClasses) {
        synchronized (cache) {
            // A new key is required here, because storing the shared lookup key would let a later
            // set() rewrite a key already inside the map.
            cache.put(new MultiClassKey(arrayClass, ioClass, transcodeClass), decoderClasses);
        }
    }
}
