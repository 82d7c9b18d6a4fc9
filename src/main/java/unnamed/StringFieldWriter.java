/*
 * Binds a String value to a native row by pointer via OsObjectBuilder.b.
 */
package unnamed;

import io.realm.internal.objectstore.OsObjectBuilder;

public class StringFieldWriter implements RowBinder<String> {
    @Override
    public void write(long pointer, String str) {
        OsObjectBuilder.b(pointer, str);
    }
}
