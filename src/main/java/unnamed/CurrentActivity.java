/*
 * Static holder for one Activity; matching is by identity, and null on either side never matches.
 */
package unnamed;

import android.app.Activity;

public abstract class CurrentActivity {
    public static Activity current;

    public static boolean isCurrent(Activity activity) {
        if (current == null || activity == null) {
            return false;
        }
        return current == activity;
    }

    public static void setCurrent(Activity activity) {
        current = activity;
    }
}
