// Stands in for Realm's io.realm.internal.Property (native there): a schema property's column key
// a(), name b() and type c(), kept as given.
package io.realm.internal;

import io.realm.RealmFieldType;

public class Property {
    private final long columnKey;
    private final String name;
    private final RealmFieldType type;

    public Property(long columnKey, String name, RealmFieldType type) {
        this.columnKey = columnKey;
        this.name = name;
        this.type = type;
    }

    public long a() {
        return columnKey;
    }

    public String b() {
        return name;
    }

    public RealmFieldType c() {
        return type;
    }
}
