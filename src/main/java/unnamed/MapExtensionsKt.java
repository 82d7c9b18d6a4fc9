/*
 * Converts a map's entries into a list of Kotlin Pair objects in the map's iteration order,
 * returning the empty list for no entries and a singleton list for exactly one entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public abstract class MapExtensionsKt {
    public static final <K, V> List<Pair<K, V>> toPairList(Map<? extends K, ? extends V> map) {
        if (map.size() == 0) {
            return CollectionsKt.emptyList();
        }
        Iterator iterator = map.entrySet().iterator();
        if (!iterator.hasNext()) {
            return CollectionsKt.emptyList();
        } else {
            Map.Entry elem = (Map.Entry)iterator.next();
            if (!iterator.hasNext()) {
                return ListUtilsKt.toSingletonList(new Pair(elem.getKey(), elem.getValue()));
            } else {
                // Sized to the map because the first entry was already taken from the iterator and
                // the loop adds each remaining one.
                List list = new ArrayList(map.size());
                list.add(new Pair(elem.getKey(), elem.getValue()));

                do {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    list.add(new Pair(entry.getKey(), entry.getValue()));
                } while(iterator.hasNext());

                return list;
            }
        }
    }
}
