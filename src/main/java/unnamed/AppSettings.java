package unnamed;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The clean SDK's package queries, in one place so that a failing PackageManager call (e.g. a
 * dead binder on a large package list) gives an empty answer.
 */
public class AppSettings {
    public static AppSettings instance;

    public static PackageInfo getPackageInfo(PackageManager pm, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return pm.getPackageInfo(packageName, flags);
    }

    public static List<ApplicationInfo> getInstalledApps(PackageManager pm, int flags) {
        try {
            return pm.getInstalledApplications(flags);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static List<ResolveInfo> queryResolvers(PackageManager pm, Intent intent, int flags) {
        try {
            return pm.queryIntentActivities(intent, flags);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
