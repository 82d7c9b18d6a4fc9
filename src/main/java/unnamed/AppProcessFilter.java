/*
 * Base for filters that decide whether a running app process matches, given its name and a process
 * level. Subclasses supply reset, getLevel and matches, and getLabel returns null unless it is
 * overridden.
 */
package unnamed;

import android.app.ActivityManager;

public abstract class AppProcessFilter {

    public abstract void reset();

    public abstract int getLevel();

    public abstract boolean matches(ProcessInfo processInfo, String name, int processLevel, ActivityManager.RunningAppProcessInfo runningAppProcessInfo);

    public String getLabel(String name) {
        return null;
    }
}
