/*
 * Small app helpers: whole days elapsed since a timestamp, and whether the package manager knows a
 * package.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public abstract class AppUtils {
    public static int daysSince(long timestamp) {
        // Zero or negative timestamps count as no days; integer division truncates, so 36 hours
        // ago gives 1.
        if (timestamp <= 0L)
            return 0;
        // 86400000 ms = one day
        return (int)((System.currentTimeMillis() - timestamp) / 86400000L);
    }

    public static boolean isInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null)
            return false;
        PackageInfo packageInfo = null;
        // Any failure of the lookup, such as an unknown package, leaves packageInfo null and
        // yields false.
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (Throwable throwable) {
            Logger.debug("unInstalled", new Object[0]);
        }
        return (packageInfo != null);
    }
}
