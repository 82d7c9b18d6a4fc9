package unnamed;

import android.content.Context;

/**
 * The base context of the app, kept for code that runs before the application is created.
 */
public final class StaticContext {
    public static Context context;

    private StaticContext() {
    }

    public static void init(Context base) {
        context = base;
    }
}
