package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public abstract class PackageHelper {
    /**
     * The installed package packageName, or null.
     */
    public static PackageInfo lookup(String packageName, PackageManager pm) {
        try {
            return pm.getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }
}
