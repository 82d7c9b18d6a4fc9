/*
 * Static factory that passes creation of a ProcessClearController to
 * ProcessClearController.newInstance with the context and types; flags is not passed on.
 */
package unnamed;

import android.content.Context;

public abstract class AutoClearerFactory extends ProcessClearController {
    public static ProcessClearController create(Context context, int flags, String types) {
        return ProcessClearController.newInstance(context, types);
    }

    protected AutoClearerFactory() {
        super(null, null);
    }
}
