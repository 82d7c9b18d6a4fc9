/*
 * Process filter that asks the checker's helper for the "super" priority of a process name; any
 * non-zero answer is stored as level 7 and counts as a match, and reset returns the level to 0.
 */
package unnamed;

import android.app.ActivityManager;

public class SuperProcessCheck extends AppProcessFilter {
    public final ProcessChecker checker;
    public int state = 0;

    public SuperProcessCheck(ProcessChecker checker) {
        this.checker = checker;
    }

    @Override
    public boolean matches(ProcessInfo self, String name, int priority, ActivityManager.RunningAppProcessInfo process) {
        // Only name is used; self, priority and process are ignored.
        state = checker.processHelper.getPriority("super", name);
        if (state != 0) {
            state = 7;
        }
        return state != 0;
    }

    @Override
    public void reset() {
        state = 0;
    }

    @Override
    public int getLevel() {
        return state;
    }
}
