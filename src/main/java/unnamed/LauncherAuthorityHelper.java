/*
 * Finds the content provider of the device's home-screen app and its authority, caching both in
 * static fields. getHomePackage names the home app, first from the default HOME resolution and
 * then from preferred activities. findLauncherProviders gathers candidate providers from the
 * installed HOME activities, and findLauncherProvider picks one, preferring providers whose read
 * and write permissions are both granted to this package. getLauncherAuthority returns the chosen
 * provider's authority, or else a fixed launcher settings authority chosen by SDK level.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class LauncherAuthorityHelper {
    private static final String TAG = "LauncherHelper";
    /**
     * Set by getLauncherAuthority and never cleared, so later calls skip all lookups.
     */
    public static String cachedAuthority;
    /**
     * Holds the last chosen provider; a null result is not remembered, so the search runs again on
     * the next call.
     */
    public static ProviderInfo cachedProvider;

    public static ProviderInfo findLauncherProvider(Context context) {
        if (cachedProvider != null) {
            return cachedProvider;
        }
        Map<PackageInfo, ProviderInfo> map = findLauncherProviders(context);
        // An empty map means no HOME activity offered a provider.
        if (map == null || (map != null && map.isEmpty())) {
            cachedProvider = null;
            return null;
        }
        List<ProviderInfo> list = new ArrayList<>();
        list.addAll(map.values());
        // A single candidate is returned without checking its permissions.
        if (map.size() == 1) {
            cachedProvider = list.get(0);
            return cachedProvider;
        }
        // home may be null when neither lookup finds a default launcher; the first pass then
        // matches nothing.
        String home = getHomePackage(context);
        String pkg = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        // First choice: the current home app's provider, where both its read and write permissions
        // are granted to this package.
        for (PackageInfo packageInfo : map.keySet()) {
            ProviderInfo info = map.get(packageInfo);
            if (info != null && !TextUtils.isEmpty(home) && TextUtils.equals(home, info.packageName) && !TextUtils.isEmpty(
                    info.readPermission) && !TextUtils.isEmpty(info.writePermission)) {
                int readPer = checkPermissionSafe(pm, info.readPermission, pkg);
                int writePer = checkPermissionSafe(pm, info.writePermission, pkg);
                if (writePer == PackageManager.PERMISSION_GRANTED && readPer == PackageManager.PERMISSION_GRANTED) {
                    cachedProvider = info;
                    return cachedProvider;
                }
            }
        }

        for (PackageInfo packageInfo : map.keySet()) {
            ProviderInfo info = map.get(packageInfo);
            if (info != null) {
                int flag = packageInfo.applicationInfo.flags;
                if ((flag | ApplicationInfo.FLAG_SYSTEM) == 0 || (flag | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                    if (!TextUtils.isEmpty(info.readPermission) && !TextUtils.isEmpty(info.writePermission)) {
                        int readPer = checkPermissionSafe(pm, info.readPermission, pkg);
                        int writePer = checkPermissionSafe(pm, info.writePermission, pkg);
                        if (writePer == PackageManager.PERMISSION_GRANTED && readPer == PackageManager.PERMISSION_GRANTED) {
                            cachedProvider = info;
                            return cachedProvider;
                        }
                    }
                }
            }
        }

        // Last pass: any candidate whose read and write permissions are both granted; iteration
        // follows HashMap order, so among several qualifying entries the one returned is not
        // fixed.
        for (PackageInfo packageInfo : map.keySet()) {
            ProviderInfo info = map.get(packageInfo);
            if (info != null && !TextUtils.isEmpty(info.readPermission) && !TextUtils.isEmpty(info.writePermission)) {
                int readPer = checkPermissionSafe(pm, info.readPermission, pkg);
                int writePer = checkPermissionSafe(pm, info.writePermission, pkg);
                if (writePer == PackageManager.PERMISSION_GRANTED && readPer == PackageManager.PERMISSION_GRANTED) {
                    cachedProvider = info;
                    return cachedProvider;
                }
            }
        }
        // No candidate qualified; storing null leaves the cache empty.
        cachedProvider = null;
        return null;
    }

    /**
     * Wraps PackageManager.checkPermission so that a NullPointerException thrown inside counts as
     * PERMISSION_DENIED instead of propagating.
     */
    public static int checkPermissionSafe(PackageManager pm, String perm, String pkg) {
        try {
            return pm.checkPermission(perm, pkg);
        } catch (NullPointerException e) {
        }
        return PackageManager.PERMISSION_DENIED;
    }

    public static String getHomePackage(Context context) {
        String homePackage = resolveHomePackage(context);
        if (TextUtils.isEmpty(homePackage)) {
            // Preferred activities are consulted only when the default resolution gives null or
            // empty, as when several launchers exist and none is chosen.
            homePackage = findPreferredHomePackage(context);
        }
        return homePackage;
    }

    /**
     * Maps a package to one provider for HOME activities, looking only at the known home package
     * when there is one. A provider whose authority contains "settings" ends the whole search;
     * otherwise the first provider of the first package that has providers is kept as a
     * placeholder. The map therefore holds at most two entries: the placeholder and one settings
     * provider.
     */
    public static Map<PackageInfo, ProviderInfo> findLauncherProviders(Context context) {
        Map<PackageInfo, ProviderInfo> availableProviders = new HashMap<>();
        PackageManager pm = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_HOME);
        mainIntent.addCategory(Intent.CATEGORY_DEFAULT);
        List<ResolveInfo> launcherInfoList;
        try {
            launcherInfoList = pm.queryIntentActivities(mainIntent, PackageManager.MATCH_DEFAULT_ONLY);
        } catch (RuntimeException exception) {
            // A failing query yields an empty map, which findLauncherProvider treats as no
            // provider.
            return availableProviders;
        }
        String homePackage = getHomePackage(context);
        launcherLoop:
        for (ResolveInfo resolveInfo : launcherInfoList) {
            String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
            // When home is known, every other launcher is skipped; e.g. with home "a.b", an
            // activity from "c.d" is ignored.
            if (!TextUtils.isEmpty(homePackage) && !homePackage.equals(packageName)) {
                continue;
            }
            PackageInfo packageInfo;
            try {
                packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_PROVIDERS);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // A package that cannot be found by name at this lookup is skipped.
                continue;
            }
            ProviderInfo[] providers = packageInfo != null ? packageInfo.providers : null;
            if (providers != null && providers.length > 0) {
                for (ProviderInfo providerInfo : providers) {
                    if (providerInfo != null && !TextUtils.isEmpty(providerInfo.authority) && providerInfo.authority.contains("settings")) {
                        availableProviders.put(packageInfo, providerInfo);
                        // 找到settings提供者后不再查找其他桌面
                        break launcherLoop;
                    }
                }
                // Only the first package with providers lands here, because the map is non-empty
                // afterwards.
                if (availableProviders.size() == 0) {
                    availableProviders.put(packageInfo, providers[0]);
                }
            }
        }
        return availableProviders;
    }


    /**
     * The fallback below makes the cache non-null after the first call; e.g. SDK 28 with no
     * provider found gives "com.android.launcher3.settings".
     */
    public static String getLauncherAuthority(Context context) {
        if (cachedAuthority == null) {
            ProviderInfo providerInfo = findLauncherProvider(context);
            cachedAuthority = providerInfo != null ? providerInfo.authority : null;
            if (TextUtils.isEmpty(cachedAuthority)) {
                int version = Build.VERSION.SDK_INT;
                // SDK below 8 uses launcher, 8 through 18 uses launcher2, and 19 and above uses
                // launcher3.
                if (version < 8) {
                    cachedAuthority = "com.android.launcher.settings";
                } else if (version < 19) {
                    cachedAuthority = "com.android.launcher2.settings";
                } else {
                    cachedAuthority = "com.android.launcher3.settings";
                }
            }
        }
        return cachedAuthority;
    }

    @SuppressWarnings("TryWithIdenticalCatches")
    public static String resolveHomePackage(Context context) {
        if (context == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = null;
        try {
            info = context.getPackageManager().resolveActivity(intent, 0);
        } catch (RuntimeException e) {
            Logger.tag(TAG).error(e);
        }
        if (info != null && info.activityInfo != null) {
            // HOME resolving to the "android" package means the system chooser answered, which the
            // log ties to several launchers with no default; no package is returned then.
            if (info.activityInfo.packageName.equals("android")) {
                Logger.tag(TAG).error("有多个桌面程序存在，且未指定默认项");
                return null;
            } else {
                Logger.tag(TAG).error("launcher:" + info.activityInfo.packageName);
                return info.activityInfo.packageName;
            }
        } else {
            Logger.tag(TAG).debug("是否安装了桌面");
            return null;
        }
    }

    /**
     * getPreferredActivities fills two parallel lists, so the filter at index i belongs to the
     * component at index i.
     */
    public static String findPreferredHomePackage(Context context) {
        /**
         * 从首选Activity中查找桌面应用
         */
        List<ComponentName> prefActList = new ArrayList<ComponentName>();
        List<IntentFilter> intentList = new ArrayList<IntentFilter>();
        context.getPackageManager().getPreferredActivities(intentList, prefActList, null);
        // Find the best match
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        IntentFilter dHomeFilter;
        ComponentName dHomeActivity = null;
        for (int i = 0; i < intentList.size(); i++) {
            dHomeFilter = (IntentFilter) intentList.get(i);
            // matchCategories returns null when every category of the intent is in the filter, so
            // a match needs MAIN plus both HOME and DEFAULT.
            if (dHomeFilter.hasAction(intent.getAction())
                    && dHomeFilter.matchCategories(intent.getCategories()) == null) {
                // The loop does not stop at a match, so the last matching preferred entry wins.
                dHomeActivity = prefActList.get(i);
            }
        }
        if (dHomeActivity != null && !TextUtils.isEmpty(dHomeActivity.getPackageName())) {
            return dHomeActivity.getPackageName();
        }
        return null;
    }
}
