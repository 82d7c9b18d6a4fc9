/*
 * Lists running app processes as RunningAppProcessInfo entries. The source is picked by a channel
 * flag and the Android version: ActivityManager, usage stats, running services, or parsed ps
 * output. getRunningProcesses is the entry point; the other methods build entries from each
 * source, filling uid, pid, package list, process name and a fixed importance wherever that source
 * provides them. The result can be null, when usage-stats permission is missing or the manager
 * returns null, or it can be empty. Errors in several sources are swallowed, which leaves null or
 * a partial list.
 */
package unnamed;

import android.Manifest;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ProcessUtils {

    /**
     * Uses reflection to check whether the platform's Manifest.permission class declares a
     * REAL_GET_TASKS field; the method returns true only when that field is absent.
     */
    public static boolean isGetTasksRestricted() {
        try {
            Manifest.permission.class.getDeclaredField("REAL_GET_TASKS");
            return false;
        } catch (NoSuchFieldException e) {
            return true;
        }
    }

    public static List<ActivityManager.RunningAppProcessInfo> getRunningServiceProcesses(Context ctx) {
        List<ActivityManager.RunningAppProcessInfo> ret = new ArrayList<>();
        ActivityManager aManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE requests every running service. Each service becomes one process
        // entry, and toAppProcessInfo always returns an object, so the null check below never
        // drops one.
        List<ActivityManager.RunningServiceInfo> services = aManager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo rs : services) {
            ActivityManager.RunningAppProcessInfo appProcessInfo = toAppProcessInfo(ctx, rs);
            if (appProcessInfo != null) {
                ret.add(appProcessInfo);
            }
        }
        return ret;
    }

    /**
     * 获取当前设备正在运行的进程
     *
     * @return 当前设备正在运行的进程
     */
    public static final List<ActivityManager.RunningAppProcessInfo> getRunningProcesses(Context ctx) {
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = null;
        // The ActivityManager-only flag bypasses every version check.
        if (AppChannel.useActivityManagerOnly) {
            runningAppProcessInfos = getRunningAppProcessesFromManager(ctx);
            return runningAppProcessInfos;
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        // On O and later the result needs usage-stats access and is null without it. N up to O
        // uses running services. Earlier versions parse ps while REAL_GET_TASKS exists and
        // otherwise ask ActivityManager.
        if (sdkVersion >= Build.VERSION_CODES.N) {
            if (sdkVersion >= Build.VERSION_CODES.O) {
                if (!ArrayOps.hasUsageStatsPermission(ctx)) {//是否有获取权限
                    return null;
                }
                runningAppProcessInfos = getUsageStatsProcesses(ctx);
            } else {
                // A failure on the services or ps path leaves the result null instead of
                // propagating.
                try {
                    runningAppProcessInfos = getRunningServiceProcesses(ctx);
                } catch (Throwable ex) {
                }
            }
        } else {
            if (!isGetTasksRestricted()) {
                try {
                    runningAppProcessInfos = getProcessesFromPs(ctx);
                } catch (Throwable ex) {
                }
            } else {
                runningAppProcessInfos = getRunningAppProcessesFromManager(ctx);
            }
        }
        return runningAppProcessInfos;
    }


    public static List<ActivityManager.RunningAppProcessInfo> getProcessesFromPs(Context context) {
        List<ActivityManager.RunningAppProcessInfo> ret = new ArrayList<>();
        final String cmd = "ps";
        ShellResult result = ShellExecutor.execute(cmd);
        // A negative shell return code gives an empty list.
        if (result.returnCode < 0) { // 执行失败
            return ret;
        }
        List<String> lines = result.getOutputLines();
        // The output needs a header line plus at least one row; the header is removed before the
        // rows are parsed.
        if (lines.size() < 2) {
            return ret;
        }
        lines.remove(0);
        for (String str : lines) {
            ActivityManager.RunningAppProcessInfo item = parsePsLine(context, str);
            if (item != null) {
                ret.add(item);
            }
        }
        return ret;
    }

    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcessesFromManager(Context ctx) {
        ActivityManager aManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> proc = aManager.getRunningAppProcesses();
        if (proc == null) return null;
        return proc;
    }


    public static ActivityManager.RunningAppProcessInfo toAppProcessInfo(Context ctx, ActivityManager.RunningServiceInfo rs) {
        ActivityManager.RunningAppProcessInfo rp = new ActivityManager.RunningAppProcessInfo();
        rp.uid = rs.uid;
        rp.pid = rs.pid;
        try {
            // If the package lookup fails, pkgList stays unset, but the entry is still returned.
            rp.pkgList = UidResolver.getPackagesForUid(ctx, rp.uid);
        } catch (Throwable ex) {
        }
        rp.processName = rs.process;
        // Importance is always set to IMPORTANCE_VISIBLE, whatever the service's actual state.
        rp.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
        return rp;
    }

    public static ActivityManager.RunningAppProcessInfo parsePsLine(Context ctx, String line) {
        int[] tokenOffsets = findColumnOffsets(line);
        // USER is the text before the second column, PID is the second column, and the name runs
        // from the ninth column to the end of the line. A row with fewer than nine columns leaves
        // that offset at 0, so the name becomes the whole line.
        String user = line.substring(0, tokenOffsets[1]).trim();
        String name = line.substring(tokenOffsets[8]);
        if (!isAppProcess(user, name)) {
            return null;
        }
        int uid = UidResolver.getUidForUser(user);
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        // Rows whose user doesn't map to a uid, which the resolver signals with -1, are dropped.
        if (uid == -1) {
            return null;
        }
        appProcessInfo.uid = uid;
        // A non-numeric PID column throws NumberFormatException to the caller.
        appProcessInfo.pid = Integer.parseInt(line.substring(tokenOffsets[1], tokenOffsets[2]).trim());
        try {
            appProcessInfo.pkgList = UidResolver.getPackagesForUid(ctx, uid);
        } catch (Throwable ex) {
        }
        appProcessInfo.processName = name;
        appProcessInfo.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
        return appProcessInfo;
    }

    public static boolean isUsageStatsSupported() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // True only on O or later with the ActivityManager-only flag off, which is the same
            // condition under which getRunningProcesses takes the usage-stats branch.
            if (AppChannel.useActivityManagerOnly) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 判断 userId 是否为 app
     */
    public static boolean isAppProcess(String userId, String processName) {
        // Users such as u0_a42 or app_12 count as apps outright. For "system", names containing a
        // slash or "system_" are rejected and dotted names are accepted. Any other name counts as
        // an app only if it has a dot and no slash.
        if ((userId.startsWith("u0_")) || (userId.startsWith("u1_")) || (userId.startsWith("app_"))) {
            return true;
        }
        if (TextUtils.equals(userId, "system")) {
            if (processName.contains("/")) {
                return false;
            }
            if (processName.contains("system_")) {
                return false;
            } else if (processName.contains(".")) {
                return true;
            }
        }
        if (processName.contains("/")) {
            return false;
        }
        if (processName.contains(".")) {
            return true;
        } else {
            return false;
        }
    }

    // ps line, fixed 9 colums
    public static int[] findColumnOffsets(String line) {
        // A column starts wherever a space is followed by a non-space; offset 0 is always the
        // first column, and at most eight more are recorded. For "root 1 0" the offsets are 0, 5
        // and 7, and the unfilled entries stay 0.
        int n = 9;
        int[] tokenOffsets = new int[n];
        int len = line.length();
        tokenOffsets[0] = 0;
        int tokenc = 0;
        for (int i = 1; i < len; i++) {
            char c1 = line.charAt(i - 1);
            char c2 = line.charAt(i);
            int t = tokenc + 1;
            if (t < n && c1 == ' ' && c2 != ' ') {
                tokenOffsets[t] = i;
                tokenc = t;
            }
        }
        return tokenOffsets;
    }

    public static List<ActivityManager.RunningAppProcessInfo> getUsageStatsProcesses(Context ctx) {
        List<ActivityManager.RunningAppProcessInfo> ret = new ArrayList<>();
        UsageStatsManager sUsageStatsManager = (UsageStatsManager) ctx.getSystemService(Context.USAGE_STATS_SERVICE);
        try {
            // Queries a 30-second window that ends 3 seconds after now. Every package with stats
            // in that window becomes an entry with only its name and package list set.
            long currentTime = System.currentTimeMillis() + 3000;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                List<UsageStats> lists = sUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, currentTime - 30 * 1000, currentTime);
                if (lists != null && !lists.isEmpty()) {
                    for (UsageStats item : lists) {
                        ActivityManager.RunningAppProcessInfo rp = new ActivityManager.RunningAppProcessInfo();
                        rp.processName = item.getPackageName();
                        rp.pkgList = new String[]{rp.processName};
                        ret.add(rp);
                    }
                }
            }
        } catch (Exception ex) {
        }
        return ret;
    }

}
