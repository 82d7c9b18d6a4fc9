// Stands in for Realm's io.realm.RealmQuery: filters a snapshot of the stored objects of one class;
// a(field, value) is the code's form of equalTo, a() of findAll.
package io.realm;

import java.util.Iterator;
import java.util.List;

import unnamed.RealmResultList;

public class RealmQuery<E> {
    private final List<E> rows;

    public RealmQuery(List<E> rows) {
        this.rows = rows;
    }

    public RealmQuery<E> a(String fieldName, String value) {
        Iterator<E> it = rows.iterator();
        while (it.hasNext()) {
            Object fieldValue = RealmResultList.fieldValue(it.next(), fieldName);
            if (value == null ? fieldValue != null : !value.equals(fieldValue)) {
                it.remove();
            }
        }
        return this;
    }

    public RealmResultList<E> a() {
        return new RealmResultList<>(rows);
    }
}
