/*
 * Works out the grant state of this app's permissions across many Android builds and reduces each
 * check to one integer: 1 for granted, 2 for denied and 8 for prompt, with 3 and 6 also appearing
 * on failed or unsupported checks. The resolve methods take a permission code and start from the
 * status saved in AuthGuideStats. They pick a source by code and build version, then write what
 * they find back with setStatus. Sources include framework APIs, AppOpsManager reached by
 * reflection, content providers keyed by this package, Settings tables, a file and reflective
 * calls on named system services, all through AuthConfig.context and AuthConfig.packageName.
 * querySystemStatus is the shared framework query that most resolvers route through, and any
 * resolver that handles code 43 or 44 stores one result under both codes.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class PermissionStatusHelper {
    /**
     * Each Logger call in this class is tagged with this value; readFileBytes prints stack traces
     * instead of logging.
     */
    public static final String logTag = AuthConfig.TAG;

    /**
     * 根据 accept/reject/prompt 标志位解析权限状态，均未设置时返回已保存的状态
     */
    public static int getFlagStatus(int bit, String uri, int permissionCode) {
        // Each flag is a separate provider query, tried in the order accept, reject, prompt, so
        // the first set bit wins even if a later column also has it. Example: bit 3 with accept
        // column "8" gives (8 >> 3) & 1 = 1, so 1 is returned without reading reject. With all
        // three unset or empty, the saved status for permissionCode is returned and nothing is
        // written back.
        if (isAcceptFlagSet(bit, uri)) {
            return 1;
        }
        if (isRejectFlagSet(bit, uri)) {
            return 2;
        }
        if (isPromptFlagSet(bit, uri)) {
            return 8;
        }
        return AuthGuideStats.getStatus(permissionCode);
    }

    /**
     * 解析悬浮窗权限状态
     * @return 授予状态
     */
    public static int getOverlayStatus() {
        // PermissionUtils.canDrawOverlays alone decides, so the only results are 1 and 2.
        return PermissionUtils.canDrawOverlays(AuthConfig.context) ? 1 : 2;
    }

    /**
     * 检测是否开启通知栏权限
     * @return 授予状态码
     */
    public static int getNotificationStatus() {
        // Three paths by SDK level. Nougat and above read
        // NotificationManager.areNotificationsEnabled, KitKat up to Marshmallow ask AppOpsManager
        // through reflection, and older levels report 1 with no check. A missing
        // NotificationManager or any reflection failure gives 3. getNotificationStatusFromContext
        // repeats this logic for a caller-supplied context.
        Context context = AuthConfig.context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager notificationManager = (NotificationManager)context.getSystemService("notification");
            if (notificationManager != null) {
                if (notificationManager.areNotificationsEnabled()) {
                    return 1;
                } else {
                    return 2;
                }
            } else {
                return 3;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService("appops");
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            // A negative uid from the application info is replaced by the uid from a fresh
            // PackageInfo lookup of AuthConfig.packageName; if that lookup fails, the negative uid
            // is kept and passed on to checkOpNoThrow.
            if (uid < 0) {
                PackageManager pm = context.getPackageManager();

                try {
                    appInfo = pm.getPackageInfo(AuthConfig.packageName, PackageManager.GET_META_DATA).applicationInfo;
                    uid = appInfo.uid;
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.tag(logTag).error("package not found," + e.getMessage());
                }
            }

            Class appOpsClass;
            try {
                // The int-op checkOpNoThrow overload and the OP_POST_NOTIFICATION constant are
                // reached by reflection, so a build lacking either throws here and lands in the
                // catch with 3. getInt ignores its argument because the field is static.
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrow = appOpsClass.getMethod("checkOpNoThrow", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                int value = opPostNotificationValue.getInt(Integer.class);
                Integer result = (Integer)checkOpNoThrow.invoke(appOpsManager, new Object[]{Integer.valueOf(value), Integer.valueOf(uid), pkg});
                // Mode 0 is AppOpsManager.MODE_ALLOWED and maps to 1; every other mode, such as
                // MODE_IGNORED or MODE_DEFAULT, maps to 2.
                int code = result.intValue() == 0?1:0;
                return code == 1?1:2;
            } catch (Exception ex) {
                Logger.tag(logTag).error(ex);
                return 3;
            }
        } else {
            return 1;
        }
    }

    public static int getDefaultStatus(int permissionCode) {
        // Returns the saved status from AuthGuideStats without querying anything.
        return AuthGuideStats.getStatus(permissionCode);
    }

    public static int getSpecialAccessStatus() {
        // SystemPropertyReader.isRomCompatible alone decides; querySystemStatus uses the same
        // check for codes 43 and 44 on Marshmallow and above.
        return SystemPropertyReader.isRomCompatible()?1: 2;
    }

    /**
     * 检测使用记录权限是否授予
     * @return 授予状态码
     */
    public static int getUsageAccessStatus() {
        // 6 is returned both below Lollipop and when no activity handles the usage access settings
        // action; only otherwise does a live usage query run.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return 6;
        } else if(isNoActivityFor(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))){
            return 6;
        }else {
            long end = System.currentTimeMillis();
            UsageStatsManager mUsageStatsManager = (UsageStatsManager)AuthConfig.context.getSystemService(Context.USAGE_STATS_SERVICE);
            Calendar cal = Calendar.getInstance();
            // The window covers the last hour; a call at 10:30 asks for 09:30 to 10:30.
            cal.add(Calendar.HOUR_OF_DAY, -1);
            List<UsageStats> result = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, cal.getTimeInMillis(), end);
            // Any null or empty list gives 2, so an app with access but no recorded usage in the
            // window also reads as 2.
            return result != null && !result.isEmpty()?1: 2;
        }
    }

    /**
     * 解析权限状态，权限码26通过 StubController 查询
     */
    public static int resolveHuaweiStatus(int permissionCode) {
        // The saved status is the default result, and only some codes are refreshed. On
        // Marshmallow and above, any code with a runtime permission name goes straight to
        // querySystemStatus, and that result is saved even when it is 6.
        int status = AuthGuideStats.getStatus(permissionCode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !TextUtils.isEmpty(PermissionStatusChecker.permissionCodeNames.get(permissionCode))) {
            int result = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(permissionCode, result);
            return result;
        }
        // Codes 43 and 44 share one query and one result, stored under both codes so that a later
        // read of either agrees.
        if (permissionCode == 44 || permissionCode == 43) {
            status = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(43, status);
            AuthGuideStats.setStatus(44, status);
        } else if (permissionCode == 24 || permissionCode == 27) {
            status = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(permissionCode, status);
        } else if (permissionCode == 5) {
            // Code 5 is answered from the op status for code 24 through getSystemStatus; a result
            // of 3 is not saved, and the saved status for 5 is returned instead.
            int result = getSystemStatus(24);
            if (result != 3) {
                AuthGuideStats.setStatus(permissionCode, result);
                return result;
            }
        } else if (permissionCode == 28) {
            int result = querySystemStatus(permissionCode);
            if (result != 3) {
                AuthGuideStats.setStatus(permissionCode, result);
                return result;
            }
        } else if (permissionCode == 26 && HuaweiCodeMap.modelMapA.containsKey(permissionCode)
                && HuaweiCodeMap.modelMapA.get(permissionCode).intValue() != -1) {
            // Code 26 needs a modelMapA entry other than -1, then calls the named static method by
            // reflection with the fixed op value shown. getStatusFromSdk keeps only 1 and 2 and
            // turns anything else into 3, which leaves the saved status in place.
            int result = getStatusFromSdk(16777216, "com.huawei.hsm.permission.StubController", "holdForGetPermissionSelection");
            if (result != 3) {
                AuthGuideStats.setStatus(permissionCode, result);
                return result;
            }
        }
        return status;
    }

    /**
     * 解析权限状态，部分权限读取系统设置 permission_control_state
     */
    public static int resolveSettingsControlledStatus(int permissionCode) {
        // usesSystemPermissionChecks switches between two branches. When it is true, only codes
        // 24, 27, 66 and 71 are refreshed, so codes 43 and 44 keep their saved values here, unlike
        // in the other branch.
        boolean systemQueryOnly = SystemPropertyReader.usesSystemPermissionChecks();
        int status = AuthGuideStats.getStatus(permissionCode);
        if (systemQueryOnly) {
            if (permissionCode == 24 || permissionCode == 27 || permissionCode == 66 || permissionCode == 71) {
                status = querySystemStatus(permissionCode);
                AuthGuideStats.setStatus(permissionCode, status);
            }
        } else if (permissionCode == 44 || permissionCode == 43) {
            status = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(43, status);
            AuthGuideStats.setStatus(44, status);
        } else if (permissionCode == 24 || permissionCode == 27) {
            status = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(permissionCode, status);
        } else if (permissionCode != 11) {
            if (permissionCode == 28) {
                int result = querySystemStatus(permissionCode);
                if (result != 3) {
                    AuthGuideStats.setStatus(permissionCode, result);
                    return result;
                }
            } else if (permissionCode != 12 && permissionCode != 5 && ClearConfig.primaryFlags.containsKey(permissionCode)
                    && ClearConfig.primaryFlags.get(permissionCode).intValue() != -1) {
                // Codes other than 5 and 12 with a primaryFlags entry other than -1 read the
                // permission_control_state system setting. The key does not depend on the code, so
                // every such code gets the same answer. getStatusFromSettings returns 1 for
                // setting 0 and 8 for setting 1; any other or missing setting returns the saved
                // status, which this branch neither saves nor changes.
                int value = getStatusFromSettings(permissionCode, "permission_control_state");
                if (value == 1) {
                    AuthGuideStats.setStatus(permissionCode, 1);
                    status = 1;
                } else if (value == 8) {
                    status = 8;
                    AuthGuideStats.setStatus(permissionCode, 8);
                }
            }
        }
        return status;
    }

    public static int resolveRuntimeStatus(int permissionCode) {
        // Same order as the other resolvers: runtime-permission codes on Marshmallow and above
        // first, then 43/44, 24/27 and 28. Every other code returns its saved status unchanged.
        int status = AuthGuideStats.getStatus(permissionCode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !TextUtils.isEmpty(PermissionStatusChecker.permissionCodeNames.get(permissionCode))) {
            int result = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(permissionCode, result);
            return result;
        }
        if (permissionCode == 44 || permissionCode == 43) {
            status = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(43, status);
            AuthGuideStats.setStatus(44, status);
        } else if (permissionCode == 24 || permissionCode == 27) {
            status = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(permissionCode, status);
        } else if (permissionCode == 28) {
            int result = querySystemStatus(permissionCode);
            if (result != 3) {
                AuthGuideStats.setStatus(permissionCode, result);
                return result;
            }
        }
        return status;
    }

    public static int resolveLegacyStatus(int permissionCode) {
        // There is no Marshmallow runtime-permission shortcut here, so a code with a permission
        // name but none of the branches below returns its saved status.
        int status = AuthGuideStats.getStatus(permissionCode);
        if (permissionCode == 44 || permissionCode == 43) {
            status = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(43, status);
            AuthGuideStats.setStatus(44, status);
        } else if (permissionCode == 24 || permissionCode == 27) {
            status = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(permissionCode, status);
        } else if (permissionCode == 28) {
            int result = querySystemStatus(permissionCode);
            if (result != 3) {
                AuthGuideStats.setStatus(permissionCode, result);
                return result;
            }
        }
        return status;
    }

    public static int resolveOpBasedStatus(int permissionCode) {
        // There is no runtime-permission shortcut here either. Codes 66 and 71 go to
        // querySystemStatus, which answers them with canDrawOverlays and canWriteSettings on
        // Marshmallow and above when they have a permission name, and with 6 otherwise.
        int status = AuthGuideStats.getStatus(permissionCode);
        if (permissionCode == 44 || permissionCode == 43) {
            status = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(43, status);
            AuthGuideStats.setStatus(44, status);
        } else if (permissionCode == 5) {
            // Code 5 takes the op status for code 24 directly from PermissionUtils.getOpStatus,
            // the same call that getSystemStatus wraps.
            int result = PermissionUtils.getOpStatus(AuthConfig.context, 24);
            if (result != 3) {
                AuthGuideStats.setStatus(permissionCode, result);
                return result;
            }
        } else if (permissionCode == 28) {
            int result = querySystemStatus(permissionCode);
            if (result != 3) {
                AuthGuideStats.setStatus(permissionCode, result);
                return result;
            }
        } else if (permissionCode == 24 || permissionCode == 27 || permissionCode == 66 || permissionCode == 71) {
            status = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(permissionCode, status);
        }
        return status;
    }

    /**
     * 查询系统权限
     * @param permissionCode
     * @return
     */
    public static int querySystemStatus(int permissionCode) {
        // Each code has its own branch; a code without one, or a runtime-permission code below
        // Marshmallow or without a name, ends at the final 6. Exceptions are logged and also give
        // 6. Of the possible results, 3 can only come from the code 28 branch, which is why
        // callers test 28 against 3.
        try {
            if (permissionCode == 24) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    PackageManager pkgManager = AuthConfig.context.getPackageManager();
                    Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    // Only activities that accept default-category intents count.
                    List<ResolveInfo> resolveInfo = pkgManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

                    // The usage-stats query runs only when the usage access settings screen
                    // exists; it uses the same one-hour window and empty-list rule as
                    // getUsageAccessStatus.
                    if (resolveInfo != null && resolveInfo.size() != 0) {
                        long end = System.currentTimeMillis();
                        UsageStatsManager mUsageStatsManager = (UsageStatsManager)AuthConfig.context.getSystemService(Context.USAGE_STATS_SERVICE);
                        Calendar cal = Calendar.getInstance();
                        cal.add(Calendar.HOUR_OF_DAY, -1);
                        List<UsageStats> result = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, cal.getTimeInMillis(), end);
                        return result != null && !result.isEmpty() ? 1 : 2;
                    }
                }
                return 6;
            }
            if (permissionCode == 27) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    PackageManager pkgManager = AuthConfig.context.getPackageManager();
                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    List<ResolveInfo> resolveInfo = pkgManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    // Listener access counts as granted when
                    // SystemPropertyReader.isComponentEnabled reports AuthConfig.listenerComponent
                    // as enabled; getNotificationListenerStatus performs the same test.
                    if (resolveInfo != null && resolveInfo.size() != 0) {
                        if (SystemPropertyReader.isComponentEnabled(AuthConfig.context, AuthConfig.listenerComponent)) {
                            return 1;
                        }

                        return 2;
                    }
                }
                return 6;
            }
            if (permissionCode == 44 || permissionCode == 43) {
                // Below Marshmallow, codes 43 and 44 are 1 without any check.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return 1;
                }
                return SystemPropertyReader.isRomCompatible() ? 1 : 2;
            }
            if (permissionCode == 28) {
                return getNotificationStatusFromContext(AuthConfig.context);
            }
            if (!TextUtils.isEmpty(PermissionStatusChecker.permissionCodeNames.get(permissionCode)) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Codes 66 and 5 are answered by the overlay check and 71 by the write-settings
                // check, rather than by the runtime permission check used for the rest.
                if (permissionCode == 66 || permissionCode == 5) {
                    if (PermissionUtils.canDrawOverlays(AuthConfig.context)) {
                        return 1;
                    }

                    return 2;
                }
                if (permissionCode == 71) {
                    if (PermissionUtils.canWriteSettings(AuthConfig.context)) {
                        return 1;
                    }

                    return 2;
                }

                // All other named codes map PERMISSION_GRANTED to 1 and anything else to 2.
                int status = PermissionUtils.getPermissionStatus(AuthConfig.context, PermissionStatusChecker.permissionCodeNames.get(permissionCode));
                return status == PackageManager.PERMISSION_GRANTED ? 1 : 2;
            }
        } catch (Exception ex) {
            Logger.tag(logTag).error(ex);
        }

        return 6;
    }

    public static int checkStaticPermission(String className, String uri, String baseUri) {
        // PermissionUtils.invokeStaticPermissionCheck decides with the class name and two URIs; a
        // false result, for whatever reason, gives 2.
        if (PermissionUtils.invokeStaticPermissionCheck(AuthConfig.context, className, uri, baseUri)) {
            return 1;
        }
        return 2;
    }

    /**
     * 检测通知使用权（通知监听服务）是否授予
     */
    public static int getNotificationListenerStatus() {
        // Same test as the code 27 branch of querySystemStatus, but without its exception
        // handling: 6 below KitKat or when the settings screen is missing, otherwise 1 or 2 by
        // component state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (isNoActivityFor(intent)) {
                return 6;
            }
            if (SystemPropertyReader.isComponentEnabled(AuthConfig.context, AuthConfig.listenerComponent)) {
                return 1;
            }
            return 2;
        }
        return 6;
    }

    public static int getRuntimePermissionStatus(int permissionCode) {
        // No SDK or null-name check is made here.
        return PermissionUtils.getPermissionStatus(AuthConfig.context, PermissionStatusChecker.permissionCodeNames.get(permissionCode)) == PackageManager.PERMISSION_GRANTED ? 1 : 2;
    }

    public static int getStatusFromUri(String uri) {
        try {
            Cursor cursor = null;
            ContentResolver resolver = AuthConfig.context.getContentResolver();
            // Only presence counts. Any row whose pkgname is this package gives 1, an empty cursor
            // gives 2, and a null cursor or failed query gives 3 so callers can try another
            // source.
            cursor = resolver.query(Uri.parse(uri), (String[]) null, "pkgname=?", new String[]{AuthConfig.context.getPackageName()}, (String) null);
            if (cursor != null) {
                return cursor.getCount() > 0 ? 1 : 2;
            }
        } catch (Exception ex) {
            Logger.tag(logTag).error(ex);
        }

        return 3;
    }

    /**
     * 从桌面快捷方式表读取本应用的快捷方式权限
     */
    public static int getShortcutStatus(String packageName) {
        // Reads the launcher favorites table, collecting rows whose title contains this app's
        // label. When the PackageManager label matches nothing, AuthConfig.appName is tried
        // instead.
        try {
            Intent launchIntent = AuthConfig.context.getPackageManager().getLaunchIntentForPackage(packageName);
            PackageManager pm = AuthConfig.context.getPackageManager();
            String label = pm.getApplicationInfo(AuthConfig.packageName, 0).loadLabel(pm).toString();
            List<Integer> permissionList = queryFavoritesPermission(AuthConfig.context, label, launchIntent);
            // The retry with AuthConfig.appName runs for a null or empty list. A null launch
            // intent makes queryFavoritesPermission return an empty list both times, which ends in
            // 3.
            if (permissionList == null || permissionList.size() <= 0) {
                permissionList = queryFavoritesPermission(AuthConfig.context, AuthConfig.appName, launchIntent);
            }
            if (permissionList != null && permissionList.size() > 0) {
                for (Integer permission : permissionList) {
                    // Only the low four bits of shortcutPermission count: 0 gives 1, 1 gives 2 and
                    // 2 gives 8. Example: 0x12 masks to 2 and gives 8. A row with any other value
                    // is skipped and the next row decides; if no row matches, the result is 3.
                    int mode = permission.intValue() & 0xf;
                    if (mode == 0) {
                        return 1;
                    }
                    if (mode == 1) {
                        return 2;
                    }
                    if (mode == 2) {
                        return 8;
                    }
                }
            }
        } catch (Throwable ex) {
            Logger.tag(logTag).error(ex);
        }
        return 3;
    }

    public static int getStatusFromUriOrFallback(String uri, String[] cursor, int permissionCode) {
        // Each step runs only when the previous one returned 3: first row presence, then the first
        // column of the first row, then the saved status. Example: a provider that returns no
        // cursor falls through both queries to AuthGuideStats, while an empty cursor gives 2 at
        // the first step and stops the chain.
        int status = getStatusFromUri(uri);
        if (status == 3) {
            status = queryUriWithPackage(uri, cursor);
        }

        if (status == 3) {
            status = AuthGuideStats.getStatus(permissionCode);
        }

        return status;
    }

    public static int getStatusFromSdk(int permissionCode, String className, String methodName) {
        try {
            // getReflectedOpMode returns -1 on any failure and passes other values through; only 1
            // and 2 are kept, and every other value, 0 included, becomes 3.
            int result = getReflectedOpMode(permissionCode, className, methodName);
            if (1 == result) {
                return 1;
            }
            if (2 == result) {
                return 2;
            }
        } catch (Exception ex) {
            Logger.tag(logTag).error(ex);
        }

        return 3;
    }

    public static int getStatusFromOpField(String fieldName) {
        // opMode stays -1 unless the reflective checkOp returns an Integer, and -1 falls to the
        // default case, giving 3.
        int opMode = -1;

        try {
            int mode;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // getField finds only public fields and throws NoSuchFieldException when the named
                // one is absent, so such a build ends in the catch with 3.
                Field field = AppOpsManager.class.getField(fieldName);
                if (field == null) {
                    mode = opMode;
                } else {
                    field.setAccessible(true);
                    Object object = getOpStatusObject(AuthConfig.context, Integer.valueOf(field.getInt(AppOpsManager.class)).intValue());
                    if (object instanceof Integer) {
                        opMode = ((Integer) object).intValue();
                    }

                    mode = opMode;
                }
            } else{
                mode = opMode;
            }

            // AppOpsManager modes: 0 (MODE_ALLOWED) gives 1 and 1 (MODE_IGNORED) gives 2; other
            // modes, such as MODE_DEFAULT, give 3.
            switch (mode) {
                case 1:
                    return 2;
                case 0:
                    return 1;
                default:
                    return 3;
            }
        } catch (Exception ex) {
            Logger.tag(logTag).error(ex);
            return 3;
        }
    }

    public static int queryUriWithPackage(String uri, String[] cursor) {
        Cursor cursor1 = null;

        try {
            ContentResolver resolver = AuthConfig.context.getContentResolver();
            // Reads column 0 of the first row for this package: 1 maps to 2, and every other
            // integer, 0 included, maps to 1. With a null projection, column 0 is whichever column
            // the provider lists first. No row, no cursor or a failure gives 3.
            cursor1 = resolver.query(Uri.parse(uri), cursor, "pkgname=?", new String[]{AuthConfig.context.getPackageName()}, (String) null);
            if (cursor1 != null && cursor1.getCount() > 0) {
                cursor1.moveToFirst();
                int value = cursor1.getInt(0);
                return value == 1 ? 2 : 1;
            }
        } catch (Exception ex) {
            Logger.tag(logTag).error(ex);
        }

        return 3;
    }

    public static int resolveShortcutStatus(int permissionCode) {
        // Runtime-permission codes get no Marshmallow shortcut here, yet 66 and 71 still go to
        // querySystemStatus along with 24 and 27.
        int status = AuthGuideStats.getStatus(permissionCode);
        if (permissionCode == 44 || permissionCode == 43) {
            status = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(43, status);
            AuthGuideStats.setStatus(44, status);
        } else if (permissionCode == 24 || permissionCode == 27 || permissionCode == 66 || permissionCode == 71) {
            status = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(permissionCode, status);
        } else if (permissionCode == 28) {
            int result = querySystemStatus(permissionCode);
            if (result != 3) {
                AuthGuideStats.setStatus(permissionCode, result);
                return result;
            }
        } else if (permissionCode == 26) {
            // Code 26 reads the launcher favorites for this package; a result of 3 keeps the saved
            // status without writing it.
            int result = getShortcutStatus(AuthConfig.context.getPackageName());
            if (result != 3) {
                AuthGuideStats.setStatus(permissionCode, result);
                return result;
            }
        }
        return status;
    }

    /**
     * 读取系统设置项：0 为允许，1 为询问，否则返回已保存的状态
     */
    public static int getStatusFromSettings(int permissionCode, String key) {
        // Settings.System.getInt without a default throws SettingNotFoundException when the key is
        // absent, and the catch keeps the saved status. Example: a stored value of 2 is neither 0
        // nor 1, so the saved status is returned as well.
        int status = AuthGuideStats.getStatus(permissionCode);

        try {
            int value = Settings.System.getInt(AuthConfig.context.getContentResolver(), key);
            if (value == 0) {
                status = 1;
            } else if (value == 1) {
                status = 8;
            }
        } catch (Exception ignored) {
        }

        return status;
    }

    public static int getStatusFallback(int permissionCode) {
        // Codes this method cannot answer get 6, and AuthGuideStats is left untouched, unlike the
        // resolvers that fall back to the saved status.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !TextUtils.isEmpty(PermissionStatusChecker.permissionCodeNames.get(permissionCode))) {
            int result = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(permissionCode, result);
            return result;
        }
        int status;
        if (permissionCode == 24 || permissionCode == 27) {
            status = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(permissionCode, status);
        } else {
            status = 6;
        }

        return status;
    }

    /**
     * 依次从两个 provider 读取模式值：0 为允许，1 为拒绝
     */
    public static int hasPackageInList(String uri1, String columnName1, String uri2, String columnName2) {
        // The second provider is read only when the first gives null or an empty string. A numeric
        // value other than 0 or 1, or no value at all, gives 3. A non-numeric value throws
        // NumberFormatException out of this method, because nothing here catches it.
        String value = queryStringColumn(uri1, columnName1);
        if (TextUtils.isEmpty(value)) {
            value = queryStringColumn(uri2, columnName2);
        }

        return TextUtils.isEmpty(value) ? 3 : (Integer.valueOf(value).intValue() == 0 ? 1 : (Integer.valueOf(value).intValue() == 1 ? 2 : 3));
    }

    /**
     * 解析权限，部分权限通过 AppOpsManager 字段查询
     * @param permissionCode 权限code
     * @param version 系统版本
     * @return 授予状态码
     */
    public static int resolveOpFieldStatus(int permissionCode, String version) {
        // version is compared as an exact string, so "7" matches but "7.0" does not, and "7.0"
        // skips the runtime-permission shortcut.
        int status = AuthGuideStats.getStatus(permissionCode);
        if (("7".equals(version) || "8".equals(version) || "9".equals(version)) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !TextUtils.isEmpty(PermissionStatusChecker.permissionCodeNames.get(permissionCode))) {
            int result = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(permissionCode, result);
            return result;
        }
        // Codes 43 and 44 return at once here, after both have been saved.
        if (permissionCode == 44 || permissionCode == 43) {
            status = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(43, status);
            AuthGuideStats.setStatus(44, status);
            return status;
        }
        // 获取自启动权限
        if (permissionCode == 11) {
            int result = getStatusFromOpField("OP_AUTO_START");
            if (result != 3) {
                AuthGuideStats.setStatus(permissionCode, result);
                return result;
            }
            return status;
        }
        // Codes 12 and 25, like 7, 8, 10 and 82 further down, return the saved status with no
        // query and no write.
        if (permissionCode == 12 || permissionCode == 25) {
            return status;
        }
        if (permissionCode == 26) {
            int result = getStatusFromOpField("OP_INSTALL_SHORTCUT");
            if (result != 3) {
                AuthGuideStats.setStatus(permissionCode, result);
                return result;
            }
            return status;
        }
        if (permissionCode == 7 || permissionCode == 8 || permissionCode == 10) {
            return status;
        }
        if (permissionCode == 28) {
            int result = querySystemStatus(permissionCode);
            if (result != 3) {
                AuthGuideStats.setStatus(permissionCode, result);
                return result;
            }
        } else {
            if (permissionCode == 82) {
                return status;
            }
            // Remaining codes go to getOpStatus only when they have a codeMap entry other than -1.
            // Its result, which is 0 when the op mode is none it recognises, is saved as is.
            if (permissionCode != 24 && permissionCode != 27 && permissionCode != 66 && permissionCode != 71) {
                if (CodeTables.codeMap.containsKey(permissionCode)
                        && CodeTables.codeMap.get(permissionCode).intValue() != -1) {
                    status = getOpStatus(permissionCode);
                    AuthGuideStats.setStatus(permissionCode, status);
                }
            } else {
                status = querySystemStatus(permissionCode);
                AuthGuideStats.setStatus(permissionCode, status);
            }
        }
        return status;
    }

    /**
     * 读取 SafeProvider 的 trust 值，最低位为 1 表示本应用受信任
     */
    public static boolean isTrustedByProvider(int opCode, String uri) {
        // Only the lowest bit of the trust value counts: "3" gives true and "2" gives false. A
        // missing value is false, and a non-numeric one throws NumberFormatException.
        String trustValue = queryStringColumn("content://com.color.provider.SafeProvider/pp_permission", "trust");
        if (TextUtils.isEmpty(trustValue)) {
            return false;
        }
        return (Integer.valueOf(trustValue).intValue() & 1) == 1;
    }

    public static int resolveStatusForSystemVersion(int permissionCode, String systemVersion) {
        // Follows resolveRuntimeStatus except for the extra version test on code 28.
        int status = AuthGuideStats.getStatus(permissionCode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !TextUtils.isEmpty(PermissionStatusChecker.permissionCodeNames.get(permissionCode))) {
            int result = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(permissionCode, result);
            return result;
        }
        if (permissionCode == 44 || permissionCode == 43) {
            status = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(43, status);
            AuthGuideStats.setStatus(44, status);
        } else if (permissionCode == 28) {
            // When systemVersion is exactly "8.0", code 28 skips the notification query and
            // returns its saved status.
            String version8 = "8.0";
            if (version8.equals(systemVersion)) {
                return status;
            }

            int result = querySystemStatus(permissionCode);
            if (result != 3) {
                AuthGuideStats.setStatus(permissionCode, result);
                return result;
            }
        } else if (permissionCode == 24 || permissionCode == 27) {
            status = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(permissionCode, status);
        }

        return status;
    }

    public static int getRequestedPermissionStatus(String packageName, int opCode, String permissionName) {
        try {
            // Maps checkRequestedPermission results 0, 1 and 2 to 1, 2 and 8. The -1 it returns
            // when the permission is not requested or a lookup fails becomes 3. Example: a
            // Settings.Secure op mode of 4 makes getSecureOpMode return 0, which gives 1 here.
            int result = checkRequestedPermission(AuthConfig.context.getApplicationContext(), packageName, opCode, permissionName);
            if (result == 0) {
                return 1;
            }
            if (1 == result) {
                return 2;
            }
            if (2 == result) {
                return 8;
            }
        } catch (Exception ex) {
            Logger.tag(logTag).error(ex);
        }
        return 3;
    }

    public static boolean isPromptFlagSet(int opCode, String uri) {
        // Reads the prompt column for this package and tests one bit. Shifting binds tighter than
        // &, so value 6 with opCode 1 tests (6 >> 1) & 1 = 1, true. Java uses only the low five
        // bits of the shift count, so opCode 33 tests the same bit as 1.
        String flags = queryStringColumn(uri, "prompt");
        if (TextUtils.isEmpty(flags)) return false;
        int value = Integer.valueOf(flags).intValue();
        return (value >> opCode & 1) == 1 ;
    }

    public static int getSystemStatus(int code) {
        // A pass-through to PermissionUtils.getOpStatus with no saving; callers compare its result
        // with 3.
        int status = PermissionUtils.getOpStatus(AuthConfig.context, code);
        return status;

    }

    public static int resolveStatusForVersionRange(int permissionCode, String value) {
        int status = AuthGuideStats.getStatus(permissionCode);
        // value is matched by prefix, so "3.10" also counts as "3.1". On Marshmallow and above
        // startsWith is called on it, so it must not be null there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (value.startsWith("3.1") || value.startsWith("3.2") || value.startsWith("5.0") || value.startsWith("5.2"))
                && !TextUtils.isEmpty(PermissionStatusChecker.permissionCodeNames.get(permissionCode))) {
            int result = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(permissionCode, result);
            return result;
        }
        if (permissionCode == 43 || permissionCode == 44) {
            status = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(43, status);
            AuthGuideStats.setStatus(44, status);
        } else {
            if (permissionCode == 5) {
                int result = PermissionUtils.getOpStatus(AuthConfig.context, 24);
                if (result != 3) {
                    AuthGuideStats.setStatus(permissionCode, result);
                    return result;
                }
            } else if (permissionCode == 11) {
                return status;
            } else if (permissionCode == 28) {
                int result = querySystemStatus(permissionCode);
                if (result != 3) {
                    AuthGuideStats.setStatus(permissionCode, result);
                    return result;
                }
            } else if (permissionCode == 6
                    || permissionCode == 82
                    || permissionCode == 7
                    || permissionCode == 8
                    || permissionCode == 10
                    || permissionCode == 15
                    || permissionCode == 25
                    || permissionCode == 26
                    || permissionCode == 83) {
                return status;
            } else if (permissionCode == 12) {
                // Code 12 reads a fixed file. Its text containing AuthConfig.packageName gives 1,
                // otherwise 2, and a missing or empty file keeps the saved status.
                int result = getStatusForPath("/data/data_bpm/bpm.xml");
                if (result != 3) {
                    AuthGuideStats.setStatus(permissionCode, result);
                    return result;
                }
                return status;
            } else if (permissionCode != 24
                    && permissionCode != 27
                    && permissionCode != 66
                    && permissionCode != 71) {
                // Other codes need a permissionModes entry other than -1, and that value is the
                // bit index tested in the provider's columns. The trust check comes first and
                // returns 1 at once; otherwise the first set flag of accept, reject and prompt
                // decides, and with none set the saved status stands.
                if (OppoCodeMap.permissionModes.containsKey(permissionCode) && OppoCodeMap.permissionModes.get(permissionCode).intValue() != -1) {
                    int oppoCode = OppoCodeMap.permissionModes.get(permissionCode).intValue();
                    if (isTrustedByProvider(oppoCode, "content://com.color.provider.SafeProvider/pp_permission")) {
                        AuthGuideStats.setStatus(permissionCode, 1);
                        return 1;
                    }
                    if (isAcceptFlagSet(oppoCode, "content://com.color.provider.SafeProvider/pp_permission")) {
                        status = 1;
                    } else if (isRejectFlagSet(oppoCode, "content://com.color.provider.SafeProvider/pp_permission")) {
                        status = 2;
                    } else if (isPromptFlagSet(oppoCode, "content://com.color.provider.SafeProvider/pp_permission")) {
                        status = 8;
                    }
                }
            } else {
                status = querySystemStatus(permissionCode);
            }

            // Reached by every branch in this block that does not return early: code 5 or 28 with
            // a result of 3, codes 24, 27, 66 and 71, and the mapped or unmapped other codes. The
            // status is saved here whether or not it changed.
            AuthGuideStats.setStatus(permissionCode, status);
        }

        // Code 28 reaches this point only when its query returned 3, and the status is then
        // written through the error logger.
        if (permissionCode == 28) {
            Logger.tag(logTag).error("" + status);
        }
        return status;
    }

    /**
     * 先检查信任列表，再通过系统服务反射查询权限结果
     */
    public static int resolveServiceStatus(int permissionCode, int resultMode, int opCode, String trustService,
                                           String trustListMethod, String trustItemMethod, String serviceName,
                                           String methodName, String resultMethod) {
        // Only the trusted path writes to AuthGuideStats; the mapped results below are returned
        // without being saved.
        int status = AuthGuideStats.getStatus(permissionCode);
        if (isSystemServiceTrusted(trustService, trustListMethod, trustItemMethod)) {
            AuthGuideStats.setStatus(permissionCode, 1);
            return 1;
        }
        int result = getStatusFromVivo(permissionCode, opCode, serviceName, methodName, resultMethod);
        // With resultMode 1, 0 and 1 mean granted, 2 denied and 3 prompt. Otherwise 0 means
        // granted, -1 denied, 4 becomes 5 and 1 prompt. getStatusFromVivo gives -2 when reflection
        // fails, which neither mapping reads, so the saved mode is kept.
        if (resultMode == 1) {
            if (result == 1 || result == 0) {
                return 1;
            }
            if (result == 2) {
                return 2;
            }
            if (result == 3) {
                return 8;
            }
            return status;
        }
        if (result == 0) {
            return 1;
        }
        if (result == -1) {
            return 2;
        }
        if (result == 4) {
            return 5;
        }
        if (result == 1) {
            return 8;
        }
        return status;
    }

    public static int getStatusFromFile(String path) {
        int status = -1;
        // The -1 start value is always overwritten, so the result is exactly what getStatusForPath
        // returns.
        status = getStatusForPath(path);
        return status;
    }

    public static boolean isRejectFlagSet(int opCode, String uri) {
        // Same bit test as isAcceptFlagSet, on the reject column: value "4" with opCode 2 gives (4
        // >> 2) & 1 = 1, true.
        String value = queryStringColumn(uri, "reject");
        if (TextUtils.isEmpty(value)) {
            return false;
        }

        int intVal = Integer.valueOf(value).intValue();
        return (intVal >> opCode & 1) == 1;
    }

    /**
     * 按系统主次版本解析权限状态
     */
    public static int resolveFlymeStatus(int permissionCode, int majorVersion, int minorVersion, boolean limited) {
        int status = AuthGuideStats.getStatus(permissionCode);
        // The runtime-permission shortcut applies on Marshmallow and above only for versions 6.2,
        // 6.3, 6.7, 6.8, 7.0, 7.1 and 7.8, and only for codes with a permission name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (majorVersion == 6 && (minorVersion == 2 || minorVersion == 3 || minorVersion == 7 || minorVersion == 8)
                || majorVersion == 7 && (minorVersion == 0 || minorVersion == 1 || minorVersion == 8))
                && !TextUtils.isEmpty(PermissionStatusChecker.permissionCodeNames.get(permissionCode))) {
            int result = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(permissionCode, result);
            return result;
        }
        if (permissionCode == 44 || permissionCode == 43) {
            status = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(43, status);
            AuthGuideStats.setStatus(44, status);
        } else if (!limited && permissionCode == 24 || permissionCode == 27 || permissionCode == 66 || permissionCode == 71) {
            status = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(permissionCode, status);
        } else if (permissionCode == 5) {
            int result = getSystemStatus(24);
            if (result != 3) {
                AuthGuideStats.setStatus(permissionCode, result);
                return result;
            }
        } else if (!limited && permissionCode == 26) {
            // When not limited, code 26 checks that the app requests the launcher INSTALL_SHORTCUT
            // permission and reads the op 59 entry from Settings.Secure. Results 1, 2 and 8 are
            // saved, and 3 keeps the saved status.
            int result = getRequestedPermissionStatus(AuthConfig.context.getPackageName(), 59, "com.android.launcher.permission.INSTALL_SHORTCUT");
            if (result != 3) {
                AuthGuideStats.setStatus(permissionCode, result);
                return result;
            }
        } else if (permissionCode == 28) {
            int result = querySystemStatus(permissionCode);
            if (result != 3) {
                AuthGuideStats.setStatus(permissionCode, result);
                return result;
            }
        }
        return status;
    }

    /**
     * 按系统版本解析权限状态，部分权限通过权限服务反射查询
     */
    public static int resolveVivoStatus(int permissionCode, float version) {
        int status = AuthGuideStats.getStatus(permissionCode);
        // The float is widened to double for the 4.0 test; 4.0f widens exactly, so the comparison
        // holds for that value.
        double versionValue = version;
        if (versionValue == 4.0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !TextUtils.isEmpty(PermissionStatusChecker.permissionCodeNames.get(permissionCode))) {
            int result = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(permissionCode, result);
            return result;
        }
        if (permissionCode == 44 || permissionCode == 43) {
            int result = querySystemStatus(permissionCode);
            AuthGuideStats.setStatus(43, result);
            AuthGuideStats.setStatus(44, result);
            return result;
        }
        if (permissionCode == 11) {
            // For code 11, the two provider queries run and the returned value then comes from
            // querySystemStatus, without being saved.
            if (queryUriWithPackage("content://com.iqoo.secure.provider.secureprovider/forbidbgstartappslist", (String[]) null) == 3) {
                queryUriWithPackage("content://com.vivo.permissionmanager.provider.permission/bg_start_up_apps",
                        new String[]{AuthConfig.context.getPackageName()});
            }
            return querySystemStatus(permissionCode);
        }
        // Codes 66 and 5 skip everything in this block and end at the last line: querySystemStatus
        // on Marshmallow and above, otherwise the saved status, not saved again.
        if (permissionCode != 66 && permissionCode != 5) {
            if (permissionCode == 5) {
                int result = getFloatWindowStatus();
                if (result != 3) {
                    AuthGuideStats.setStatus(permissionCode, result);
                    return result;
                }
                return status;
            }
            if (permissionCode == 28) {
                int result = querySystemStatus(permissionCode);
                if (result != 3) {
                    AuthGuideStats.setStatus(permissionCode, result);
                    return result;
                }
            } else {
                // Codes 12, 25, 7 and 83, like 8, 10 and 82 below, return the saved status with no
                // query and no write.
                if (permissionCode == 12 || permissionCode == 25 || permissionCode == 7 || permissionCode == 83) {
                    return status;
                }
                if (permissionCode == 26) {
                    int result = getShortcutStatus(AuthConfig.context.getPackageName());
                    if (result != 3) {
                        AuthGuideStats.setStatus(permissionCode, result);
                        return result;
                    }
                    return status;
                }
                if (permissionCode == 8 || permissionCode == 10) {
                    return status;
                }
                if (permissionCode != 24 && permissionCode != 27 && permissionCode != 66 && permissionCode != 71) {
                    if (permissionCode == 82) {
                        return status;
                    }
                    // Codes with an opCodes entry other than -1 are checked first against the
                    // trusted app list of the named permission service. After that comes the
                    // reflective getAppPermission and getPermissionResult pair, called with the
                    // mapped op.
                    if (VivoCodeMap.opCodes.containsKey(permissionCode) && VivoCodeMap.opCodes.get(permissionCode).intValue() != -1) {
                        if (isSystemServiceTrusted("vivo_permission_service", "getTrustedAppList", "getPackageName")) {
                            AuthGuideStats.setStatus(permissionCode, 1);
                            return 1;
                        }
                        int result = getStatusFromVivo(permissionCode, VivoCodeMap.opCodes.get(permissionCode).intValue(),
                                "vivo_permission_service", "getAppPermission", "getPermissionResult");
                        // The version picks the mapping. For 2.5, 2.6, 3.0, 3.1, 3.2, 3.5 and 4.0,
                        // results 0 and 1 give 1, 2 gives 2 and 3 gives 8. For other versions, 0
                        // gives 1, -1 gives 2, 4 gives 5 and 1 gives 8. Example: result 1 becomes
                        // 1 on 3.0 but 8 on 5.0. A reflection failure of -2 matches neither and
                        // keeps the saved status.
                        if (2.5f != version && 2.6f != version && 3.0f != version && 3.1f != version
                                && 3.2f != version && 3.5f != version && 4.0f != version) {
                            if (result == 0) {
                                status = 1;
                            } else if (result == -1) {
                                status = 2;
                            } else if (result == 4) {
                                status = 5;
                            } else if (result == 1) {
                                status = 8;
                            }
                        } else if (result == 1 || result == 0) {
                            status = 1;
                        } else if (result == 2) {
                            status = 2;
                        } else if (result == 3) {
                            status = 8;
                        }
                    }
                } else {
                    status = querySystemStatus(permissionCode);
                }
            }
            // Each branch in this block that reaches here saves its status, including codes with
            // no map entry, whose saved status is written back unchanged.
            AuthGuideStats.setStatus(permissionCode, status);
            return status;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? querySystemStatus(permissionCode) : status;
    }

    /**
     * 读取 FlymePermissionManager.SUPPORT_SHORTCUT_PERMISSION
     */
    public static boolean isFlymeShortcutSupported() {
        // Reads a static Boolean field by reflection, and field.get ignores its argument for a
        // static field. A missing class or field, or a non-Boolean value, gives false.
        try {
            Class clazz = Class.forName("meizu.security.FlymePermissionManager");
            Field field = clazz.getDeclaredField("SUPPORT_SHORTCUT_PERMISSION");
            field.setAccessible(true);
            Object obj = field.get(clazz);
            if (obj != null && obj instanceof Boolean) {
                return (Boolean) obj;
            }
        } catch (Throwable ex) {
            Logger.tag(logTag).error(ex);
        }
        return false;
    }

    /**
     * 通过 AppOpsManager.checkOp 的模式解析权限状态
     */
    public static int getOpStatus(int permissionCode) {
        // Codes without a codeMap entry, or mapped to -1, give 6, and code 25 returns its saved
        // status. Other codes read the op mode through reflective checkOp calls, one call for each
        // mode tested.
        int status = AuthGuideStats.getStatus(permissionCode);
        if (!CodeTables.codeMap.containsKey(permissionCode)) {
            return 6;
        }
        int opCode = CodeTables.codeMap.get(permissionCode).intValue();
        if (opCode == -1) {
            return 6;
        }
        if (permissionCode != 25) {
            if (permissionCode == 19) {
                // Code 19 checks ops 0 and 1, AppOpsManager's coarse and fine location ops. It
                // reports 1 if either is MODE_ALLOWED and otherwise ends at 2.
                boolean coarseAllowed = checkOpReflect(AuthConfig.context, 0, 0);
                boolean fineAllowed = checkOpReflect(AuthConfig.context, 1, 0);
                if (coarseAllowed || fineAllowed) {
                    return 1;
                }
            } else {
                // Mode 0 gives 1, and mode 1 falls through to 2. For any other mode, 3
                // (MODE_DEFAULT) or 4 (MODE_FOREGROUND) gives 8, and the rest, a failed lookup
                // included, give 0. Example: an op in MODE_DEFAULT costs three checkOp calls and
                // returns 8.
                if (checkOpReflect(AuthConfig.context, opCode, 0)) {
                    return 1;
                }
                if (!checkOpReflect(AuthConfig.context, opCode, 1)) {
                    return checkOpReflect(AuthConfig.context, opCode, 3) || checkOpReflect(AuthConfig.context, opCode, 4) ? 8 : 0;
                }
            }
            status = 2;
        }
        return status;
    }

    public static int getStatusFromVivo(int permissionCode, int opCode, String serviceName, String methodName,
                                        String getPermissionResult) {
        // opCode -1 means no service mapping. Then only code 5 has a fallback, and every other
        // code yields 0.
        if (opCode != -1) {
            return getReflectedStatus(opCode, serviceName, methodName, getPermissionResult);
        }
        if (permissionCode == 5) {
            return getFloatWindowStatus();
        }
        return 0;
    }

    public static int getFloatWindowStatus() {
        // The first provider's column is named currentlmode and the second's currentmode, and the
        // second is read only when the first is empty. Mode 0 gives 1, mode 1 gives 2, and any
        // other number or no value gives 3; a non-numeric value throws NumberFormatException.
        String mode = queryStringColumn("content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp", "currentlmode");
        if (TextUtils.isEmpty(mode)) {
            mode = queryStringColumn("content://com.vivo.permissionmanager.provider.permission/float_window_apps", "currentmode");
        }

        if (TextUtils.isEmpty(mode)) {
            return 3;
        }
        int permissionResult = Integer.valueOf(mode).intValue();
        if (permissionResult == 0) {
            return 1;
        }
        if (permissionResult == 1) {
            return 2;
        }
        return 3;
    }

    public static Boolean isSystemServiceTrusted(String serviceName, String methodName, String itemMethod) {
        try {
            // getDeclaredMethod sees only methods declared by the runtime class itself, not
            // inherited ones. A null service, a missing method, or a null or non-String item ends
            // in the catch and gives false. The first item equal to this package name gives true.
            Object result = AuthConfig.context.getSystemService(serviceName);
            Method getTrustedAppListMethod = result.getClass().getDeclaredMethod(methodName);
            List trustedAppList = (List)getTrustedAppListMethod.invoke(result);

            for(int i = 0; i < trustedAppList.size(); ++i) {
                Method itemMethodObj = trustedAppList.get(i).getClass().getDeclaredMethod(itemMethod);
                String item = (String)itemMethodObj.invoke(trustedAppList.get(i));
                String packageName = AuthConfig.context.getPackageName();
                if (item.equals(packageName)) {
                    return Boolean.valueOf(true);
                }
            }
        } catch (Exception ex) {
            Logger.tag(logTag).error(ex);
        }

        return Boolean.valueOf(false);
    }

    /**
     * Calls methodName(String) with the package name, then getPermissionResult(int) on what it
     * returns. Any failure gives -2.
     */
    public static int getReflectedStatus(int permissionCode, String serviceName, String methodName, String getPermissionResult) {
        try {
            // The first call receives AuthConfig.packageName, not the context package name that
            // isSystemServiceTrusted compares against. A null intermediate object fails at
            // getClass, and a null Integer fails when unboxed for the int return.
            Object service = AuthConfig.context.getSystemService(serviceName);
            Method getAppPermissionMethod = service.getClass().getDeclaredMethod(methodName, new Class[]{String.class});
            Object result = getAppPermissionMethod.invoke(service, new Object[]{AuthConfig.packageName});
            Method methodObj = result.getClass().getDeclaredMethod(getPermissionResult, new Class[]{Integer.TYPE});
            return (Integer)methodObj.invoke(result, new Object[]{Integer.valueOf(permissionCode)});
        } catch (Exception ex) {
            Logger.tag(logTag).error(ex);
            return -2;
        }
    }

    public static int getReflectedOpMode(int permissionCode, String className, String methodName) {
        try {
            // The target is looked up with parameters (int, int, int, String) and invoked with a
            // null receiver, so it must be static; an instance method would throw
            // NullPointerException, which is caught. The arguments are the code, this app's uid,
            // the current pid and a null String. A non-Integer result or any failure gives -1.
            Class<?> clazz = Class.forName(className);
            Method method = clazz.getDeclaredMethod(methodName, int.class, int.class, int.class, String.class);
            int uid = PermissionUtils.getAppUid(AuthConfig.context.getApplicationContext());
            int pid = android.os.Process.myPid();
            Object result = method.invoke(null, new Object[]{permissionCode, uid, pid, null});
            if (result != null && result instanceof Integer) {
                return ((Integer) result).intValue();
            }
        } catch (Exception ex) {
            Logger.tag(logTag).error(ex);
        }

        return -1;
    }

    /**
     * 检测应用是否申请了指定权限，并读取其 op 模式
     * @param context
     * @param packageName
     * @param permissionCode
     * @param permissionName
     * @return
     */
    public static int checkRequestedPermission(Context context, String packageName, int permissionCode, String permissionName) {
        try {
            // GET_PERMISSIONS fills requestedPermissions.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            // Order matters: once the package info lists requested permissions, an unsupported
            // shortcut flag returns 0 before permissionName is looked up, and
            // getRequestedPermissionStatus turns that 0 into 1. A package with no requested
            // permissions, or one that does not request permissionName, gives -1.
            if (packageInfo != null && packageInfo.requestedPermissions != null) {
                String[] requestedPermissions = packageInfo.requestedPermissions;

                if (!isFlymeShortcutSupported()) {
                    return 0;
                }

                if (containsRequestedPermission(requestedPermissions, permissionName)) {
                    return getSecureOpMode(context, permissionCode, packageName);
                }
            }
        } catch (Exception ex) {
            Logger.tag(logTag).error(ex);
        }

        return -1;
    }

    public static boolean containsRequestedPermission(String[] permissions, String permissionName) {
        boolean ret = false;
        // The test is permissionName.contains(entry), not equality, so an entry matches when it is
        // a substring of the wanted name. Example: wanted "a.b.INSTALL_SHORTCUT" matches the entry
        // "a.b.INSTALL_SHORTCUT" and also the entry "a.b". Null or empty entries are skipped.
        if (!TextUtils.isEmpty(permissionName) && permissions != null && permissions.length > 0) {
            int length = permissions.length;

            for (int i = 0; i < length; ++i) {
                if (!TextUtils.isEmpty(permissions[i]) && permissionName.contains(permissions[i])) {
                    ret = true;
                    break;
                }
            }
        }

        return ret;
    }

    /**
     * 读取 Settings.Secure 中的 "包名_op_操作码" 项
     */
    public static int getSecureOpMode(Context context, int permissionCode, String packageName) {
        context.getSystemService("appops");
        // The key is the package name, then "_op_", then the code, so package p with code 59 reads
        // p_op_59. A missing key reads as the default 2 and returns 2. A stored 3 gives 1, a
        // stored 4 gives 0, and any other value gives 2.
        String uriStr = packageName + "_op_" + permissionCode;
        ContentResolver resolver = context.getContentResolver();
        int ret = 2;
        int mode = Settings.Secure.getInt(resolver, uriStr, 2);
        if (mode == 3) {
            ret = 1;
        } else if (mode == 4) {
            ret = 0;
        }
        return ret;
    }

    public static List<Integer> queryFavoritesPermission(Context context, String appCLabel, Intent launchIntent) {
        ArrayList permissionList = new ArrayList();
        // Returns an empty list, never null, when the launch intent or context is null or the
        // query fails. The table is the favorites path of the home app's provider, whose authority
        // comes from LauncherAuthorityHelper.getHomePackage.
        if (launchIntent != null && context != null) {
            Cursor cursor = null;

            try {
                String homeApp = LauncherAuthorityHelper.getHomePackage(context);
                cursor = context.getContentResolver().query(Uri.parse("content://" + homeApp + "/favorites"), (String[]) null, (String) null, (String[]) null, (String) null);
                if (cursor != null) {
                    int titleIndex = cursor.getColumnIndex("title");
                    int permissionIndex = cursor.getColumnIndex("shortcutPermission");

                    while (cursor.moveToNext()) {
                        String title = cursor.getString(titleIndex);
                        // Matching is by substring, so any title that contains the label counts. A
                        // null title or a missing column throws, and the catch ends the scan while
                        // keeping the rows already collected.
                        if (title.contains(appCLabel)) {
                            permissionList.add(Integer.valueOf(cursor.getInt(permissionIndex)));
                        }
                    }
                }
            } catch (Throwable ex) {
                Logger.tag(logTag).error(ex);
            } finally {
                // The cursor is closed in finally, so every path, a thrown exception included,
                // releases it.
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Throwable ex) {
                    Logger.tag(logTag).error(ex);
                }

            }

        }
        return permissionList;
    }

    public static int getNotificationStatusFromContext(Context context) {
        // The -1 start value is replaced on every path. The logic matches getNotificationStatus,
        // except that the caller's context supplies the services and package name; the uid
        // fallback still looks up AuthConfig.packageName.
        int status = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                if (nm.areNotificationsEnabled()) {
                    status = 1;
                } else {
                    status = 2;
                }
            } else {
                status = 3;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            if (uid < 0) {
                PackageManager pm = context.getPackageManager();
                try {
                    appInfo = pm.getPackageInfo(AuthConfig.packageName, PackageManager.GET_META_DATA).applicationInfo;
                    uid = appInfo.uid;
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.tag(logTag).error("package not found," + e.getMessage());
                }
            }

            try {
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                int value = opPostNotificationValue.getInt(Integer.class);
                Integer result = (Integer) checkOpNoThrowMethod.invoke(mAppOps, new Object[]{value, uid, pkg});
                int mode = result == 0 ? 1 : 0;
                if (mode == 1) {
                    status = 1;
                } else {
                    status = 2;
                }
            } catch (Exception ex) {
                Logger.tag(logTag).error(ex);
                status = 3;
            }
        } else {
            status = 1;
        }

        return status;
    }

    public static boolean isAcceptFlagSet(int bit, String fieldName) {
        // The second parameter is used as the provider URI. Example: accept value "10" (binary
        // 1010) with bit 1 gives (10 >> 1) & 1 = 1, true, while bit 2 gives 0, false. An empty or
        // missing value is false, and a non-numeric one throws NumberFormatException.
        String value = queryStringColumn(fieldName, "accept");
        if (TextUtils.isEmpty(value)) {
            return false;
        } else {
            int intVal = Integer.valueOf(value).intValue();
            return (intVal >> bit & 1) == 1;
        }
    }

    public static boolean isNoActivityFor(Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that declare CATEGORY_DEFAULT, the ones
        // startActivity could launch for this intent; a null or empty list means there are none.
        PackageManager pkgManager = AuthConfig.context.getPackageManager();
        List<ResolveInfo> resolveInfo = pkgManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo == null || resolveInfo.size() == 0;
    }

    public static Object getOpStatusObject(Context context, int opCode) {
        Object obj = null;

        // 通过反射调用 AppOpsManager.checkOp，查询本应用在该操作码上的模式
        try {
            // Uses the process uid and the context package name. checkOp throws SecurityException
            // for MODE_ERRORED, and reflection wraps it; that and any other failure are logged and
            // give null, so callers see a non-Integer.
            int uid = android.os.Process.myUid();
            AppOpsManager aom = (AppOpsManager) context.getSystemService("appops");
            Class clz = aom.getClass();
            Method mOp = clz.getMethod("checkOp", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
            obj = mOp.invoke(aom, new Object[]{opCode, Integer.valueOf(uid), context.getPackageName()});
        } catch (Exception ex) {
            Logger.tag(logTag).error(ex);
        }

        return obj;
    }

    public static boolean checkOpReflect(Context context, int opCode, int mode) {
        // Each call runs a fresh checkOp. A null or non-Integer result leaves -1, which equals
        // none of the modes the callers here pass (0, 1, 3, 4), so it reads as false.
        boolean ret = false;
        int result = -1;
        Object obj = getOpStatusObject(context, opCode);
        if (obj instanceof Integer) {
            result = ((Integer) obj).intValue();
        }

        if (result == mode) {
            ret = true;
        }

        return ret;
    }

    /**
     * 检查文件内容中是否包含本应用包名
     */
    public static int getStatusForPath(String path) {
        // 3 remains for an empty path, an unreadable file or zero bytes. The bytes are decoded
        // with the default charset and searched for AuthConfig.packageName as a substring, so a
        // longer package name that contains it also gives 1.
        int status = 3;
        if (TextUtils.isEmpty(path)) {
            return status;
        } else {
            File datFile = new File(path);

            try {
                byte[] content = readFileBytes(datFile);
                if (content != null && content.length != 0) {
                    String text = new String(content);
                    if (text.contains(AuthConfig.packageName)) {
                        status = 1;
                    } else {
                        status = 2;
                    }
                }
            } catch (Exception ex) {
                Logger.tag(logTag).error(ex);
            }

            return status;
        }
    }

    /**
     * 读取给定文件内的内容
     * @param file
     * @return
     */
    public static byte[] readFileBytes(File file) {
        // Returns null when the file cannot be opened. Once the buffer exists, it is returned even
        // if the read fails, and any unread bytes stay zero. Its size is the channel size cast to
        // int. Channel and stream are closed in finally, and close errors are ignored.
        byte[] buffer = null;
        FileInputStream fis = null;
        FileChannel fc = null;

        try {
            fis = new FileInputStream(file);
            fc = fis.getChannel();
            buffer = new byte[(int) fc.size()];
            fc.read(ByteBuffer.wrap(buffer));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException ignored) {
                }
            }

            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }

        }

        return buffer;
    }

    /**
     * 读字符串
     * @param uri
     * @param columnName
     * @return
     */
    public static String queryStringColumn(String uri, String columnName) {
        // Rows are selected by pkg_name equal to AuthConfig.packageName, written into the
        // selection string. The loop visits every matching row and keeps the last row's value.
        // With no row, or a failure such as a missing column (getColumnIndex gives -1 and
        // getString throws), the initial empty value is returned, and a null cell returns null.
        // Callers test the result with TextUtils.isEmpty.
        String column = "";
        Cursor cursor = null;
        Uri contentUri = null;

        try {
            contentUri = Uri.parse(uri);
            cursor = AuthConfig.context.getContentResolver().query(contentUri, (String[]) null, "pkg_name='" + AuthConfig.packageName + "'", (String[]) null, (String) null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    column = cursor.getString(cursor.getColumnIndex(columnName));
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            Logger.tag(logTag).error(ex);
        }

        return column;
    }

}
