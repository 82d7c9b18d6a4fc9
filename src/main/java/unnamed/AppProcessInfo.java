package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.valtaza.mobile.library.base.BaseApplication;

import java.util.List;

/**
 * Name of the process this code runs in: the package name for the main process, or the package
 * name with the component's process suffix (e.g. ":fore").
 */
public abstract class AppProcessInfo {
    public static String processName;

    /**
     * From API 28 the name comes from Application; before that from the running process list, by
     * this process's pid. Null when the list does not hold it.
     */
    public static String getCurrentProcessName() {
        if (processName == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName();
            } else {
                ActivityManager am = (ActivityManager) BaseApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
                if (processes != null) {
                    int pid = Process.myPid();
                    for (ActivityManager.RunningAppProcessInfo info : processes) {
                        if (info.pid == pid) {
                            processName = info.processName;
                            break;
                        }
                    }
                }
            }
        }
        return processName;
    }
}
