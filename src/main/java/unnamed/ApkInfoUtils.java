package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * Package and resource helpers of the clean engine.
 */
public abstract class ApkInfoUtils {
    /** The installed packages, read again by refresh. */
    public static Set<String> installedPackages;

    /**
     * Reads the installed packages again.
     */
    public static synchronized void refresh(Context context) {
        Set<String> packages = new HashSet<>();
        try {
            for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
                packages.add(info.packageName);
            }
        } catch (Exception e) {
            // none known then
        }
        installedPackages = packages;
    }

    /**
     * A whitelist entry's tag is the package that owns its folder; the entry shows while that
     * package is installed.
     */
    public static synchronized boolean isTagVisible(Context context, String tag) {
        if (installedPackages == null) {
            refresh(context);
        }
        return installedPackages.contains(tag);
    }

    /**
     * The app's string resource name, or defaultValue when the app has none.
     */
    public static String getStringOrDefault(Context context, String name, String defaultValue) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? defaultValue : context.getString(id);
    }
}
