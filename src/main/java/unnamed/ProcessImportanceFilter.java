/*
 * Sorts a process name into a level kept in state, trying rules in a fixed order where the first
 * match wins and later rules are skipped. Level 1 comes from the host's lists, a prefix of the
 * host process name or the host package; level 2 from the configured name prefixes; level 3 from
 * the primary list at non-4 importance or from the host's package set at running importance below
 * 300. state persists across calls, so reset() must run before each new process, or an earlier
 * nonzero level makes every later call match.
 */
package unnamed;

import android.app.ActivityManager;

/**
 * @Desc 进程基准过滤器
 */
public class ProcessImportanceFilter extends AppProcessFilter {
    public final ProcessChecker host;
    public int state = 0; // 过滤结果, 0 表示不过滤

    public ProcessImportanceFilter(ProcessChecker checker) {
        super();
        this.host = checker;
    }

    @Override
    public boolean matches(
            ProcessInfo processInfo,
            String appName,
            int importance,
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo) {
        // This local shadows the field and only holds the running importance read further down.
        int state = 0;
        // Importance 4 checks only the primary list for level 1; any other value checks the
        // secondary list for level 1 when the host uses it, and otherwise the primary list for
        // level 3.
        if (4 == importance) {
            if (this.state == 0 && ProcessChecker.inPrimaryList(this.host, appName)) {
                this.state = 1;
            }
        } else {
            if (this.state == 0) {
                if (ProcessChecker.usesSecondaryList(this.host)) {
                    if (ProcessChecker.inSecondaryList(this.host, appName)) {
                        this.state = 1;
                    }
                } else {
                    if (ProcessChecker.inPrimaryList(this.host, appName)) {
                        this.state = 3;
                    }
                }
            }
        }
        if (this.state == 0
                && ProcessChecker.getProcessName(this.host).startsWith(appName)) {
            this.state = 1;
        }
        if (this.state == 0
                && ProcessChecker.getContext(this.host).getPackageName().equals(appName)) {
            this.state = 1;
        }
        if (this.state == 0
                && (appName.startsWith(AppConfig.mainPrefix) || appName.startsWith(AppConfig.extraPrefix))) {
            this.state = 2;
        }
        if (this.state == 0) {
            // runningAppProcessInfo is dereferenced only here, so it is read only when no earlier
            // rule matched; values below 300 are the Android importance constants above
            // IMPORTANCE_SERVICE, such as 100 and 200.
            state = runningAppProcessInfo.importance;
            if (host.packageNames.contains(appName)) {
                if (state < 300) {
                    this.state = 3;
                }
            }
        }
        if (this.state == 0) {
            return false;
        }

        return true;
    }

    @Override
    public void reset() {
        this.state = 0;
    }

    @Override
    public int getLevel() {
        return this.state;
    }
}
