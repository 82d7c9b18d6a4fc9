// Stands in for Realm's io.realm.RealmResults, under the name the code imports: the objects a query
// found, sortable by a field.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import io.realm.Sort;

public class RealmResultList<E> extends ArrayList<E> {
    public RealmResultList(Collection<? extends E> rows) {
        super(rows);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResultList<E> sort(String fieldName, Sort sortOrder) {
        RealmResultList<E> sorted = new RealmResultList<>(this);
        Collections.sort(sorted, (x, y) -> {
            Comparable a = (Comparable) fieldValue(x, fieldName);
            Comparable b = (Comparable) fieldValue(y, fieldName);
            int order = a == null ? (b == null ? 0 : -1) : (b == null ? 1 : a.compareTo(b));
            return sortOrder == Sort.DESCENDING ? -order : order;
        });
        return sorted;
    }

    /** The value of a model's public field, as Realm reads a model's field by its name. */
    public static Object fieldValue(Object row, String fieldName) {
        try {
            return row.getClass().getField(fieldName).get(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Invalid field name: " + fieldName, e);
        }
    }
}
