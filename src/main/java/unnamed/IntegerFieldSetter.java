/*
 * Binds an Integer field by unboxing it and passing it with the destination to OsObjectBuilder.
 */
package unnamed;

import io.realm.internal.objectstore.OsObjectBuilder;

public class IntegerFieldSetter implements RowBinder<Integer> {
    @Override
    public void bind(long destination, Integer data) {
        OsObjectBuilder.a(destination, data.intValue());
    }
}
