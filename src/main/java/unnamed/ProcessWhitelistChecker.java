/*
 * Grades a running process through rule lookups on its package and stores the grade in state,
 * which getLevel reads until reset is called; any nonzero grade counts as a match.
 */
package unnamed;

import android.app.ActivityManager;

/**
 * 프로세스/패키지/그레이리스트 규칙으로 실행 중인 프로세스의 등급을 판정합니다.
 */
public class ProcessWhitelistChecker extends AppProcessFilter {

    public final ProcessChecker host;
    public int state = 0;

    public ProcessWhitelistChecker(ProcessChecker host) {
        this.host = host;
    }

    @Override
    public boolean matches(ProcessInfo record, String pkg, int uid, ActivityManager.RunningAppProcessInfo rpi) {
        state = host.rules.resolve("process", pkg);
        if (state != 0) {
            // A "process" rule is kept only when the package status is 6; otherwise the "package"
            // rule decides.
            int status = PackageUtils2.getPackageStatus(pkg, ProcessChecker.getPackageManager(host));
            if (status != 6) {
                state = 0;
            }
        }
        if (state == 0) {
            state = host.rules.resolve("package", pkg);
        }
        if (state == 2
                || state == 3
                || state == 1) {
            // Grades 1, 2 and 3 are raised to 9 (from 1) or to 8 when the pid's process level is 9
            // or more; the greylist is consulted only if the process is still ungraded.
            Integer adj = ProcessChecker.getProcessLevel(rpi.pid, pkg);
            if (adj != null && adj >= 9) {
                if (state == 1) {
                    state = 9;
                } else {
                    state = 8;
                }
            }
        }
        if (state == 0) {
            state = host.rules.resolve("greylist", pkg);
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
