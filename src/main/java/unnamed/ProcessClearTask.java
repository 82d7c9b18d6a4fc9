package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.os.Process;

import com.dratetor.cleandroid.sdk.i.processclear.AppPackageInfo;
import com.dratetor.cleandroid.sdk.i.processclear.ICallbackClear;
import com.dratetor.cleandroid.sdk.i.processclear.ICallbackScan;
import com.dratetor.cleandroid.sdk.i.processclear.IProcessCleaner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The process cleaner of the clean SDK: lists the running apps with their memory, and stops the
 * chosen ones through the ActivityManager (background processes of other apps; a pid only within
 * this app's rights). Scan and clear run on a worker thread; callbacks come from it.
 */
public class ProcessClearTask implements IProcessCleaner {
    public final Context context;
    public final ActivityManager activityManager;
    public final PackageManager packageManager;
    public final Map<String, String> options = new LinkedHashMap<>();
    public volatile boolean cancelled;

    public ProcessClearTask(Context context) {
        this.context = context;
        this.activityManager = (ActivityManager) ArrayOps.getSystemService(context, Context.ACTIVITY_SERVICE);
        this.packageManager = context.getPackageManager();
    }

    @Override
    public void init(Context context) {
        cancelled = false;
    }

    @Override
    public void setOption(String key, String value) {
        options.put(key, value);
    }

    @Override
    public void scan(final int type, final ICallbackScan callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStart();
                }
                List<AppPackageInfo> apps = scanApps(type);
                for (int i = 0; i < apps.size(); i++) {
                    if (callback != null) {
                        callback.onProgress(i + 1, apps.size(), apps.get(i));
                    }
                }
                if (callback != null) {
                    callback.onFinished(0);
                }
            }
        }, "process-scan").start();
    }

    /**
     * One entry per running package other than this app, with the memory (PSS, KB) of its
     * processes. System apps are flagged 1 and not chosen by default; other apps are chosen.
     */
    public final List<AppPackageInfo> scanApps(int type) {
        LinkedHashMap<String, AppPackageInfo> apps = new LinkedHashMap<>();
        LinkedHashMap<String, List<Integer>> pids = new LinkedHashMap<>();
        List<ActivityManager.RunningAppProcessInfo> processes = null;
        try {
            processes = ProcessUtils.getRunningProcesses(context);
            if (processes == null && activityManager != null) {
                processes = activityManager.getRunningAppProcesses();
            }
        } catch (Throwable t) {
            processes = null;
        }
        if (processes == null) {
            return new ArrayList<>();
        }
        String self = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            String[] packages = process.pkgList != null ? process.pkgList : new String[]{process.processName};
            for (String packageName : packages) {
                if (packageName == null || packageName.equals(self)) {
                    continue;
                }
                AppPackageInfo info = apps.get(packageName);
                if (info == null) {
                    info = new AppPackageInfo();
                    info.packageName = packageName;
                    info.uid = process.uid;
                    info.clearType = type;
                    info.flag = isSystemApp(packageName) ? 1 : 0;
                    info.isDefaultChoosen = (byte) (info.flag == 1 ? 0 : 1);
                    apps.put(packageName, info);
                    pids.put(packageName, new ArrayList<Integer>());
                }
                if (process.pid > 0) {
                    pids.get(packageName).add(process.pid);
                }
            }
        }
        for (AppPackageInfo info : apps.values()) {
            List<Integer> list = pids.get(info.packageName);
            info.pids = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                info.pids[i] = list.get(i);
            }
            info.usedMemory = getMemory(info.pids);
        }
        return new ArrayList<>(apps.values());
    }

    public final boolean isSystemApp(String packageName) {
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Total PSS of the pids in KB, 0 when it cannot be read.
     */
    public final int getMemory(int[] pids) {
        if (pids == null || pids.length == 0 || activityManager == null) {
            return 0;
        }
        int total = 0;
        try {
            Debug.MemoryInfo[] infos = activityManager.getProcessMemoryInfo(pids);
            if (infos != null) {
                for (Debug.MemoryInfo info : infos) {
                    if (info != null) {
                        total += info.getTotalPss();
                    }
                }
            }
        } catch (Throwable t) {
            return 0;
        }
        return total;
    }

    @Override
    public void clearByPkg(final List<String> packages, int type, final ICallbackClear callback) {
        cancelled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStart();
                }
                int total = packages == null ? 0 : packages.size();
                for (int i = 0; i < total && !cancelled; i++) {
                    String packageName = packages.get(i);
                    try {
                        activityManager.killBackgroundProcesses(packageName);
                    } catch (Throwable t) {
                        // not allowed for this package
                    }
                    if (callback != null) {
                        callback.onProgress(total, i, packageName, 0);
                    }
                }
                if (callback != null) {
                    callback.onFinished(cancelled ? 1 : 0);
                }
            }
        }, "process-clear").start();
    }

    @Override
    public void clearByPid(List<String> pids, int type, ICallbackClear callback) {
        if (callback != null) {
            callback.onStart();
        }
        int total = pids == null ? 0 : pids.size();
        for (int i = 0; i < total && !cancelled; i++) {
            try {
                int pid = Integer.parseInt(pids.get(i));
                if (pid != Process.myPid()) {
                    Process.killProcess(pid);
                }
            } catch (Throwable t) {
                // not a pid or not allowed
            }
            if (callback != null) {
                callback.onProgress(total, i, pids.get(i), 0);
            }
        }
        if (callback != null) {
            callback.onFinished(cancelled ? 1 : 0);
        }
    }

    @Override
    public void cancelClear() {
        cancelled = true;
    }

    @Override
    public void destroy() {
        cancelled = true;
    }
}
