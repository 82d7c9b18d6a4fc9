/*
 * Keeps the application context and its base context in static fields, so any code can read them
 * after setContext has run once. Before that call both getters return null.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class ContextHolder {
    public static Context baseContext;
    public static Context appContext;

    public ContextHolder() {
    }

    public static void setContext(Context context) {
        // Both fields are written under the class lock. The argument must be a ContextWrapper, or
        // the cast throws ClassCastException before the base context is stored.
        synchronized (ContextHolder.class) {
            appContext = context;
            ContextWrapper wrapper = (ContextWrapper) context;
            baseContext = wrapper.getBaseContext();
            baseContext.getClassLoader();
        }
    }

    public static Context getBaseContext() {
        return baseContext;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
