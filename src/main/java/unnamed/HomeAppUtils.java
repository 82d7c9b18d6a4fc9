/*
 * Finds the package name of the default home-screen app, and also provides a null-or-empty list
 * check.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public abstract class HomeAppUtils {
    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Returns null if there is no result or if a lookup throws; exceptions are swallowed.
     */
    public static String getDefaultLauncherPackage(Context context) {
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        try {
            List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfoList == null) {
                return null;
            } else if (1 == resolveInfoList.size()) {
                return ((ResolveInfo) (resolveInfoList.get(0))).activityInfo.packageName;
            }

            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // "android" is the system's own package, which the resolver returns when no default
            // home app has been chosen.
            if (null != resolveInfo && !"android".equals(resolveInfo.activityInfo.packageName)) {
                return resolveInfo.activityInfo.packageName;
            }
        } catch (Exception e) {
        }
        return null;
    }
}
