/*
 * Registry that maps requested classes to result providers. Entries keep registration order, and
 * find returns the provider of the first entry that accepts the class, so the earliest matching
 * registration wins. Both methods lock the registry, so registering and looking up can happen from
 * different threads.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class TypeRegistry {
    public final List<ClassConverterPair<?>> entries = new ArrayList<>();

    @Nullable
    public synchronized <T> ResultProvider<T> find(@NonNull Class<T> type) {
        for (ClassConverterPair<?> entry : entries) {
            if (entry.accepts(type)) {
                // The cast is unchecked; it relies on register having paired each provider with a
                // matching class.
                return (ResultProvider<T>) entry.converter;
            }
        }
        // Null means no registered entry accepts the class.
        return null;
    }

    public synchronized <T> void register(@NonNull Class<T> type, @NonNull ResultProvider<T> provider) {
        entries.add(new ClassConverterPair<>(type, provider));
    }
}
