/*
 * Immutable holder that pairs a Realm column key with its field type and column name.
 */
package unnamed;

import io.realm.RealmFieldType;
import io.realm.internal.Property;

/**
 * Value class to keep details about columns from Realm.
 */
public final class ColumnDetails {

    public final long columnKey;
    public final RealmFieldType fieldType;
    public final String columnName;

    public ColumnDetails(long columnKey, RealmFieldType fieldType, String columnName) {
        this.columnKey = columnKey;
        this.fieldType = fieldType;
        this.columnName = columnName;
    }

    public ColumnDetails(Property property) {
        // Passes property.a() as the key, property.c() as the type and property.b() as the name,
        // so the accessor letters do not follow the parameter order.
        this(property.a(), property.c(), property.b());
    }

    @Override
    public String toString() {
        return "ColumnDetails[" + columnKey + ", " + fieldType + ", " + columnName + "]";
    }
}
