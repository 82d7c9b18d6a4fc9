package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.BatteryManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.valtaza.mobile.library.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Package helpers of the app manager: an app's icon, and the device admins an app holds, which
 * keep it from being uninstalled; the installed apps that are not system apps; of the
 * notification-bar clean: the system apps, the apps with a launch icon, and opening an app.
 */
public class PackageUtils {

    public static Drawable getApplicationIcon(String packageName, PackageManager pm) {
        try {
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return pm.getDefaultActivityIcon();
        }
    }

    /**
     * When this app was first installed, from the PackageManager; 0 if it cannot be read.
     */
    public static long getFirstInstallTime() {
        Context context = BaseApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }

    public static boolean isDeviceAdminActive(Context context, String packageName) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        List<ComponentName> admins = dpm == null ? null : dpm.getActiveAdmins();
        if (admins != null) {
            for (ComponentName admin : admins) {
                if (admin.getPackageName().equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void removeDeviceAdmins(Context context, String packageName) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        List<ComponentName> admins = dpm == null ? null : dpm.getActiveAdmins();
        if (admins != null) {
            for (ComponentName admin : admins) {
                if (admin.getPackageName().equals(packageName)) {
                    dpm.removeActiveAdmin(admin);
                }
            }
        }
    }

    public static List<PackageInfo> getNonSystemPackages(Context context) {
        List<PackageInfo> result = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                result.add(info);
            }
        }
        return result;
    }

    public static List<ApplicationInfo> getSystemApplications(Context context) {
        List<ApplicationInfo> result = new ArrayList<>();
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                result.add(info);
            }
        }
        return result;
    }

    /** Packages with an activity on the launcher (a launch icon). */
    public static List<String> getInstalledLauncherPackages(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<String> result = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (!result.contains(info.activityInfo.packageName)) {
                result.add(info.activityInfo.packageName);
            }
        }
        return result;
    }

    /** Opens the app of packageName at its launch activity, when it has one. */
    public static void getActiveAdminsForPackage(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * The battery level in percent, from BatteryManager.
     */
    public static int getBatteryLevel(Context context) {
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }
}
