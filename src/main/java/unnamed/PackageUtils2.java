/*
 * Static helpers that answer questions about installed packages through PackageManager and secure
 * settings. Each lookup swallows failures and returns a fallback value instead of throwing.
 * getPackageStatus is the shared classifier behind isSystemPackageByName and combines the system
 * and updated-system flag tests.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public abstract class PackageUtils2 {
    /**
     * Returns 6 for a package with FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP, 1 for any other package
     * that resolves, and 0 when the lookup or a flag test throws.
     */
    public static int getPackageStatus(String packageName, PackageManager packageManager) {
        int status = 0;
        try {
            PackageInfo packageInfo = AppSettings.getPackageInfo(packageManager, packageName, 0);
            if (isSystemFlagSet(packageInfo) || isUpdatedSystemApp(packageInfo)) {
                status = 6;
            } else {
                status = 1;
            }
        } catch (Throwable th) {
        }
        return status;
    }

    public static boolean isUpdatedSystemApp(PackageInfo packageInfo) {
        if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when the lookup fails or the package declares no shared user id.
     */
    public static final String getSharedUserId(String packageName, PackageManager packageManager) {
        PackageInfo packageInfo;
        String sharedUserId = null;
        try {
            packageInfo = AppSettings.getPackageInfo(packageManager, packageName, 0);
        } catch (Exception e) {
            packageInfo = null;
        }
        if (packageInfo != null) {
            sharedUserId = packageInfo.sharedUserId;
        }
        return sharedUserId;
    }

    /**
     * True exactly when getPackageStatus yields 6, so a failed lookup (status 0) counts as
     * non-system.
     */
    public static boolean isSystemPackageByName(String packageName, PackageManager packageManager) {
        if (6 == getPackageStatus(packageName, packageManager)) {
            return true;
        }
        return false;
    }

    public static boolean isPrivilegedPackage(String packageName, PackageManager packageManager) {
        boolean privileged;
        boolean result = false;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            // privateFlags is read by reflection; a missing field or a null result lands in the
            // catch below, and the method returns false.
            int privateFlags = ((Integer) ReflectUtils2.getFieldValue("android.content.pm.ApplicationInfo", packageInfo.applicationInfo, "privateFlags")).intValue();
            // The masks are tested literally: bit 30 of the public flags or bit 3 of privateFlags
            // makes the method return true.
            if ((packageInfo.applicationInfo.flags & 1073741824) != 0 || (privateFlags & 8) != 0) {
                privileged = true;
            } else {
                privileged = false;
            }
            result = privileged;
        } catch (Throwable th) {
        }
        return result;
    }

    @SuppressLint({"WrongConstant"})
    public static final String getAppLabel(String packageName, PackageManager packageManager) {
        // Falls back to the package name when no label can be loaded
        String label = packageName;
        try {
            // Any exception, such as NameNotFoundException for an unknown package, leaves the
            // label as the package name.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                label = applicationInfo.loadLabel(packageManager).toString();
            }
        } catch (Throwable th) {
        }
        // Null here only when packageName itself was null.
        if (label == null) {
            return "";
        }
        return label;
    }

    public static boolean isSystemFlagSet(PackageInfo packageInfo) {
        if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
            return true;
        }
        return false;
    }

    @SuppressLint({"WrongConstant"})
    public static List<String> getWallpaperServicePackages(PackageManager packageManager) {
        List<ResolveInfo> list;
        try {
            // A query failure becomes an empty list so that the loop below still runs.
            list = packageManager.queryIntentServices(new Intent("android.service.wallpaper.WallpaperService"), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            list = new ArrayList<>(1);
        }
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            // A package offering several wallpaper services appears once, in first-seen order. An
            // entry whose serviceInfo is null throws inside the try and is skipped.
            for (ResolveInfo resolveInfo : list) {
                try {
                    String packageName = resolveInfo.serviceInfo.packageName;
                    if (!arrayList.contains(packageName)) {
                        arrayList.add(packageName);
                    }
                } catch (Exception e2) {
                }
            }
        }
        return arrayList;
    }

    public static String getDefaultInputMethodPackage(Context context) {
        String packageName = "";
        try {
            // The setting holds a component name such as "com.example.ime/.Service"; the package
            // is the text before the first slash, and a value without a slash is returned whole. A
            // missing setting leaves "".
            String setting = Settings.Secure.getString(context.getContentResolver(), "default_input_method");
            if (setting != null) {
                int indexOf = setting.indexOf("/");
                packageName = indexOf != -1 ? setting.substring(0, indexOf) : setting;
            }
        } catch (Exception e) {
        }
        return packageName;
    }

    /**
     * Returns a new array one element longer with value at the end, so {3, 5} plus 7 gives {3, 5,
     * 7}; a null array gives {value}. The input array is not modified.
     */
    public static int[] appendInt(int[] array, int value) {
        if (array == null) {
            return new int[]{value};
        }
        int[] result = new int[(array.length + 1)];
        System.arraycopy(array, 0, result, 0, array.length);
        result[array.length] = value;
        return result;
    }
}
