package unnamed;

import android.content.Context;

/**
 * ServiceLocator's string source: the app's shared preferences of the named space.
 */
public final class SharedDataTransformer implements StringTransformer {
    private final Context context;

    public SharedDataTransformer(Context context) {
        this.context = context;
    }

    @Override
    public String transform(String key, String defValue, boolean offLine, String space) {
        return context.getSharedPreferences(space, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
