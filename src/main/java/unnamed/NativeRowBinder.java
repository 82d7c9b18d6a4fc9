/*
 * Passes the table's native pointer and the native pointer of the object's underlying row to the
 * object builder.
 */
package unnamed;

import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

public class NativeRowBinder implements RowBinder<RealmModel> {
    @Override
    public void bind(long tableNativePtr, RealmModel realmObject) {
        OsObjectBuilder.a(tableNativePtr, ((UncheckedRow) ((RealmProxy) realmObject).realmGet$proxyState().d()).getNativePtr());
    }
}
