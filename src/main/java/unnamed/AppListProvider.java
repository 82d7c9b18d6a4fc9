/*
 * Static entry point that forwards installed-app queries to the shared installedAppsProvider,
 * which must be assigned before getInstalledApps is first called.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

public abstract class AppListProvider {
    public static AppSettings installedAppsProvider;

    public static final List<ApplicationInfo> getInstalledApps(PackageManager pm, int flags) {
        return installedAppsProvider.getInstalledApps(pm, flags);
    }
}
