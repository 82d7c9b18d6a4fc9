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
     * Returns 6 for system or updated system apps, 1 for other installed packages, and 0 when the
     * lookup throws, for example for a missing package.
     */
    public static int getPackageStatus(String str, PackageManager packageManager) {
        int i = 0;
        try {
            PackageInfo packageInfo = AppSettings.getPackageInfo(packageManager, str, 0);
            if (isSystemFlagSet(packageInfo) || isUpdatedSystemApp(packageInfo)) {
                i = 6;
            } else {
                i = 1;
            }
        } catch (Throwable th) {
        }
        return i;
    }

    /**
     * Bit 128 is ApplicationInfo.FLAG_UPDATED_SYSTEM_APP.
     */
    public static boolean isUpdatedSystemApp(PackageInfo packageInfo) {
        if ((packageInfo.applicationInfo.flags & 128) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Null when the lookup fails or the package declares no shared user id.
     */
    public static final String getSharedUserId(String str, PackageManager packageManager) {
        PackageInfo packageInfo;
        String str2 = null;
        try {
            packageInfo = AppSettings.getPackageInfo(packageManager, str, 0);
        } catch (Exception e) {
            packageInfo = null;
        }
        if (packageInfo != null) {
            str2 = packageInfo.sharedUserId;
        }
        return str2;
    }

    public static boolean isSystemPackageByName(String str, PackageManager packageManager) {
        if (6 == getPackageStatus(str, packageManager)) {
            return true;
        }
        return false;
    }

    /**
     * Reads privateFlags by reflection. True if flags has bit 1<<30 or privateFlags has bit 8. Any
     * failure, reflection included, yields false.
     */
    public static boolean isPrivilegedPackage(String str, PackageManager packageManager) {
        boolean z;
        boolean z2 = false;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(str, 0);
            int intValue = ((Integer) ReflectUtils2.getFieldValue("android.content.pm.ApplicationInfo", packageInfo.applicationInfo, "privateFlags")).intValue();
            if ((packageInfo.applicationInfo.flags & 1073741824) != 0 || (intValue & 8) != 0) {
                z = true;
            } else {
                z = false;
            }
            z2 = z;
        } catch (Throwable th) {
        }
        return z2;
    }

    @SuppressLint({"WrongConstant"})
    public static final String getAppLabel(String str, PackageManager packageManager) {
        // Falls back to the package name when no label can be loaded
        String str2 = str;
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(str, 128);
            if (applicationInfo != null) {
                str2 = applicationInfo.loadLabel(packageManager).toString();
            }
        } catch (Throwable th) {
        }
        // Null here only when str itself was null.
        if (str2 == null) {
            return "";
        }
        return str2;
    }

    /**
     * Bit 1 is ApplicationInfo.FLAG_SYSTEM.
     */
    public static boolean isSystemFlagSet(PackageInfo packageInfo) {
        if ((packageInfo.applicationInfo.flags & 1) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Lists each package that exposes a wallpaper service once, in query order. A failed query
     * yields an empty list.
     */
    @SuppressLint({"WrongConstant"})
    public static List<String> getWallpaperServicePackages(PackageManager packageManager) {
        List<ResolveInfo> list;
        try {
            list = packageManager.queryIntentServices(new Intent("android.service.wallpaper.WallpaperService"), 128);
        } catch (Exception e) {
            list = new ArrayList<>(1);
        }
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            for (ResolveInfo resolveInfo : list) {
                try {
                    String str = resolveInfo.serviceInfo.packageName;
                    if (!arrayList.contains(str)) {
                        arrayList.add(str);
                    }
                } catch (Exception e2) {
                }
            }
        }
        return arrayList;
    }

    /**
     * The setting holds "package/component", so "a.b/.Ime" gives "a.b". A missing setting or any
     * error yields "".
     */
    public static String getDefaultInputMethodPackage(Context context) {
        String str = "";
        try {
            String string = Settings.Secure.getString(context.getContentResolver(), "default_input_method");
            if (string != null) {
                int indexOf = string.indexOf("/");
                str = indexOf != -1 ? string.substring(0, indexOf) : string;
            }
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Returns a new array on every call. Null input gives a one-element array, and [1, 2] plus 3
     * gives [1, 2, 3].
     */
    public static int[] appendInt(int[] iArr, int i) {
        if (iArr == null) {
            return new int[]{i};
        }
        int[] iArr2 = new int[(iArr.length + 1)];
        System.arraycopy(iArr, 0, iArr2, 0, iArr.length);
        iArr2[iArr.length] = i;
        return iArr2;
    }
}
