/*
 * Binds Double row values by passing each key and unboxed value to OsObjectBuilder.a; a null value
 * throws when unboxed.
 */
package unnamed;

import io.realm.internal.objectstore.OsObjectBuilder;

public class DoubleValueBinder implements RowBinder<Double> {
    @Override
    public void bindDouble(long key, Double value) {
        OsObjectBuilder.a(key, value.doubleValue());
    }
}
