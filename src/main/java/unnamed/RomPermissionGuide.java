/*
 * Opens the system or vendor settings screen where the user can grant this app a capability,
 * picked from an integer code, the detected ROM version and the Android API level, and reports
 * each launch to AuthConfig.eventListener with a tip key. Each start...AuthGuide method switches
 * on the code and hands off to a few launch helpers, which build an Intent (buildIntent turns
 * IntentExtra descriptors into typed extras), start it from AuthConfig.context in a new task and
 * send event type 2, or type 4 through startIntent and reportFailure. Each guide returns true when
 * it takes the code, even on some branches that launch nothing, and false for codes it rejects or
 * when an exception is caught. The public static fields cache device probes: startOppoAuthGuide
 * calls detectOppoComponents and startSamsungAuthGuide calls updateSamsungRomInfo before reading
 * them.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.valtaza.mobile.library.base.BaseApplication;

import java.util.List;

/**
 * Declared abstract and holds only static members, so it is used through the class name and cannot
 * itself be instantiated; all shared state lives in the public static fields below, which any
 * caller in the process can read or overwrite.
 */
public abstract class RomPermissionGuide {

    /**
     * Package of the permission-manager screen, set by detectOppoComponents only when one of its
     * two candidates resolves and read by the default branch of startOppoAuthGuide. Because a
     * failed probe never clears it, a value found on an earlier call survives later calls.
     */
    public static String oppoPermissionPackage;
    public static String oppoPermissionActivity;
    /**
     * Startup-list activity name, set by detectOppoComponents from the first of two candidates
     * that resolves; startOppoAuthGuide pairs it with oppoSafecenterPackage when it launches the
     * screen.
     */
    public static String oppoStartupActivity;
    /**
     * Set to a fixed package whenever detectOppoComponents takes its 3.x branch, whether or not
     * any of its probes succeed.
     */
    public static String oppoSafecenterPackage;
    /**
     * Package and activity of the floating-window list, filled from the first of three candidates
     * that resolves; cases 5 and 66 of startOppoAuthGuide pass them to RomUtils.canJump and may
     * launch them directly.
     */
    public static String oppoFloatWindowPackage;
    public static String oppoFloatWindowActivity;
    /**
     * Stays -1 until detectOppoComponents sets 2 for versions starting with 3.0, 3.1 or 3.2, or 1
     * for a 2.1 match; any other version leaves the value from an earlier call in place. Case 12
     * of startOppoAuthGuide checks for 2.
     */
    public static int oppoRomCode;
    /**
     * versionName of the com.android.settings package as read by readInstalledVersions, then cut
     * to major.minor by updateSamsungRomInfo, so "8.0.0" becomes "8.0" before
     * startSamsungAuthGuide compares it with exact strings.
     */
    public static String settingsVersionName;
    /**
     * versionName of the first matching sm package found by readInstalledVersions, cut to its
     * first dot-separated segment by updateSamsungRomInfo: "16.1.02" becomes "16".
     */
    public static String samsungSmVersion;
    /**
     * Both flags start false and updateSamsungRomInfo only ever sets them to true, so once a call
     * finds a supported version they stay true for the life of the process.
     */
    public static boolean samsungSmSupported;
    public static boolean samsungAndroidSupported;
    /**
     * Name of whichever of the two sm packages readInstalledVersions met first in the
     * installed-package list; startSamsungAutoStart uses it to choose between its two component
     * families.
     */
    public static String samsungSmPackage;

    static {
        // Only these fields get explicit defaults: the three string fields further down start as
        // null and the two flags as false until readInstalledVersions and updateSamsungRomInfo
        // fill them.
        oppoPermissionPackage = "";
        oppoPermissionActivity = "";
        oppoStartupActivity = "";
        oppoSafecenterPackage = "";
        oppoFloatWindowPackage = "";
        oppoFloatWindowActivity = "";
        oppoRomCode = -1;
    }


    /**
     * Shared by every guide for codes 24 and 27: code 24 opens the usage-access settings screen
     * and code 27 the notification-listener settings screen. Returns true only after it actually
     * starts an activity, so a guide that returns this value directly reports false for an old API
     * level or any other code.
     */
    public static boolean startUsageOrNotificationAccess(int code, String tip) {
        // This runs before the code and API checks, so setEnabled(false) happens even on the paths
        // that return false without launching anything.
        PermissionConfig.config.setEnabled(false);
        // The usage-access action needs API 21 or later; on API 19 or 20 code 24 returns false
        // with nothing started.
        if (code == 24) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return false;
            }
            Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
            // The new-task flag is needed because the launch goes through AuthConfig.context
            // rather than an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AuthConfig.context.startActivity(intent);
            // Event type 2 carries the request code and the caller's tip key so the listener can
            // show the matching guidance over the settings screen.
            AuthConfig.eventListener.onEvent(2, code, tip);
            return true;
        } else if (code != 27 || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        } else {
            Intent intent2 = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AuthConfig.context.startActivity(intent2);
            AuthConfig.eventListener.onEvent(2, code, tip);
            return true;
        }
    }

    /**
     * Opens the top-level settings screen and reports it with an empty tip; unlike most launch
     * helpers it does not call PermissionConfig.config.setEnabled. startQikuAuthGuide uses it for
     * code 11 on V3.0 below API 24.
     */
    public static void startGeneralSettings(int code) {
        Intent intent = new Intent("android.settings.SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AuthConfig.context.startActivity(intent);
        AuthConfig.eventListener.onEvent(2, code, "");
    }

    /**
     * Sends event type 4 with the tip and starts no activity; the guides use it on code 82, so
     * only a tip reaches the listener and no settings screen opens.
     */
    public static void reportFailure(int code, String tip) {
        AuthConfig.eventListener.onEvent(4, code, tip);
    }

    /**
     * Probes three power-manager activities in a fixed order with resolveActivity and returns the
     * class name of the first that resolves, or "" when none do. startMiuiAuthGuide compares the
     * result against the same three literals in case 12, so changes here have to be mirrored
     * there.
     */
    public static String getMiuiPowerKeeperActivity() {
        String activityName = "";
        PackageManager packageManager = AuthConfig.context.getPackageManager();
        Intent intent = new Intent();
        Intent intent2 = new Intent();
        Intent intent3 = new Intent();
        intent.setClassName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.appscontainer.HiddenAppsContainerManagementActivity");
        intent2.setClassName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.appscontainer.AppsContainerManagementActivity");
        intent3.setClassName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity");
        // The order decides which screen wins when more than one is installed: the first candidate
        // is preferred over the second, and the second over the third.
        if (packageManager.resolveActivity(intent, 0) != null) {
            activityName = "com.miui.powerkeeper.ui.appscontainer.HiddenAppsContainerManagementActivity";
        } else if (packageManager.resolveActivity(intent2, 0) != null) {
            activityName = "com.miui.powerkeeper.ui.appscontainer.AppsContainerManagementActivity";
        } else if (packageManager.resolveActivity(intent3, 0) != null) {
            activityName = "com.miui.powerkeeper.ui.HiddenAppsConfigActivity";
        }
        return activityName;
    }

    /**
     * Returns the first of two permission-editor activities that resolves, or "".
     * startMiuiAuthGuide launches the result for codes 5, 26, 43, 44 and its default branch
     * without checking for "" first.
     */
    public static String getMiuiPermissionActivity() {
        String activityName = "";
        PackageManager packageManager = AuthConfig.context.getPackageManager();
        Intent intentPermissionActivity = new Intent();
        Intent intentAppPemissionActivity = new Intent();
        intentPermissionActivity.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        intentAppPemissionActivity.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        if (packageManager.resolveActivity(intentPermissionActivity, 0) != null) {
            activityName = "com.miui.permcenter.permissions.PermissionsEditorActivity";
        } else if (packageManager.resolveActivity(intentAppPemissionActivity, 0) != null) {
            activityName = "com.miui.permcenter.permissions.AppPermissionsEditorActivity";
        }
        return activityName;
    }

    /**
     * Turns the version half of RomUtils.getRomInfo() into a small internal code for
     * startHuaweiAuthGuide: the text up to one character past the first dot is matched against
     * fixed versions, so "9.1.0" gives 6, "10.0.0" gives 8 and "4.2" gives 1. Unknown versions and
     * failures give -1.
     */
    public static int getHuaweiRomCode() {
        int huaweiRomCode = -1;
        Pair<String, String> pair = RomUtils.getRomInfo();
        String rom = (String) pair.first;
        String version = (String) pair.second;
        try {
            // Rejects an empty version and one too short to hold a digit after the first dot.
            // Without a dot, indexOf returns -1 and the cut keeps only the first character, e.g.
            // "9" from "9", which then matches nothing and yields -1.
            if (TextUtils.isEmpty(version) || version.length() < version.indexOf(".") + 2) {
                return -1;
            }
            // Cuts at the first dot plus one: "9.1.0" has its dot at index 1, giving "9.1";
            // "10.0.3" has it at index 2, giving "10.0". Only one digit after the dot survives, so
            // "4.12" becomes "4.1".
            String emuiversion = version.substring(0, version.indexOf(".") + 2);
            // The range test compares strings lexicographically, which works for single-digit
            // majors: "4.1" and "4.9" give 1, while "5.0" fails the upper bound and falls through
            // to the next check. "10.0" also fails here because '1' sorts before '4'.
            if ("4.0".compareTo(emuiversion) <= 0 && "5.0".compareTo(emuiversion) > 0) {
                Logger.tag(AuthConfig.TAG).debug("EMUI Rom version >= 4.0", new Object[0]);
                return 1;
            } else if (emuiversion.equals("5.0")) {
                Logger.tag(AuthConfig.TAG).debug("EMUI Rom version == 5.0", new Object[0]);
                return 2;
            } else if (emuiversion.equals("5.1")) {
                Logger.tag(AuthConfig.TAG).debug("EMUI Rom version == 5.1", new Object[0]);
                return 2;
            } else if (emuiversion.equals("8.0")) {
                Logger.tag(AuthConfig.TAG).debug("EMUI Rom version == 8.0", new Object[0]);
                return 4;
            } else if (emuiversion.equals("8.1")) {
                Logger.tag(AuthConfig.TAG).debug("EMUI Rom version == 8.1", new Object[0]);
                return 4;
            } else if (emuiversion.equals("9.0")) {
                Logger.tag(AuthConfig.TAG).debug("EMUI Rom version == 9.0", new Object[0]);
                return 5;
            } else if (emuiversion.equals("9.1")) {
                Logger.tag(AuthConfig.TAG).debug("EMUI Rom version == 9.1", new Object[0]);
                return 6;
            } else if (emuiversion.equals("10.0")) {
                Logger.tag(AuthConfig.TAG).debug("EMUI Rom version == 10.0", new Object[0]);
                return 8;
            } else if (emuiversion.equals("10.1")) {
                Logger.tag(AuthConfig.TAG).debug("EMUI Rom version == 10.1", new Object[0]);
                return 9;
            } else if ("3.1".compareTo(emuiversion) == 0) {
                Logger.tag(AuthConfig.TAG).debug("EMUI Rom version 3.1", new Object[0]);
                return 3;
            } else {
                // Only an exact "3.0" becomes 7; every version not listed above, such as "2.3" or
                // "6.0", keeps the initial -1.
                if ("3.0".compareTo(emuiversion) == 0) {
                    huaweiRomCode = 7;
                }
                return huaweiRomCode;
            }

        } catch (Exception e) {
            Logger.tag(AuthConfig.TAG).error(e);
            return -1;
        }
    }

    /**
     * Refreshes the cached sm and settings versions and sets the two support flags.
     * startSamsungAuthGuide calls it on every request, so each guide call reruns the full package
     * scan in readInstalledVersions.
     */
    public static void updateSamsungRomInfo() {
        readInstalledVersions();
        // split takes a regex, so the dot is escaped; an unescaped "." would match every
        // character.
        String[] splitInstallerVersionNumber = samsungSmVersion.split("\\.");
        String[] splitAppVersionNumber = settingsVersionName.split("\\.");
        // A version with no dot splits to one element and is left as it was: "5" stays "5", and
        // "16.1.02" becomes "16".
        if (splitInstallerVersionNumber.length >= 2) {
            samsungSmVersion = splitInstallerVersionNumber[0];
        }
        // Keeps the first two segments: "7.1.2" becomes "7.1". A one-segment name such as "8"
        // stays "8" and then matches none of the supported values below.
        if (splitAppVersionNumber.length >= 2) {
            settingsVersionName = splitAppVersionNumber[0] + "." + splitAppVersionNumber[1];
        }
        // settingsVersionName must exactly equal one of these five major.minor strings; "9.0" or
        // "5.0" leave samsungAndroidSupported unchanged.
        if ("5.1".equals(settingsVersionName) || "6.0".equals(settingsVersionName) || "7.0".equals(settingsVersionName) || "7.1".equals(settingsVersionName) || "8.0".equals(settingsVersionName)) {
            samsungAndroidSupported = true;
        }
        // The _cn package counts as supported for major versions 1, 2, 3 and 16; these are the
        // same values startSamsungAutoStart handles for that package.
        Boolean samsungSmCnV1 = "com.samsung.android.sm_cn".equals(samsungSmPackage) && ("1".equals(samsungSmVersion) || "2".equals(samsungSmVersion) || "3".equals(samsungSmVersion) || "16".equals(samsungSmVersion));
        // && binds tighter than ||, so this reads as (main package with version 5 or 16) or the
        // _cn result above. For example, the main package at version 16 sets the flag, and at
        // version 6 it does not.
        if ("com.samsung.android.sm".equals(samsungSmPackage) && ("5".equals(samsungSmVersion) || "16".equals(samsungSmVersion)) || samsungSmCnV1) {
            samsungSmSupported = true;
        }
    }

    /**
     * Reads versionName of com.android.settings, then scans installed packages for either of two
     * sm package names and records the first one found and its versionName. Any failure is logged
     * and leaves the remaining fields as they were, including values from an earlier call.
     */
    public static void readInstalledVersions() {
        try {
            PackageManager packageManager = AuthConfig.context.getPackageManager();
            // If the settings package cannot be found, getPackageInfo throws, the scan below is
            // skipped, and both the settings and sm fields keep their previous values.
            PackageInfo info = packageManager.getPackageInfo("com.android.settings", 0);
            settingsVersionName = info.versionName;
            Logger.tag(AuthConfig.TAG).debug("settings version:" + info.versionName, new Object[0]);
            List<PackageInfo> packList = packageManager.getInstalledPackages(0);
            if (packList != null) {
                // The list order returned by the package manager decides which sm package wins
                // when both are installed.
                for (int i = 0; i < packList.size(); i++) {
                    String packageName = packList.get(i).packageName;
                    Boolean goOn = false;
                    if ("com.samsung.android.sm".equals(packageName)) {
                        samsungSmPackage = "com.samsung.android.sm";
                        goOn = true;
                    } else if ("com.samsung.android.sm_cn".equals(packageName)) {
                        samsungSmPackage = "com.samsung.android.sm_cn";
                        goOn = true;
                    }
                    if (goOn) {
                        // Reads the full PackageInfo for the chosen name again to get its
                        // versionName instead of using the list entry.
                        PackageInfo smInfo = packageManager.getPackageInfo(samsungSmPackage, 0);
                        samsungSmVersion = smInfo.versionName;
                        if (AuthConfig.debug) {
                            Logger.tag(AuthConfig.TAG).debug("installer version:" + smInfo.versionName, new Object[0]);
                        }
                        // Stops at the first match, so when both sm packages are installed only
                        // the one met first is considered.
                        return;
                    }
                }
            }
        } catch (Exception e) {
            Logger.tag(AuthConfig.TAG).error(e);
        }
    }

    /**
     * Compares Build.BOARD, lower-cased in the default locale and trimmed, with one fixed
     * lowercase board name. startHuaweiAuthGuide uses it only for codes 5 and 66.
     */
    public static boolean isHonorDevice() {
        return Build.BOARD.toLowerCase().trim().equals("honor");
    }

    /**
     * Picks a notification-settings launch by API level: 26 or later uses the standard per-app
     * notification screen with the package extra; 21 to 25 uses the same action with package and
     * uid extras; 19 and 20 open app details with the default category; below 19 it opens plain
     * app details. The Huawei guide also calls it for rom code 1.
     */
    public static void startOppoNotificationSettings(int code) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 or later, the app's notification settings are opened through the extra
            // that startAppNotificationSettings adds.
            startAppNotificationSettings(code, "android.settings.APP_NOTIFICATION_SETTINGS", "authguide_float_tip_oppo_allow_notification_v32");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // API 21 to 25 send the package name and uid as separate extras instead.
            startNotificationSettingsWithUid(code, "android.settings.APP_NOTIFICATION_SETTINGS", "authguide_float_tip_oppo_allow_notification_v32");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            startPackageActionWithCategory(code, "android.settings.APPLICATION_DETAILS_SETTINGS", "authguide_float_tip_oppo_allow_notification_v31");
        } else {
            startPackageAction(code, "android.settings.APPLICATION_DETAILS_SETTINGS", "authguide_float_tip_oppo_allow_notification_v31");
        }
    }

    /**
     * Routes a request code to a settings screen by the code from getHuaweiRomCode and, for some
     * codes, the board name and API level. Returns openLegal, which starts true and is set false
     * only by case 12 and by the fallback of case 28, unless a branch returns early. Any exception
     * is logged and gives false.
     */
    public static boolean startHuaweiAuthGuide(int code) {
        Logger.tag(AuthConfig.TAG).debug("EMUIRom.startAuthGuide()", new Object[0]);
        // Computed once per call and reused by every branch below; -1 means the version could not
        // be matched.
        int rom = getHuaweiRomCode();
        boolean openLegal = true;
        try {

            switch (code) {
                case 5:
                case 66:
                    // Because the last disjunct is a bare rom == 9, rom 9 always takes this branch
                    // on any board and API level. Rom 8 and rom 6 take it only on the matching
                    // board, and rom 5 only on that board below API 28. For example, rom 5 on
                    // another board falls to the final else.
                    if (((rom == 5 || rom == 8 || rom == 9) && isHonorDevice() && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) || (isHonorDevice() && rom == 6) || ((isHonorDevice() && rom == 8) || rom == 9)) {
                        startActivityWithExtras(code, 2, "com.android.settings", "com.android.settings.applications.InstalledAppDetails", "authguide_float_tip_huawei_float_windows_v9", createIntentExtra("package", AuthConfig.packageName, "string"));
                        break;
                    } else if (rom == 7 && Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                        startActivityWithExtras(code, 2, "com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity", "authguide_float_tip_huawei_float_windows");
                        break;
                    } else if (rom == 8 || rom == 9) {
                        IntentExtra extra1 = new IntentExtra();
                        extra1.name = "uid";
                        extra1.value = AuthConfig.context.getPackageName();
                        startActivityWithExtras(code, 2, "com.android.settings", "com.android.settings.Settings$AppDrawOverlaySettingsActivity", "authguide_float_tip_huawei_overlay_windows", extra1);
                        break;
                    } else {
                        startActivityWithExtras(code, 2, "com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity", "authguide_float_tip_huawei_float_windows");
                        break;
                    }
                // Code 7 ignores the rom code and always opens the standard app-details page for
                // this package.
                case 7:
                    startPackageAction(code, "android.settings.APPLICATION_DETAILS_SETTINGS", "authguide_float_tip_huawei_normal_auth_v4_v5_v8");
                    break;
                // Code 11 tries the rom codes one by one; when none matches (rom -1, or 7 on any
                // level but API 19), the switch exits without a launch and the method still
                // returns true.
                case 11:
                    if (rom == 3) {
                        startActivityWithExtras(code, 2, "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity", "authguide_float_tip_huawei_autostart");
                        break;
                    } else if (rom == 4) {
                        startActivityWithExtras(code, 2, "com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity", "authguide_float_tip_huawei_autostart_v8");
                        break;
                    } else if (rom == 5 || rom == 6) {
                        // Rom 5 and 6 share the tip but choose the activity by API level: 28 or
                        // later opens the startup list directly, older levels open the main
                        // screen.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            startActivityWithExtras(code, 2, "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity", "authguide_float_tip_huawei_autostart_v9");
                            break;
                        } else {
                            startActivityWithExtras(code, 2, "com.huawei.systemmanager", "com.huawei.systemmanager.mainscreen.MainScreenActivity", "authguide_float_tip_huawei_autostart_v9");
                            break;
                        }
                    } else if (rom == 8 || rom == 9) {
                        startActivityWithExtras(code, 2, "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity", "authguide_float_tip_huawei_autostart_v10");
                        break;
                    } else if (rom == 1) {
                        // Rom 1 needs API 23 or later for the startup list; on older levels it
                        // opens app details with a different tip.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            startActivityWithExtras(code, 2, "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity", "authguide_float_tip_huawei_autostart");
                            break;
                        } else {
                            startPackageAction(code, "android.settings.APPLICATION_DETAILS_SETTINGS", "authguide_float_tip_huawei_autostart_v4");
                            break;
                        }
                    } else if (rom == 7 && Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                        startActivityWithExtras(code, 2, "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity", "authguide_float_tip_huawei_autostart");
                        break;
                    } else if (rom == 2) {
                        startActivityWithExtras(code, 2, "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity", "authguide_float_tip_huawei_autostart");
                        break;
                    }
                    break;
                // For rom 4, 5, 6, 8 and 9, code 12 is declined: openLegal becomes false and
                // nothing is launched, so the caller gets false.
                case 12:
                    if (rom == 4 || rom == 5 || rom == 6 || rom == 8 || rom == 9) {
                        openLegal = false;
                        break;
                    }
                    // Rom 1, 2 and 3 get a tip key; rom -1 and 7 keep "" and still launch the same
                    // activity, so the event carries an empty tip.
                    String tipKey = "";
                    if (rom == 2) {
                        tipKey = "authguide_float_tip_huawei_protect_app_v5";
                    } else if (rom == 1 || rom == 3) {
                        tipKey = "authguide_float_tip_huawei_protect_app_v4";
                    }
                    startActivityWithExtras(code, 2, "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity", tipKey);
                    break;
                case 24:
                    return startUsageOrNotificationAccess(code, "authguide_float_tip_huawei_usage_operation1");
                // Both branches open app details; only the tip changes, and rom 5, 6, 8 and 9 get
                // their own.
                case 26:
                    if (rom == 5 || rom == 6 || rom == 8 || rom == 9) {
                        startPackageAction(code, "android.settings.APPLICATION_DETAILS_SETTINGS", "authguide_float_tip_huawei_short_cut_v9");
                        break;
                    } else {
                        startPackageAction(code, "android.settings.APPLICATION_DETAILS_SETTINGS", "authguide_float_tip_huawei_normal_auth_v4_v5_v8");
                        break;
                    }
                case 27:
                    return startUsageOrNotificationAccess(code, "authguide_float_tip_huawei_notification");
                // Code 28 routes by rom: 1 uses the shared API-level ladder of
                // startOppoNotificationSettings; 2, 3 and 4 open app details; 5, 6, 8 and 9 use
                // the per-app notification screen on API 26 or later; 7 on API 19 opens the vendor
                // notification manager.
                case 28:
                    if (rom == 1) {
                        startOppoNotificationSettings(code);
                        break;
                    } else if (rom == 2 || rom == 4) {
                        startPackageAction(code, "android.settings.APPLICATION_DETAILS_SETTINGS", "authguide_float_tip_huawei_allow_notification_V4_V5");
                        break;
                    } else if (rom == 3) {
                        startPackageAction(code, "android.settings.APPLICATION_DETAILS_SETTINGS", "authguide_float_tip_huawei_allow_notification_V3");
                        break;
                    } else if (rom == 5 || rom == 6 || rom == 8 || rom == 9) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startAppNotificationSettings(code, "android.settings.APP_NOTIFICATION_SETTINGS", "authguide_float_tip_huawei_allow_notification_V9_26");
                            break;
                        } else {
                            startPackageAction(code, "android.settings.APPLICATION_DETAILS_SETTINGS", "authguide_float_tip_huawei_allow_notification_V9");
                            break;
                        }
                    } else if (rom == 7 && Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                        startActivityWithExtras(code, 2, "com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity", "authguide_float_tip_huawei_float_windows");
                        break;
                    } else {
                        openLegal = false;
                        break;
                    }
                case 43:
                case 44:
                    startPackageAction(code, "android.settings.APPLICATION_DETAILS_SETTINGS", "authguide_float_tip_huawei_read_and_write_sdcard_auth");
                    break;
                // Code 82 never opens a screen; it only reports a failure event whose tip depends
                // on whether the rom code is 1 or 3.
                case 82:
                    if (rom == 3 || rom == 1) {
                        reportFailure(code, "huawei_clean_lock_v2");
                        break;
                    } else {
                        reportFailure(code, "huawei_clean_lock_v1");
                        break;
                    }
                // Only rom 2 launches for code 83; any other rom code returns true without opening
                // anything.
                case 83:
                    if (rom == 2) {
                        startActivityWithExtras(code, 2, "com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity", "authguide_float_tip_huawei_secondary_launch");
                        break;
                    }
                    break;
                // Any other code is accepted only if HuaweiCodeMap.modelMapA holds it with a value
                // other than -1. Rom -1 and 7 then match none of the inner branches and fall to
                // the break, returning true with nothing launched.
                default:
                    if (HuaweiCodeMap.modelMapA.containsKey(Integer.valueOf(code)) && HuaweiCodeMap.modelMapA.get(Integer.valueOf(code)).intValue() != -1) {
                        if (rom == 5 || rom == 6 || rom == 8 || rom == 9) {
                            startPackageAction(code, "android.settings.APPLICATION_DETAILS_SETTINGS", "authguide_float_tip_huawei_normal_auth_v9");
                            break;
                        } else if (rom == 1 || rom == 2 || rom == 4) {
                            startPackageAction(code, "android.settings.APPLICATION_DETAILS_SETTINGS", "authguide_float_tip_huawei_normal_auth_v4_v5_v8");
                            break;
                        } else if (rom == 3) {
                            startActivityWithExtras(code, 2, "com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity", "authguide_float_tip_huawei_normal_auth_v3");
                            break;
                        }
                    } else {
                        return false;
                    }
                    break;
            }
            // Reached after every break, so a code that is accepted but unmatched reports true
            // unless openLegal was cleared.
            return openLegal;
        } catch (Exception e) {
            Logger.tag(AuthConfig.TAG).error(e);
            return false;
        }
    }

    /**
     * Routes codes by cached state: the sm package and version decide the screen for code 11, and
     * the settings major.minor version for code 28 and the default branch. Returns true unless a
     * branch returns early or an exception is caught.
     */
    public static boolean startSamsungAuthGuide(int code) {
        Logger.tag(AuthConfig.TAG).debug("SamSungRom.startAuthGuide()", new Object[0]);
        // Runs outside the try below, so anything it throws reaches the caller instead of being
        // turned into false.
        updateSamsungRomInfo();
        boolean canOpen = true;
        try {
            switch (code) {
                case 11:
                    startSamsungAutoStart(code);
                    break;
                case 24:
                    return startUsageOrNotificationAccess(code, "authguide_float_tip_samsung_data_useable");
                case 27:
                    return startUsageOrNotificationAccess(code, "authguide_float_tip_samsung_notification");
                // Code 28 always opens the settings app-details activity; only an exact "8.0"
                // settings version switches the tip key.
                case 28:
                    if ("8.0".equals(settingsVersionName)) {
                        startActivityWithExtras(code, 2, "com.android.settings", "com.android.settings.applications.InstalledAppDetails", "authguide_float_tip_samsung_allow_notification3", createIntentExtra("package", AuthConfig.packageName, "string"));
                    } else {
                        startActivityWithExtras(code, 2, "com.android.settings", "com.android.settings.applications.InstalledAppDetails", "authguide_float_tip_samsung_allow_notification2", createIntentExtra("package", AuthConfig.packageName, "string"));
                    }
                    break;
                case 43:
                case 44:
                    startActivityWithExtras(code, 2, "com.android.settings", "com.android.settings.applications.InstalledAppDetails", "authguide_float_tip_samsung_read_and_write_sdcard_auth", createIntentExtra("package", AuthConfig.packageName, "string"));
                    break;
                // A status of 6 from AuthGuideStats declines the code. Otherwise a screen opens
                // only when samsungAndroidSupported is set; if it is not, nothing opens and true
                // is still returned.
                default:
                    if (AuthGuideStats.getStatus(code) == 6) {
                        return false;
                    }
                    if (samsungAndroidSupported) {
                        // Of the five supported versions, only "5.1" fails all four checks and
                        // reaches the capability-manager list; "6.0" through "8.0" open the
                        // settings app-details screen for this package.
                        if (!settingsVersionName.equals("6.0") && !settingsVersionName.equals("7.0") && !settingsVersionName.equals("7.1") && !settingsVersionName.equals("8.0")) {
                            startActivityWithExtras(code, 2, "com.sec.android.app.capabilitymanager", "com.sec.android.app.cm.ui.CMApplicationListActivity", "authguide_float_tip_samsung_normal_auth_v5");
                        } else {
                            startActivityWithExtras(code, 2, "com.android.settings", "com.android.settings.applications.InstalledAppDetails", "authguide_float_tip_samsung_normal_auth_v6", createIntentExtra("package", AuthConfig.packageName, "string"));
                        }
                    }
                    break;
            }
            return canOpen;
        } catch (Exception e) {
            Logger.tag(AuthConfig.TAG).error(e);
            return false;
        }
    }


    /**
     * Bundles one extra for buildIntent. type is matched case-insensitively there: "int",
     * "boolean", "float", "double", "long" and "short" are parsed from value, and anything else,
     * including "string", is stored as text. For example, ("group_id", "5", "int") becomes the int
     * 5.
     */
    public static IntentExtra createIntentExtra(String name, String value, String type) {
        IntentExtra extra = new IntentExtra();
        extra.name = name;
        extra.value = value;
        extra.type = type;
        return extra;
    }

    /**
     * Routes codes for a ROM identified by romVersionName, using the activity names probed at the
     * start. Returns true for handled codes, the result of startUsageOrNotificationAccess for 24
     * and 27, and false for a status of 6 or a caught exception.
     */
    public static boolean startMiuiAuthGuide(int code, String romVersionName) {
        Logger.tag(AuthConfig.TAG).debug("MIUIRom.realAuthGuide()", new Object[0]);
        // Both probes run before the switch on every call, even for codes that use neither result.
        String activityString = getMiuiPowerKeeperActivity();
        String permissionActivityString = getMiuiPermissionActivity();
        boolean canOpen = true;
        try {
            switch (code) {
                case 5:
                    // The permission editor receives the package under one extra key, and a window
                    // label equal to the app name under a second.
                    startActivityWithExtras(code, 2, "com.miui.securitycenter", permissionActivityString, "authguide_float_tip_xiaomi_float_windows", createIntentExtra("extra_pkgname", AuthConfig.packageName, "string"), createIntentExtra(":miui:starting_window_label", AuthConfig.appName, "string"));
                    break;
                case 11:
                    startActivityWithExtras(code, 2, "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity", "authguide_float_tip_xiaomi_autostart");
                    break;
                case 12:
                    // Only an exact "5" uses the probed power-keeper activity; each candidate
                    // needs different extras, so the branch matches on the resolved name.
                    if ("5".equals(romVersionName)) {
                        if ("com.miui.powerkeeper.ui.appscontainer.HiddenAppsContainerManagementActivity".equals(activityString)) {
                            startActivityWithExtras(code, 2, "com.miui.powerkeeper", activityString, "float_tip_set_mode_none_limitation_or_customized", createIntentExtra("group_id", "5", "int"));
                            break;
                        } else if ("com.miui.powerkeeper.ui.appscontainer.AppsContainerManagementActivity".equals(activityString)) {
                            startActivityWithExtras(code, 2, "com.miui.powerkeeper", activityString, "float_tip_cancel_checkbox_and_ensure", createIntentExtra("group_id", "5", "int"));
                            break;
                        } else if ("com.miui.powerkeeper.ui.HiddenAppsConfigActivity".equals(activityString)) {
                            startActivityWithExtras(code, 2, "com.miui.powerkeeper", activityString, "float_tip_set_mode_none_limitation_or_customized", createIntentExtra("package_name", AuthConfig.packageName, "string"), createIntentExtra("package_label", AuthConfig.appName, "string"));
                            break;
                        } else {
                            // None of the three candidates resolved: nothing opens and the method
                            // still returns true.
                            break;
                        }
                    } else {
                        // Any other romVersionName opens the hidden-apps config activity without
                        // probing whether it exists.
                        startActivityWithExtras(code, 2, "com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity", "float_tip_open_none_limitation", createIntentExtra("package_name", AuthConfig.packageName, "string"), createIntentExtra("package_label", AuthConfig.appName, "string"));
                        break;
                    }
                case 24:
                    return startUsageOrNotificationAccess(code, "authguide_float_tip_xiaomi_usage_operation1");
                case 26:
                    startActivityWithExtras(code, 2, "com.miui.securitycenter", permissionActivityString, "authguide_float_tip_xiaomi_short_cut_auth", createIntentExtra("extra_pkgname", AuthConfig.packageName, "string"), createIntentExtra(":miui:starting_window_label", AuthConfig.appName, "string"));
                    break;
                case 27:
                    return startUsageOrNotificationAccess(code, "authguide_float_tip_xiaomi_notification");
                case 28:
                    // Sets the MAIN action on an explicit component and passes the app name and
                    // package, plus the window label, as string extras.
                    startActionWithExtras(code, 2, "android.intent.action.MAIN", "com.android.settings", "com.android.settings.Settings$NotificationFilterActivity", "authguide_float_tip_xiaomi_allow_notification", createIntentExtra("appName", AuthConfig.appName, "string"), createIntentExtra("packageName", AuthConfig.packageName, "string"), createIntentExtra(":miui:starting_window_label", AuthConfig.appName, "string"));
                    break;
                case 43:
                case 44:
                    startActivityWithExtras(code, 2, "com.miui.securitycenter", permissionActivityString, "authguide_float_tip_xiaomi_read_and_write_sdcard_auth", createIntentExtra("extra_pkgname", AuthConfig.packageName, "string"), createIntentExtra(":miui:starting_window_label", AuthConfig.appName, "string"));
                    break;
                case 82:
                    reportFailure(code, "letv_vivo_oppo_miui_clean_lock_v1");
                    break;
                default:
                    // A status of 6 is the only way the default branch returns false; any other
                    // code opens the permission editor with the generic tip.
                    if (AuthGuideStats.getStatus(code) != 6) {
                        startActivityWithExtras(code, 2, "com.miui.securitycenter", permissionActivityString, "authguide_float_tip_xiaomi_normal_auth", createIntentExtra("extra_pkgname", AuthConfig.packageName, "string"), createIntentExtra(":miui:starting_window_label", AuthConfig.appName, "string"));
                        break;
                    } else {
                        return false;
                    }
            }
            return canOpen;
        } catch (Exception e) {
            Logger.tag(AuthConfig.TAG).error(e);
            return false;
        }
    }

    /**
     * Routes codes by roomVersionCode: 5 selects the vendor security app's screens for codes 5,
     * 43, 44 and the default branch, while any other value opens the settings app-details activity
     * with the package extra. Returns false only for a status of 6, an early return from 24 or 27,
     * or a caught exception.
     */
    public static boolean startLetvAuthGuide(int code, int roomVersionCode) {
        Logger.tag(AuthConfig.TAG).debug("LetvRom.startAuthGuide()", new Object[0]);
        boolean canOpen = true;
        try {
            switch (code) {
                case 5:
                    if (roomVersionCode == 5) {
                        startActivityWithExtras(code, 2, "com.letv.android.letvsafe", "com.letv.android.letvsafe.PermissionAndApps", "authguide_float_tip_letv_float_windows");
                        break;
                    } else {
                        startActivityWithExtras(code, 2, "com.android.settings", "com.android.settings.applications.InstalledAppDetails", "authguide_float_tip_letv_float_windows", createIntentExtra("package", AuthConfig.packageName, "string"));
                        break;
                    }
                case 11:
                    startActivityWithExtras(code, 2, "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity", "authguide_float_tip_letv_autostart");
                    break;
                case 12:
                    startActivityWithExtras(code, 2, "com.letv.android.letvsafe", "com.letv.android.letvsafe.BackgroundAppManageActivity", "authguide_float_tip_letv_app_protection");
                    break;
                case 24:
                    return startUsageOrNotificationAccess(code, "authguide_float_tip_letv_usage");
                case 27:
                    return startUsageOrNotificationAccess(code, "authguide_float_tip_letv_notification");
                case 28:
                    startActivityWithExtras(code, 2, "com.android.settings", "com.android.settings.applications.InstalledAppDetails", "authguide_float_tip_letv_allow_notification", createIntentExtra("package", AuthConfig.packageName, "string"));
                    break;
                case 43:
                case 44:
                    if (roomVersionCode == 5) {
                        startActivityWithExtras(code, 2, "com.letv.android.letvsafe", "com.letv.android.letvsafe.PermissionAndApps", "authguide_float_tip_letv_read_and_write_sdcard_auth");
                        break;
                    } else {
                        startActivityWithExtras(code, 2, "com.android.settings", "com.android.settings.applications.InstalledAppDetails", "authguide_float_tip_letv_read_and_write_sdcard_auth", createIntentExtra("package", AuthConfig.packageName, "string"));
                        break;
                    }
                // Code 82 reports a failure event shared with other guides under the same tip key,
                // and opens no screen.
                case 82:
                    reportFailure(code, "letv_vivo_oppo_miui_clean_lock_v1");
                    break;
                default:
                    if (AuthGuideStats.getStatus(code) != 6) {
                        if (roomVersionCode == 5) {
                            startActivityWithExtras(code, 2, "com.letv.android.letvsafe", "com.letv.android.letvsafe.PermissionAndApps", "authguide_float_tip_letv_normal_auth");
                            break;
                        } else {
                            startActivityWithExtras(code, 2, "com.android.settings", "com.android.settings.applications.InstalledAppDetails", "authguide_float_tip_letv_normal_auth", createIntentExtra("package", AuthConfig.packageName, "string"));
                            break;
                        }
                    } else {
                        return false;
                    }
            }
            return canOpen;
        } catch (Exception e) {
            Logger.tag(AuthConfig.TAG).error(e);
            return false;
        }
    }

    /**
     * Routes codes by the version string and the component names found by detectOppoComponents.
     * handled starts true and becomes false only where a code has no route for this version (12,
     * 82 and the default). Prefix checks such as startsWith("3.0") match "3.0.0" and "3.0.1"
     * alike.
     */
    public static boolean startOppoAuthGuide(int code, String version) {
        Logger.tag(AuthConfig.TAG).debug("OPPORom.startAuthGuide()", new Object[0]);
        boolean handled = true;
        // Must run before the switch: it fills the oppo* fields read by cases 5, 11, 12, 66 and
        // the default branch. It swallows its own exceptions, so a failed probe leaves the
        // previous values.
        detectOppoComponents(version);
        boolean jumpLeagal;
        try {
            switch (code) {
                case 5:
                    // 5.x versions skip the probed components: 5.2 on API 24 or later uses the
                    // overlay-permission screen, and every other 5.x opens app details.
                    if (version.startsWith("5.0") || version.startsWith("5.1") || version.startsWith("5.2")) {
                        if (version.startsWith("5.2") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            startOverlaySettings(code, 2, AuthConfig.context.getPackageName(), "authguide_float_tip_oppo_float_windows");
                        } else {
                            startPackageAction(code, "android.settings.APPLICATION_DETAILS_SETTINGS", "authguide_float_tip_oppo_float_windows_5");
                        }
                    } else {
                        jumpLeagal = RomUtils.canJump(oppoFloatWindowPackage, oppoFloatWindowActivity);
                        Logger.tag(AuthConfig.TAG).debug("jumpLeagal:" + jumpLeagal, new Object[0]);
                        // Three ordered checks follow. A failed jump test or a 3.1 version opens
                        // the permission top screen. Otherwise 3.2 on API 24 or later, or 3.0 on
                        // API 23 or later, uses the overlay screen. For example, "3.2.1" on API 25
                        // with a successful jump test ends on the overlay screen.
                        if (!jumpLeagal || version.startsWith("3.1")) {
                            startActivityWithExtras(code, 2, "com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity", "authguide_float_tip_oppo_float_windows_up_android_M");
                        } else if ((version.startsWith("3.2") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) || (version.startsWith("3.0") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                            startOverlaySettings(code, 2, AuthConfig.context.getPackageName(), "authguide_float_tip_oppo_float_windows");
                        } else if (!version.equals("3.0.0") || Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
                            oppoFloatWindowActivity.equals("com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity");
                            startActivityWithExtras(code, 2, oppoFloatWindowPackage, oppoFloatWindowActivity, "authguide_float_tip_oppo_float_windows");
                        } else {
                            startActivityWithExtras(code, 2, "com.coloros.safecenter", "com.coloros.safecenter.permission.floatwindow.FloatWindowListActivity", "authguide_float_tip_oppo_float_windows");
                        }
                    }
                    break;
                case 11:
                    // 5.x opens the permission top screen for code 11; other versions check the
                    // probed startup activity first.
                    if (version.startsWith("5.0") || version.startsWith("5.1") || version.startsWith("5.2")) {
                        startActivityWithExtras(code, 2, "com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity", "authguide_float_tip_oppo_autostart_5");
                    } else {
                        jumpLeagal = RomUtils.canJump(oppoPermissionPackage, oppoStartupActivity);
                        if (AuthConfig.debug) {
                            Logger.tag(AuthConfig.TAG).debug("jumpLeagal:" + jumpLeagal, new Object[0]);
                        }
                        // A failed jump test, a 3.1 version or API 23 or later routes away from
                        // the probed screen. Inside that group, exactly "3.0.0" on API 22 or 23
                        // opens a hard-coded startup list and everything else opens the permission
                        // top screen.
                        if (!jumpLeagal || version.startsWith("3.1") || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!version.equals("3.0.0") || (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT != Build.VERSION_CODES.M)) {
                                startActivityWithExtras(code, 2, "com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity", "authguide_float_tip_oppo_autostart_up_android_M");
                            } else {
                                startActivityWithExtras(code, 2, "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity", "authguide_float_tip_oppo_autostart");
                            }
                        } else {
                            // Reached only when the jump test passes on API 22 or lower with a
                            // version other than 3.1.
                            startActivityWithExtras(code, 2, oppoSafecenterPackage, oppoStartupActivity, "authguide_float_tip_oppo_autostart");
                        }
                    }
                    break;
                case 12:
                    // 5.1 and 5.2 use a separate tip from 5.0; the 3.x family needs oppoRomCode 2,
                    // and any other version returns false.
                    if (version.startsWith("5.1") || version.startsWith("5.2")) {
                        startOppoBackgroundSettings(code, "authguide_float_tip_oppo_background_5");
                    } else if (version.startsWith("5.0")) {
                        startOppoBackgroundSettings(code, "authguide_float_tip_oppo_background");
                    } else if (oppoRomCode == 2) {
                        startOppoBackgroundSettings(code, "authguide_float_tip_oppo_background");
                    } else {
                        handled = false;
                    }
                    break;
                case 24:
                    return startUsageOrNotificationAccess(code, "authguide_float_tip_oppo_usage");
                case 26:
                    // Versions outside the 3.x and 5.x families open no shortcut screen for code
                    // 26 and still return true.
                    if (version.startsWith("5.0") || version.startsWith("5.1") || version.startsWith("5.2")) {
                        startActivityWithExtras(code, 2, "com.oppo.launcher", "com.oppo.launcher.shortcut.ShortcutSettingsActivity", "authguide_float_tip_oppo_launcher_shortcut");
                    } else if (version.startsWith("3.0") || version.startsWith("3.1") || version.startsWith("3.2")) {
                        startActivityWithExtras(code, 2, "com.oppo.launcher", "com.oppo.launcher.shortcut.ShortcutSettingsActivity", "authguide_float_tip_oppo_launcher_shortcutv3");
                    }
                    break;
                case 27:
                    return startUsageOrNotificationAccess(code, "authguide_float_tip_oppo_read_app_msg");
                case 28:
                    // The 3.x and 5.x families share the API-level ladder in
                    // startOppoNotificationSettings; other versions open the vendor notification
                    // manager with app-name and package extras.
                    if (version.startsWith("3.0") || version.startsWith("3.1") || version.startsWith("3.2") || version.startsWith("5.0") || version.startsWith("5.1") || version.startsWith("5.2")) {
                        startOppoNotificationSettings(code);
                    } else {
                        startActionWithExtras(code, 2, "android.intent.action.MAIN", "com.coloros.notificationmanager", "com.coloros.notificationmanager.AppDetailPreferenceActivity", "authguide_float_tip_oppo_allow_notification", createIntentExtra("app_name", AuthConfig.appName, "string"), createIntentExtra("pkg_name", AuthConfig.packageName, "string"));
                    }
                    break;
                case 43:
                case 44:
                    startPackageAction(code, "android.settings.APPLICATION_DETAILS_SETTINGS", "authguide_float_tip_oppo_read_and_write_sdcard_auth");
                    break;
                // Code 66 repeats the code 5 logic line for line, so any change to one branch must
                // be made to the other.
                case 66:
                    if (version.startsWith("5.0") || version.startsWith("5.1") || version.startsWith("5.2")) {
                        if (version.startsWith("5.2") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            startOverlaySettings(code, 2, AuthConfig.context.getPackageName(), "authguide_float_tip_oppo_float_windows");
                        } else {
                            startPackageAction(code, "android.settings.APPLICATION_DETAILS_SETTINGS", "authguide_float_tip_oppo_float_windows_5");
                        }
                    } else {
                        jumpLeagal = RomUtils.canJump(oppoFloatWindowPackage, oppoFloatWindowActivity);
                        Logger.tag(AuthConfig.TAG).debug("jumpLeagal:" + jumpLeagal, new Object[0]);
                        if (!jumpLeagal || version.startsWith("3.1")) {
                            startActivityWithExtras(code, 2, "com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity", "authguide_float_tip_oppo_float_windows_up_android_M");
                        } else if ((version.startsWith("3.2") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) || (version.startsWith("3.0") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                            startOverlaySettings(code, 2, AuthConfig.context.getPackageName(), "authguide_float_tip_oppo_float_windows");
                        } else if (!version.equals("3.0.0") || Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
                            oppoFloatWindowActivity.equals("com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity");
                            startActivityWithExtras(code, 2, oppoFloatWindowPackage, oppoFloatWindowActivity, "authguide_float_tip_oppo_float_windows");
                        } else {
                            startActivityWithExtras(code, 2, "com.coloros.safecenter", "com.coloros.safecenter.permission.floatwindow.FloatWindowListActivity", "authguide_float_tip_oppo_float_windows");
                        }
                    }
                    break;
                case 82:
                    // Only the 3.0 family reports the clean-lock tip; any other version returns
                    // false for code 82.
                    if (version.startsWith("3.0")) {
                        reportFailure(code, "letv_vivo_oppo_miui_clean_lock_v1");
                        break;
                    }
                    handled = false;
                    break;
                case 83:
                    // 5.x opens app details and 3.2 the permission top screen; any other version
                    // returns true without opening anything.
                    if (version.startsWith("5.0") || version.startsWith("5.1") || version.startsWith("5.2")) {
                        startPackageAction(code, "android.settings.APPLICATION_DETAILS_SETTINGS", "authguide_float_tip_oppo_secondary_launch_5");
                    } else if (version.startsWith("3.2")) {
                        startActivityWithExtras(code, 2, "com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity", "authguide_float_tip_oppo_secondary_launch_32");
                    }
                    break;
                default:
                    // Any other code needs a value other than -1 in OppoCodeMap.permissionModes.
                    // The probed permission manager opens when the jump test passes, and app
                    // details otherwise.
                    if (OppoCodeMap.permissionModes.get(Integer.valueOf(code)).intValue() != -1) {
                        Logger.tag(AuthConfig.TAG).debug("openNormalAuthSetting()", new Object[0]);
                        jumpLeagal = RomUtils.canJump(oppoPermissionPackage, oppoPermissionActivity);
                        Logger.tag(AuthConfig.TAG).debug("jumpLeagal:" + jumpLeagal, new Object[0]);
                        if (jumpLeagal) {
                            startActivityWithExtras(code, 2, oppoPermissionPackage, oppoPermissionActivity, "authguide_float_tip_oppo_normal_auth");
                        } else {
                            startPackageAction(code, "android.settings.APPLICATION_DETAILS_SETTINGS", "authguide_float_tip_oppo_normal_auth_up_android_M");
                        }
                    } else {
                        handled = false;
                    }
                    break;
            }
            return handled;
        } catch (Exception e) {
            Logger.tag(AuthConfig.TAG).error(e);
            return false;
        }
    }

    /**
     * Routes codes by version string and API level; many branches send the user through
     * startPluginActivity instead of a system screen. The default branch accepts only codes in
     * QikuCodeMap.typeMap with a value other than -1 and returns false otherwise.
     */
    public static boolean startQikuAuthGuide(int code, String version) {
        Logger.tag(AuthConfig.TAG).debug("QIKURom.startAuthGuide()", new Object[0]);
        boolean canOpen = true;
        try {
            switch (code) {
                case 5:
                    // Code 5 matches the prefix "V3.0", while codes 11 and 28 need the version to
                    // equal "V3.0" exactly, so "V3.0.1" takes the V3 path only for code 5.
                    if (version.startsWith("V3.0")) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // API 24 or later on V3.0 opens the standard overlay-permission screen
                            // with a package URI and the new-task flag.
                            startActionForPackage(code, "android.settings.action.MANAGE_OVERLAY_PERMISSION", 2, "authguide_float_tip_qiku_float_windows_v2");
                            break;
                        } else {
                            startPluginActivity(code, "com.sofo.ttclean", "com.valtaza.mobile.launcher.LauncherActivity", "authguide_float_tip_qiku_float_windows");
                            break;
                        }
                    } else {
                        startPluginActivity(code, "com.sofo.ttclean", "com.valtaza.mobile.launcher.LauncherActivity", "authguide_float_tip_qiku_float_windows");
                        break;
                    }
                case 11:
                    if (version.equals("V3.0")) {
                        // Exact V3.0 checks the API level from highest to lowest: 26 or later
                        // opens the apps-and-notifications dashboard, 24 and 25 the security app
                        // list, and anything lower the top-level settings screen.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startPluginActivity(code, "com.android.settings", "com.android.settings.Settings$AppAndNotificationDashboardActivity", "authguide_float_tip_qiku_autostart_v2");
                            break;
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            startPluginActivity(code, "com.qiku.android.security", "com.qiku.android.security.ui.activity.AppSecurityMainListActivity", "authguide_float_tip_qiku_autostart_v3");
                            break;
                        } else {
                            startGeneralSettings(code);
                            break;
                        }
                    } else {
                        startPluginActivity(code, "com.sofo.ttclean", "com.valtaza.mobile.launcher.LauncherActivity", "authguide_float_tip_qiku_autostart");
                        break;
                    }
                case 12:
                    startActivityWithExtras(code, 2, "com.qiku.android.security", "com.qiku.android.security.ui.activity.memclean.MemoryCleanSettingActivity", "authguide_float_tip_qiku_background_activity");
                    break;
                case 24:
                    return startUsageOrNotificationAccess(code, "authguide_float_tip_qiku_usage");
                case 27:
                    return startUsageOrNotificationAccess(code, "authguide_float_tip_qiku_notification");
                case 28:
                    if (version.equals("V3.0")) {
                        // Exact V3.0 uses app details with different tips on API 26+ and on 24 and
                        // 25; below 24, like every non-V3.0 version, it goes through the plugin
                        // launcher.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                startPluginActivity(code, "com.sofo.ttclean", "com.valtaza.mobile.launcher.LauncherActivity", "authguide_float_tip_qiku_allow_notification");
                                break;
                            } else {
                                startActionForPackage(code, "android.settings.APPLICATION_DETAILS_SETTINGS", 2, "authguide_float_tip_qiku_allow_notification_v3");
                                break;
                            }
                        } else {
                            startActionForPackage(code, "android.settings.APPLICATION_DETAILS_SETTINGS", 2, "authguide_float_tip_qiku_allow_notification_v2");
                            break;
                        }
                    } else {
                        startPluginActivity(code, "com.sofo.ttclean", "com.valtaza.mobile.launcher.LauncherActivity", "authguide_float_tip_qiku_allow_notification");
                        break;
                    }
                default:
                    if (QikuCodeMap.typeMap.containsKey(Integer.valueOf(code)) && QikuCodeMap.typeMap.get(Integer.valueOf(code)).intValue() != -1) {
                        startPluginActivity(code, "com.sofo.ttclean", "com.valtaza.mobile.launcher.LauncherActivity", "authguide_float_tip_qiku_normal_auth");
                        break;
                    }
                    return false;
            }
            return canOpen;
        } catch (Exception e) {
            Logger.tag(AuthConfig.TAG).error(e);
            return false;
        }
    }

    /**
     * Routes codes by the first three characters of romVersionName parsed as a float, and by
     * isFuntouchLite. Most launches use startComponentWithExtras, so they report event type 4 even
     * though they pass 2. Returns false for rejected codes, a status of 6 or a caught exception.
     */
    public static boolean startVivoAuthGuide(int code, String romVersionName) {
        Logger.tag(AuthConfig.TAG).debug("VIVORom.startAuthGuide()", new Object[0]);
        boolean canOpen = true;
        boolean funtouch = isFuntouchLite();
        // Stays -1.0 when romVersionName is empty or shorter than three characters; -1 falls
        // outside every range tested below, so such a device takes each case's last branch.
        float version = -1.0f;
        String versionNo = "";
        // Takes the first three characters: "3.2.1" gives "3.2" and 3.2f, and "10.1" gives "10."
        // and 10.0f. The text must parse as a float because this parse runs before the try.
        // Comparing with literals such as 3.2f is exact, since the parse and the literal round the
        // same decimal to the same float.
        if (!TextUtils.isEmpty(romVersionName) && romVersionName.length() >= 3) {
            versionNo = romVersionName.substring(0, 3);
            version = Float.parseFloat(versionNo);
        }
        try {
            switch (code) {
                case 5:
                case 66:
                    // 2.5 to 2.6 inclusive, or the Lite build, opens the security app's main
                    // screen; 3.0 exactly goes through the permission-detail probe; everything
                    // else, including -1, opens the permission manager's detail page with the
                    // package extra.
                    if ((2.5f <= version && version <= 2.6f) || funtouch) {
                        startComponentWithExtras(code, 2, "com.iqoo.secure", "com.iqoo.secure.MainActivity", "authguide_float_tip_vivo_float_windows_v2");
                        break;
                    } else if (3.0f == version) {
                        startVivoPermissionDetail(code, "authguide_float_tip_vivo_float_windows_v3v4");
                        break;
                    } else {
                        startComponentWithExtras(code, 2, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity", "authguide_float_tip_vivo_float_windows_v3v4", createIntentExtra("packagename", AuthConfig.packageName, "string"));
                        break;
                    }
                case 7:
                    // Version 3.1 on a non-Lite build rejects code 7; 3.0, 3.2 and 4.0 open the
                    // tab activity, and all others the security main screen.
                    if (!funtouch && 3.1f == version) {
                        return false;
                    }
                    if (3.0f == version || 3.2f == version || 4.0f == version) {
                        startComponentWithExtras(code, 2, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity", "authguide_float_tip_app_info_v32");
                        break;
                    } else {
                        startComponentWithExtras(code, 2, "com.iqoo.secure", "com.iqoo.secure.MainActivity", "authguide_float_tip_app_info");
                        break;
                    }
                case 11:
                    // The ranges are checked in order: 2.5 to 2.6 or Lite, then 3.0, then 3.1 to
                    // 3.2 or 4.0, with anything else, such as 4.5 or -1, falling through to the
                    // detail page.
                    if ((2.5f <= version && version <= 2.6f) || funtouch) {
                        startComponentWithExtras(code, 2, "com.iqoo.secure", "com.iqoo.secure.MainActivity", "authguide_float_tip_vivo_autostart_v2");
                        break;
                    } else if (3.0f == version) {
                        startVivoPermissionDetail(code, "authguide_float_tip_vivo_autostart_v3v4");
                        break;
                    } else if ((3.1f <= version && version <= 3.2f) || 4.0f == version) {
                        startComponentWithExtras(code, 2, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity", "authguide_float_tip_vivo_autostart_v3v4");
                        break;
                    } else {
                        startComponentWithExtras(code, 2, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity", "authguide_float_tip_vivo_autostart_v35v45", createIntentExtra("packagename", AuthConfig.packageName, "string"));
                        break;
                    }
                case 12:
                    // The two ranges together hold for any version of 3.1 or more, so for example
                    // 3.0, 2.5 and the -1 default open the second activity.
                    if ((3.1f <= version && version <= 4.5f) || 4.5f <= version) {
                        startComponentWithExtras(code, 2, "com.iqoo.powersaving", "com.iqoo.powersaving.PowerSavingManagerActivity", "authguide_float_tip_vivo_background_v35v45");
                        break;
                    } else {
                        startComponentWithExtras(code, 2, "com.vivo.abe", "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity", "authguide_float_tip_vivo_background");
                        break;
                    }
                case 24:
                    return startUsageOrNotificationAccess(code, "authguide_float_tip_vivo_usage");
                case 25:
                    // Compares the three-character string instead of the float, so only a name
                    // starting with "4.5" opens the screen; any other version returns true with
                    // nothing launched.
                    if ("4.5".equals(versionNo)) {
                        startComponentWithExtras(code, 2, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity", "authguide_float_tip_vivo_background_dialog_v4", createIntentExtra("packagename", AuthConfig.packageName, "string"));
                        break;
                    }
                    break;
                case 26:
                    // 3.2 and 4.0 open the permission detail page; 3.1 on a non-Lite build gets a
                    // different tip for the launcher screen, and every other version uses the
                    // default launcher tip.
                    if (3.2f == version || 4.0f == version) {
                        startComponentWithExtras(code, 2, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity", "authguide_float_tip_short_cut_v32v4", createIntentExtra("packagename", AuthConfig.packageName, "string"));
                        break;
                    } else if (funtouch || 3.1f != version) {
                        startComponentWithExtras(code, 2, "com.bbk.launcher2", "com.bbk.launcher2.installshortcut.PurviewActivity", "authguide_float_tip_short_cut");
                        break;
                    } else {
                        startComponentWithExtras(code, 2, "com.bbk.launcher2", "com.bbk.launcher2.installshortcut.PurviewActivity", "authguide_float_tip_short_cut_v31");
                        break;
                    }
                case 27:
                    return startUsageOrNotificationAccess(code, "authguide_float_tip_vivo_notification");
                case 28:
                    startVivoNotificationSettings(code, versionNo, funtouch);
                    break;
                case 43:
                case 44:
                    startComponentWithExtras(code, 2, "com.android.settings", "com.android.settings.applications.InstalledAppDetails", "authguide_float_tip_vivo_read_and_write_sdcard_auth", createIntentExtra("package", AuthConfig.packageName, "string"));
                    break;
                case 82:
                    // 2.5, 2.6 or the Lite build opens the white-list activity through
                    // startActivityWithExtras and reports type 2; every other version only reports
                    // the shared clean-lock failure.
                    if ("2.5".equals(versionNo) || "2.6".equals(versionNo) || funtouch) {
                        startActivityWithExtras(code, 2, "com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity", "authguide_float_tip_clean_clock");
                        break;
                    } else {
                        reportFailure(code, "letv_vivo_oppo_miui_clean_lock_v1");
                        break;
                    }
                case 83:
                    // 2.5 exactly opens the security main screen; 3.0 to 3.2, "4.0" or Lite open
                    // the startup manager; any other version returns true with nothing launched.
                    if (2.5f == version) {
                        startComponentWithExtras(code, 2, "com.iqoo.secure", "com.iqoo.secure.MainActivity", "authguide_float_tip_vivo_secondary_launchv25");
                        break;
                    } else if (funtouch || ((3.0f <= version && version <= 3.2f) || "4.0".equals(versionNo))) {
                        startComponentWithExtras(code, 2, "com.vivo.appfilter", "com.vivo.appfilter.activity.StartupManagerActivityRom30", "authguide_float_tip_vivo_secondary_launch");
                        break;
                    }
                    break;
                default:
                    // Every inner branch breaks, so return false below is reached only for a
                    // status of 6. A 9.0 version is accepted yet opens nothing, and still returns
                    // true.
                    if (AuthGuideStats.getStatus(code) != 6) {
                        if ((2.5f <= version && version <= 2.6f) || funtouch) {
                            startVivoPermissionDetail(code, "authguide_float_tip_vivo_normal_auth_v2");
                            break;
                        } else if (3.0f == version) {
                            startVivoPermissionDetail(code, "authguide_float_tip_vivo_normal_auth_v3");
                            break;
                        } else if (9.0f == version) {
                            break;
                        } else {
                            startComponentWithExtras(code, 2, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity", "authguide_float_tip_vivo_normal_auth_v3v4", createIntentExtra("packagename", AuthConfig.packageName, "string"));
                            break;
                        }
                    }
                    return false;
            }
            return canOpen;
        } catch (Exception e) {
            Logger.tag(AuthConfig.TAG).error(e);
            return false;
        }
    }

    /**
     * Routes codes by a major and minor ROM version and a download flag. Sub-version sets are
     * listed explicitly, e.g. 6 with 0 to 3, 7 or 8, and 7 with 0, 1 or 8. Unlisted pairs fall to
     * a generic security screen or return false, depending on the code.
     */
    public static boolean startFlymeAuthGuide(int code, int romVerisonCode, int romVerisoinSubCode, boolean downloadEnabled) {
        Logger.tag(AuthConfig.TAG).debug("FlymeRom.startAuthGuide()", new Object[0]);
        boolean canOpen = true;
        try {
            switch (code) {
                case 5:
                    // The first two branches open the same activity with the same tip; they differ
                    // only in which minor values they list.
                    if (romVerisonCode == 6 && (romVerisoinSubCode == 0 || romVerisoinSubCode == 1)) {
                        startActivityWithExtras(code, 2, "com.meizu.safe", "com.meizu.safe.permission.PermissionMainActivity", "authguide_float_tip_meizu_float_window_v67");
                        break;
                    } else if (romVerisonCode == 6 && (romVerisoinSubCode == 2 || romVerisoinSubCode == 3 || romVerisoinSubCode == 7 || romVerisoinSubCode == 8)) {
                        startActivityWithExtras(code, 2, "com.meizu.safe", "com.meizu.safe.permission.PermissionMainActivity", "authguide_float_tip_meizu_float_window_v67");
                        break;
                    } else if (romVerisonCode == 7 && (romVerisoinSubCode == 0 || romVerisoinSubCode == 1 || romVerisoinSubCode == 8)) {
                        startActivityWithExtras(code, 2, "com.android.settings", "com.android.settings.applications.InstalledAppDetails", "authguide_float_tip_meizu_float_window_v70", createIntentExtra("package", AuthConfig.packageName, "string"));
                        break;
                    } else {
                        startActivityWithExtras(code, 2, "com.meizu.safe", "com.meizu.safe.security.AppSecActivity", "authguide_float_tip_meizu_float_window", createIntentExtra("packageName", AuthConfig.packageName, "string"));
                        break;
                    }
                case 11:
                    // Code 11 is only supported on major version 5; every other major returns
                    // false.
                    if (romVerisonCode != 5) {
                        return false;
                    }
                    startActivityWithExtras(code, 2, "com.meizu.safe", "com.meizu.safe.security.AppSecActivity", "authguide_float_tip_meizu_autostart2", createIntentExtra("packageName", AuthConfig.packageName, "string"));
                    break;
                case 12:
                    if (romVerisonCode == 5) {
                        // Major 5 tries two power-management activities in order and opens nothing
                        // if neither resolves, but still returns true.
                        startFirstResolvableActivity(code, "authguide_float_tip_meizu_power_management", "com.meizu.safe", "com.meizu.safe.powerui.PowerAppPermissionActivity", "com.meizu.safe", "com.meizu.safe.powerui.AppPowerManagerActivity");
                        break;
                    } else if (romVerisonCode == 6 && romVerisoinSubCode <= 1) {
                        startActivityWithExtras(code, 2, "com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity", "authguide_float_tip_meizu_power_management_V67V7");
                        break;
                    } else if (romVerisonCode == 6 && (romVerisoinSubCode == 2 || romVerisoinSubCode == 3 || romVerisoinSubCode == 7 || romVerisoinSubCode == 8)) {
                        startActivityWithExtras(code, 2, "com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity", "authguide_float_tip_meizu_power_management_V67V7");
                        break;
                    } else if (romVerisonCode == 7 && (romVerisoinSubCode == 0 || romVerisoinSubCode == 1 || romVerisoinSubCode == 8)) {
                        startActivityWithExtras(code, 2, "com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity", "authguide_float_tip_meizu_power_management_V67V7");
                        break;
                    } else {
                        return false;
                    }
                case 24:
                    // When downloadEnabled is set, codes 24 and 26 are declined before any version
                    // check.
                    if (downloadEnabled) {
                        return false;
                    }
                    return startUsageOrNotificationAccess(code, "authguide_float_tip_meizu_usage");
                case 26:
                    if (downloadEnabled) {
                        return false;
                    }
                    if (romVerisonCode == 6 && (romVerisoinSubCode == 0 || romVerisoinSubCode == 1)) {
                        startActivityWithExtras(code, 2, "com.meizu.safe", "com.meizu.safe.permission.PermissionMainActivity", "authguide_float_tip_meizu_short_cut_auth_v63");
                        break;
                    } else if (romVerisonCode == 6 && (romVerisoinSubCode == 2 || romVerisoinSubCode == 3)) {
                        startActivityWithExtras(code, 2, "com.meizu.safe", "com.meizu.safe.permission.PermissionMainActivity", "authguide_float_tip_meizu_short_cut_auth_v63");
                        break;
                    } else if (romVerisonCode == 7 && (romVerisoinSubCode == 0 || romVerisoinSubCode == 1 || romVerisoinSubCode == 8)) {
                        startActivityWithExtras(code, 2, "com.android.settings", "com.android.settings.applications.InstalledAppDetails", "authguide_float_tip_meizu_short_cut_auth_v70", createIntentExtra("package", AuthConfig.packageName, "string"));
                        break;
                    } else {
                        startActivityWithExtras(code, 2, "com.meizu.safe", "com.meizu.safe.security.AppSecActivity", "authguide_float_tip_meizu_short_cut_auth", createIntentExtra("packageName", AuthConfig.packageName, "string"));
                        break;
                    }
                case 27:
                    return startUsageOrNotificationAccess(code, "authguide_float_tip_meizu_notification");
                case 28:
                    if (romVerisonCode == 6 && (romVerisoinSubCode == 0 || romVerisoinSubCode == 1)) {
                        startActivityWithExtras(code, 2, "com.meizu.safe", "com.meizu.safe.permission.PermissionMainActivity", "authguide_float_tip_meizu_allow_notification_auth_v67");
                        break;
                    } else if (romVerisonCode == 6 && (romVerisoinSubCode == 2 || romVerisoinSubCode == 3 || romVerisoinSubCode == 7 || romVerisoinSubCode == 8)) {
                        startActivityWithExtras(code, 2, "com.meizu.safe", "com.meizu.safe.permission.PermissionMainActivity", "authguide_float_tip_meizu_allow_notification_auth_v67");
                        break;
                    } else if (romVerisonCode == 7 && (romVerisoinSubCode == 0 || romVerisoinSubCode == 1 || romVerisoinSubCode == 8)) {
                        startActivityWithExtras(code, 2, "com.android.settings", "com.android.settings.applications.InstalledAppDetails", "authguide_float_tip_meizu_allow_notification_auth_v70", createIntentExtra("package", AuthConfig.packageName, "string"));
                        break;
                    } else {
                        startActivityWithExtras(code, 2, "com.meizu.safe", "com.meizu.safe.security.AppSecActivity", "authguide_float_tip_meizu_allow_notification", createIntentExtra("packageName", AuthConfig.packageName, "string"));
                        break;
                    }
                case 43:
                    // Codes 43 and 44 share the same routing; a version pair outside both lists
                    // returns false, not a fallback screen.
                    if (romVerisonCode == 6 && (romVerisoinSubCode == 2 || romVerisoinSubCode == 3 || romVerisoinSubCode == 7 || romVerisoinSubCode == 8)) {
                        startActivityWithExtras(code, 2, "com.meizu.safe", "com.meizu.safe.permission.PermissionMainActivity", "authguide_float_tip_meizu_external_storage_auth_v67");
                        break;
                    } else if (romVerisonCode == 7 && (romVerisoinSubCode == 0 || romVerisoinSubCode == 1 || romVerisoinSubCode == 8)) {
                        startActivityWithExtras(code, 2, "com.android.settings", "com.android.settings.applications.InstalledAppDetails", "authguide_float_tip_meizu_external_storage_auth_v70", createIntentExtra("package", AuthConfig.packageName, "string"));
                        break;
                    } else {
                        return false;
                    }
                case 44:
                    if (romVerisonCode == 6 && (romVerisoinSubCode == 2 || romVerisoinSubCode == 3 || romVerisoinSubCode == 7 || romVerisoinSubCode == 8)) {
                        startActivityWithExtras(code, 2, "com.meizu.safe", "com.meizu.safe.permission.PermissionMainActivity", "authguide_float_tip_meizu_external_storage_auth_v67");
                        break;
                    } else if (romVerisonCode == 7 && (romVerisoinSubCode == 0 || romVerisoinSubCode == 1 || romVerisoinSubCode == 8)) {
                        startActivityWithExtras(code, 2, "com.android.settings", "com.android.settings.applications.InstalledAppDetails", "authguide_float_tip_meizu_external_storage_auth_v70", createIntentExtra("package", AuthConfig.packageName, "string"));
                        break;
                    } else {
                        return false;
                    }
                case 82:
                    reportFailure(code, "flyme_clean_lock_v1");
                    break;
                default:
                    // A status of 6 returns false; any other code opens one of four screens chosen
                    // by the same version pairs as code 5.
                    if (AuthGuideStats.getStatus(code) != 6) {
                        if (romVerisonCode == 6 && (romVerisoinSubCode == 0 || romVerisoinSubCode == 1)) {
                            startActivityWithExtras(code, 2, "com.meizu.safe", "com.meizu.safe.permission.PermissionMainActivity", "authguide_float_tip_meizu_normal_auth_v67");
                            break;
                        } else if (romVerisonCode == 6 && (romVerisoinSubCode == 2 || romVerisoinSubCode == 3 || romVerisoinSubCode == 7 || romVerisoinSubCode == 8)) {
                            startActivityWithExtras(code, 2, "com.meizu.safe", "com.meizu.safe.permission.PermissionMainActivity", "authguide_float_tip_meizu_normal_auth_v67");
                            break;
                        } else if (romVerisonCode == 7 && (romVerisoinSubCode == 0 || romVerisoinSubCode == 1 || romVerisoinSubCode == 8)) {
                            startActivityWithExtras(code, 2, "com.android.settings", "com.android.settings.applications.InstalledAppDetails", "authguide_float_tip_meizu_normal_auth_v70", createIntentExtra("package", AuthConfig.packageName, "string"));
                            break;
                        } else {
                            startActivityWithExtras(code, 2, "com.meizu.safe", "com.meizu.safe.security.AppSecActivity", "authguide_float_tip_meizu_normal_auth", createIntentExtra("packageName", AuthConfig.packageName, "string"));
                            break;
                        }
                    }
                    return false;
            }
            return canOpen;
        } catch (Exception e) {
            Logger.tag(AuthConfig.TAG).error(e);
            return false;
        }
    }

    /**
     * Routes codes by a major and minor ROM version pair; only pairs 3.0, 3.5, 4.0 and 5.0 get
     * dedicated screens. Several branches report a fixed code instead of the one passed in.
     * Returns false for unsupported pairs on codes 11, 26 and 28, for a status of 6, and when an
     * exception is caught.
     */
    public static boolean startJinliAuthGuide(int code, int romVerisonCode, int romVerisionSubCode) {
        boolean canOpen = true;
        String tipKey;
        try {
            switch (code) {
                case 5:
                    startActivityWithExtras(code, 2, "com.gionee.softmanager", "com.gionee.softmanager.softmanager.SuspendMrgActivity", "authguide_float_tip_jinli_float_window");
                    break;
                case 11:
                    // Only 4.0 and 5.0 continue to the launch; every other pair returns false.
                    if ((romVerisonCode != 4 || romVerisionSubCode != 0) && (romVerisonCode != 5 || romVerisionSubCode != 0)) {
                        return false;
                    }
                    // Codes 11, 12, 26 and 28 pass literals equal to the case value, so the
                    // reported code always matches the request.
                    startActivityWithExtras(11, 2, "com.gionee.softmanager", "com.gionee.softmanager.MainActivity", "authguide_float_tip_jinli_autostart_v40");
                    break;
                case 12:
                    startActivityWithExtras(12, 2, "com.gionee.softmanager", "com.gionee.softmanager.oneclean.WhiteListMrgActivity", "authguide_float_tip_jinli_clean_white_list");
                    break;
                case 24:
                    return startUsageOrNotificationAccess(code, "authguide_float_tip_jinli_usage_operation1");
                case 26:
                    if (romVerisonCode != 5 || romVerisionSubCode != 0) {
                        return false;
                    }
                    startActivityWithExtras(26, 2, "com.gionee.softmanager", "com.gionee.softmanager.MainActivity", "authguide_float_tip_jinli_shortcut_v50");
                    break;
                case 27:
                    return startUsageOrNotificationAccess(code, "authguide_float_tip_jinli_notification");
                case 28:
                    // An unmatched pair leaves the tip empty, and the empty-tip check below turns
                    // that into false without launching.
                    if (romVerisonCode == 3 && romVerisionSubCode == 0) {
                        tipKey = "authguide_float_tip_jinli_allow_notification_v0";
                    } else if (romVerisonCode == 3 && romVerisionSubCode == 5) {
                        tipKey = "authguide_float_tip_jinli_allow_notification_v5";
                    } else if ((romVerisonCode == 4 && romVerisionSubCode == 0) || (romVerisonCode == 5 && romVerisionSubCode == 0)) {
                        tipKey = "authguide_float_tip_jinli_allow_notification_v40";
                    } else {
                        tipKey = "";
                    }
                    if (TextUtils.isEmpty(tipKey)) {
                        return false;
                    }
                    startActivityWithExtras(28, 2, "com.android.settings", "com.android.settings.applications.InstalledAppDetails", tipKey, createIntentExtra("package", AuthConfig.packageName, "string"));
                    break;
                case 43:
                    if (romVerisonCode == 4 && romVerisionSubCode == 0) {
                        // Code 43 is reported to the listener as 44 in all three branches, the
                        // same as a code-44 request.
                        startActivityWithExtras(44, 2, "com.android.settings", "com.android.settings.applications.InstalledAppDetails", "authguide_float_tip_jinli_read_and_write_sdcard_auth_v40", createIntentExtra("package", AuthConfig.packageName, "string"));
                        break;
                    } else if (romVerisonCode == 5 && romVerisionSubCode == 0) {
                        startActivityWithExtras(44, 2, "com.android.settings", "com.android.settings.applications.InstalledAppDetails", "authguide_float_tip_jinli_read_and_write_sdcard_auth_v50", createIntentExtra("package", AuthConfig.packageName, "string"));
                        break;
                    } else {
                        startActivityWithExtras(44, 2, "com.mediatek.security", "com.mediatek.security.ui.AppToPermissionActivity", "authguide_float_tip_jinli_read_and_write_sdcard_auth", createIntentExtra("pkgName", AuthConfig.packageName, "string"));
                        break;
                    }
                case 44:
                    if (romVerisonCode == 4 && romVerisionSubCode == 0) {
                        startActivityWithExtras(44, 2, "com.android.settings", "com.android.settings.applications.InstalledAppDetails", "authguide_float_tip_jinli_read_and_write_sdcard_auth_v40", createIntentExtra("package", AuthConfig.packageName, "string"));
                        break;
                    } else if (romVerisonCode == 5 && romVerisionSubCode == 0) {
                        startActivityWithExtras(44, 2, "com.android.settings", "com.android.settings.applications.InstalledAppDetails", "authguide_float_tip_jinli_read_and_write_sdcard_auth_v50", createIntentExtra("package", AuthConfig.packageName, "string"));
                        break;
                    } else {
                        startActivityWithExtras(44, 2, "com.mediatek.security", "com.mediatek.security.ui.AppToPermissionActivity", "authguide_float_tip_jinli_read_and_write_sdcard_auth", createIntentExtra("pkgName", AuthConfig.packageName, "string"));
                        break;
                    }
                default:
                    if (AuthGuideStats.getStatus(code) != 6) {
                        // A pair other than 3.0, 3.5, 4.0 or 5.0 opens nothing but still breaks
                        // and returns true; only a status of 6 reaches return false.
                        if (romVerisonCode == 3 && romVerisionSubCode == 0) {
                            startActivityWithExtras(code, 2, "com.android.settings", "com.android.settings.permission.PermissionAppDetail", "authguide_float_tip_jinli_normal_auth", createIntentExtra("packagename", AuthConfig.packageName, "string"), createIntentExtra("title", AuthConfig.appName, "string"), createIntentExtra("from_myself", "true", "boolean"));
                        } else if (romVerisonCode == 3 && romVerisionSubCode == 5) {
                            startActivityWithExtras(code, 2, "com.mediatek.security", "com.mediatek.security.ui.AppToPermissionActivity", "authguide_float_tip_jinli_normal_auth", createIntentExtra("pkgName", AuthConfig.packageName, "string"));
                        } else if ((romVerisonCode == 4 && romVerisionSubCode == 0) || (romVerisonCode == 5 && romVerisionSubCode == 0)) {
                            startActivityWithExtras(code, 2, "com.android.settings", "com.android.settings.applications.InstalledAppDetails", "authguide_float_tip_jinli_normal_auth_v40", createIntentExtra("package", AuthConfig.packageName, "string"));
                        }
                        break;
                    }
                    return false;
            }
            return canOpen;
        } catch (Exception e) {
            Logger.tag(AuthConfig.TAG).error(e);
            return false;
        }
    }

    /**
     * Routes codes to fixed screens with no version check. Codes 43 and 44 return true without
     * opening anything, and the default branch is declined only for a status of 6.
     */
    public static boolean startKoobeeAuthGuide(int code) {
        Logger.tag(AuthConfig.TAG).debug("KoobeeRom.startAuthGuide()", new Object[0]);
        boolean canOpen = true;
        try {
            switch (code) {
                case 5:
                    startActivityWithExtras(code, 2, "com.android.settings", "com.android.settings.applications.InstalledAppDetails", "authguide_float_tip_koobee_float_windows", createIntentExtra("package", AuthConfig.packageName, "string"));
                    break;
                case 11:
                    startActivityWithExtras(code, 2, "com.mediatek.security", "com.mediatek.security.ui.AutoBootAppManageActivity", "authguide_float_tip_koobee_autostart");
                    break;
                case 12:
                    startActivityWithExtras(code, 2, "com.android.purebackground", "com.android.purebackground.PureBackgroundSettingsActivity", "authguide_float_tip_koobee_background_activity");
                    break;
                case 24:
                    return startUsageOrNotificationAccess(code, "authguide_float_tip_koobee_usage");
                case 27:
                    return startUsageOrNotificationAccess(code, "authguide_float_tip_koobee_notification");
                case 28:
                    startActivityWithExtras(code, 2, "com.android.settings", "com.android.settings.applications.InstalledAppDetails", "authguide_float_tip_koobee_allow_notification", createIntentExtra("package", AuthConfig.packageName, "string"));
                    break;
                case 43:
                case 44:
                    return true;
                default:
                    if (AuthGuideStats.getStatus(code) != 6) {
                        startActivityWithExtras(code, 2, "com.android.purebackground", "com.android.purebackground.PureBackgroundSettingsActivity", "authguide_float_tip_koobee_normal_auth");
                        break;
                    } else {
                        return false;
                    }
            }
            return canOpen;
        } catch (Exception e) {
            Logger.tag(AuthConfig.TAG).error(e);
            return false;
        }
    }

    /**
     * Opens app details for most codes and a power-saver exception list for code 12, whose tip key
     * is shared with startFlymeAuthGuide. The default branch needs a value other than -1 in
     * SdkCompatMaps.sMap.
     */
    public static boolean startNokiaAuthGuide(int code) {
        boolean canOpen = true;
        Logger.tag(AuthConfig.TAG).debug("NOKIARom.startAuthGuide()", new Object[0]);
        try {
            switch (code) {
                case 11:
                    startPackageAction(code, "android.settings.APPLICATION_DETAILS_SETTINGS", "authguide_float_tip_nokia_autostart");
                    break;
                case 12:
                    startActivityWithExtras(code, 2, "com.evenwell.powersaving.g3", "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity", "authguide_float_tip_meizu_power_management");
                    break;
                case 24:
                    return startUsageOrNotificationAccess(code, "authguide_float_tip_nokia_usage");
                case 27:
                    return startUsageOrNotificationAccess(code, "authguide_float_tip_nokia_notification");
                case 43:
                    startPackageAction(code, "android.settings.APPLICATION_DETAILS_SETTINGS", "authguide_float_tip_nokia_read_and_write_sdcard_auth");
                    break;
                case 44:
                    startPackageAction(code, "android.settings.APPLICATION_DETAILS_SETTINGS", "authguide_float_tip_nokia_read_and_write_sdcard_auth");
                    break;
                default:
                    if (SdkCompatMaps.sMap.containsKey(Integer.valueOf(code)) && SdkCompatMaps.sMap.get(Integer.valueOf(code)).intValue() != -1) {
                        startPackageAction(code, "android.settings.APPLICATION_DETAILS_SETTINGS", "authguide_float_tip_nokia_normal_auth");
                        break;
                    }
                    return false;
            }
            return canOpen;
        } catch (Exception e) {
            Logger.tag(AuthConfig.TAG).error(e);
            return false;
        }
    }

    /**
     * True only when the system property equals one exact build string; startVivoAuthGuide treats
     * that build like versions 2.5 to 2.6 in most cases.
     */
    public static boolean isFuntouchLite() {
        String vivoOsVersion = RomUtils.getSystemProperty("ro.vivo.os.build.display.id");
        if (!TextUtils.isEmpty(vivoOsVersion) && vivoOsVersion.equals("Funtouch OS_3.0 Lite")) {
            return true;
        }
        return false;
    }


    /**
     * Fallback for unrecognised ROMs. Codes 24 and 27 pick a tip by RomUtils.isQikuRom and defer
     * to startUsageOrNotificationAccess; code 5 opens the settings overlay activity; every other
     * code returns false.
     */
    public static boolean startCommonAuthGuide(int code) {
        String tip = "";
        if (code == 24) {
            if (RomUtils.isQikuRom()) {
                tip = "authguide_float_tip_qiku_usage";
            } else {
                tip = "authguide_float_tip_common_usage";
            }
            return startUsageOrNotificationAccess(code, tip);
        } else if (code == 27) {
            if (RomUtils.isQikuRom()) {
                tip = "authguide_float_tip_qiku_notification";
            } else {
                tip = "authguide_float_tip_common_notification";
            }
            return startUsageOrNotificationAccess(code, tip);
        } else if (code != 5) {
            return false;
        } else {
            startActivityWithExtras(code, 2, "com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity", "authguide_float_tip_common_overlay_windows");
            return true;
        }
    }

    /**
     * Core launcher for explicit components: it calls setEnabled(false), builds the intent with
     * its extras and new-task flag, starts it, and then reports reportType. If startActivity
     * throws, no event is sent, and the calling guide's catch turns that into false.
     */
    public static void startActivityWithExtras(int code, int reportType, String packageName, String className, String tip, IntentExtra... extras) {
        PermissionConfig.config.setEnabled(false);
        Intent intent = buildIntent(packageName, className, extras);
        AuthConfig.context.startActivity(intent);
        AuthConfig.eventListener.onEvent(reportType, code, tip);
    }

    // Always reported with type 4, whatever reportType says.
    public static void startComponentWithExtras(int code, int reportType, String packageName, String className, String tip, IntentExtra... extras) {
        startIntent(buildIntent(packageName, className, extras), code, tip);
    }

    /**
     * Opens an action screen for this app's package URI; Uri.fromParts("package", name, null)
     * gives the same "package:" URI that the other helpers build with Uri.parse.
     */
    public static void startPackageAction(int code, String action, String tip) {
        PermissionConfig.config.setEnabled(false);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(action);
        intent.setData(Uri.fromParts("package", AuthConfig.packageName, null));
        AuthConfig.context.startActivity(intent);
        AuthConfig.eventListener.onEvent(2, code, tip);
    }

    /**
     * Same as startPackageAction, plus the DEFAULT category; only the API 19 and 20 branch of
     * startOppoNotificationSettings uses it.
     */
    public static void startPackageActionWithCategory(int code, String action, String tip) {
        PermissionConfig.config.setEnabled(false);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(action);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse("package:" + AuthConfig.packageName));
        AuthConfig.context.startActivity(intent);
        AuthConfig.eventListener.onEvent(2, code, tip);
    }

    // Opens the given activity with a nested intent naming this app's package.
    public static void startPluginActivity(int code, String packageName, String className, String tip) {
        // Calls setEnabled(false) like startActivityWithExtras, but builds its own intent instead
        // of using buildIntent.
        PermissionConfig.config.setEnabled(false);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName(packageName, className);
        // The int 508 is passed as-is in a source extra; the nested intent under the second key
        // carries only this app's package name.
        intent.putExtra("itextra_key_from", 508);
        Intent targetIntent = new Intent();
        targetIntent.putExtra("extra_key_app_pkgname", AuthConfig.packageName);
        intent.putExtra("itextra_key_target_plugin_intent", targetIntent);
        AuthConfig.context.startActivity(intent);
        AuthConfig.eventListener.onEvent(2, code, tip);
    }

    /**
     * Uses an action URI-free intent with app_package and app_uid extras; the uid is read from
     * BaseApplication.getAppContext() rather than AuthConfig.context.
     */
    public static void startNotificationSettingsWithUid(int code, String action, String tip) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("app_package", AuthConfig.packageName);
        intent.putExtra("app_uid", BaseApplication.getAppContext().getApplicationInfo().uid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AuthConfig.context.startActivity(intent);
        AuthConfig.eventListener.onEvent(2, code, tip);
    }

    // Tries the first component, falls back to the second; does nothing if neither resolves.
    public static void startFirstResolvableActivity(int code, String tip, String packageName, String className, String fallbackPackage, String fallbackClass) {
        // setEnabled(false) runs before either probe, so it takes effect even when nothing is
        // started.
        PermissionConfig.config.setEnabled(false);
        PackageManager packageManager = AuthConfig.context.getPackageManager();
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        // The same Intent is reused: setClassName replaces the component, so the fallback is
        // probed and launched with the same flags.
        if (packageManager.resolveActivity(intent, 0) == null) {
            intent.setClassName(fallbackPackage, fallbackClass);
            if (packageManager.resolveActivity(intent, 0) == null) {
                // Returns silently: no activity and no event, so the caller cannot tell this case
                // from a launch.
                return;
            }
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AuthConfig.context.startActivity(intent);
        AuthConfig.eventListener.onEvent(2, code, tip);
    }

    /**
     * Builds an explicit component intent and then sets an action on it; unlike
     * startActivityWithExtras it leaves PermissionConfig unchanged.
     */
    public static void startActionWithExtras(int code, int reportType, String action, String packageName, String className, String tip, IntentExtra... extras) {
        Intent intent = buildIntent(packageName, className, extras);
        if (intent != null) {
            intent.setAction(action);
            AuthConfig.context.startActivity(intent);
            AuthConfig.eventListener.onEvent(reportType, code, tip);
        }
    }

    /**
     * Opens the per-app background settings with package, title, dot-visibility and group extras
     * when the jump test passes; otherwise it opens the power consumption overview with its own
     * fixed tip, ignoring the caller's tip.
     */
    public static void startOppoBackgroundSettings(int code, String tip) {
        boolean jumpLeagal = RomUtils.canJump("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerAppsBgSetting");
        Logger.tag(AuthConfig.TAG).debug("jumpLeagal:" + jumpLeagal, new Object[0]);
        if (jumpLeagal) {
            startActivityWithExtras(code, 2, "com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerAppsBgSetting", tip,
                    createIntentExtra("pkgName", AuthConfig.packageName, "string"), createIntentExtra("title", AuthConfig.appName, "string"), createIntentExtra("isDotVisible", "true", "boolean"),
                    createIntentExtra("group", "others", "string"));
        } else {
            startActivityWithExtras(code, 2, "com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity",
                    "authguide_float_tip_oppo_background_up_android_M");
        }
    }

    /**
     * Probe used by startVivoPermissionDetail to prefer the security app's permission page when it
     * is installed.
     */
    public static boolean hasIqooSoftPermissionDetail() {
        PackageManager packageManager = AuthConfig.context.getPackageManager();
        Intent intent = new Intent();
        intent.setClassName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity");
        return packageManager.resolveActivity(intent, 0) != null;
    }

    /**
     * The extra name equals the value of the platform's per-app notification package extra, which
     * the API 26+ notification settings screen reads to choose the app.
     */
    public static void startAppNotificationSettings(int code, String action, String tip) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("android.provider.extra.APP_PACKAGE", AuthConfig.packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AuthConfig.context.startActivity(intent);
        AuthConfig.eventListener.onEvent(2, code, tip);
    }

    /**
     * Opens the overlay-permission screen scoped to packageName and reports reportType.
     */
    public static void startOverlaySettings(int code, int reportType, String packageName, String tip) {
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        intent.setData(Uri.parse("package:" + packageName));
        int sdkInt = Build.VERSION.SDK_INT;
        // The new-task flag is only added on API 23 and 24.
        if (Build.VERSION_CODES.N_MR1 > sdkInt && sdkInt >= Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        AuthConfig.context.startActivity(intent);
        AuthConfig.eventListener.onEvent(reportType, code, tip);
    }

    /**
     * Opens any action scoped to this app's package URI in a new task and reports reportType;
     * startQikuAuthGuide uses it with both the overlay and app-details actions.
     */
    public static void startActionForPackage(int code, String action, int reportType, String tip) {
        Intent intent = new Intent(action);
        intent.setData(Uri.parse("package:" + AuthConfig.packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AuthConfig.context.startActivity(intent);
        AuthConfig.eventListener.onEvent(reportType, code, tip);
    }

    /**
     * Chooses a notification screen from the three-character version: "2.5", "2.6" or the Lite
     * build use the V2 tip; "3.2" opens a system UI activity; "9.0" opens a details activity
     * without extras; every other value, such as "3.0", "4.0" or "", falls to app details with the
     * V3 tip.
     */
    public static void startVivoNotificationSettings(int code, String versionNo, boolean funtouch) {
        boolean isV25 = "2.5".equals(versionNo);
        String tip = "authguide_float_tip_vivo_allow_notification_V3";
        // The nested ifs only return for "3.2" and "9.0"; "3.0", "3.1" and all unlisted versions
        // leave the V3 tip in place and continue to the shared launch at the end.
        if (!isV25 && !"2.6".equals(versionNo) && !funtouch) {
            if (!"3.0".equals(versionNo) && !"3.1".equals(versionNo)) {
                if ("3.2".equals(versionNo)) {
                    startComponentWithExtras(code, 2, "com.android.systemui",
                            "com.vivo.systemui.statusbar.notification.settings.StatusbarSettingActivity",
                            "authguide_float_tip_vivo_allow_notification_V32");
                    return;
                }
                if ("9.0".equals(versionNo)) {
                    startComponentWithExtras(code, 2, "com.android.settings", "com.android.settings.applications.InstalledAppDetailsTop",
                            "authguide_float_tip_vivo_allow_notification_V3");
                    return;
                }
            }
        } else {
            tip = "authguide_float_tip_vivo_allow_notification_V2";
        }
        // Shared final launch for the V2 and V3 tips; the package extra tells the details activity
        // which app to show.
        startComponentWithExtras(code, 2, "com.android.settings", "com.android.settings.applications.InstalledAppDetails", tip,
                createIntentExtra("package", AuthConfig.packageName, "string"));
    }

    /**
     * Both targets get the same tip and package extra; only the component changes with the probe.
     */
    public static void startVivoPermissionDetail(int code, String tip) {
        if (hasIqooSoftPermissionDetail()) {
            startComponentWithExtras(code, 2, "com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity", tip,
                    createIntentExtra("packagename", AuthConfig.packageName, "string"));
        } else {
            startComponentWithExtras(code, 2, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity", tip,
                    createIntentExtra("packagename", AuthConfig.packageName, "string"));
        }
    }

    /**
     * setFlags replaces all flags with new-task only; every launch through here reports type 4.
     */
    public static void startIntent(Intent intent, int code, String tip) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AuthConfig.context.startActivity(intent);
        AuthConfig.eventListener.onEvent(4, code, tip);
    }

    // Finds which ColorOS safe center activities exist on this device.
    public static void detectOppoComponents(String version) {
        try {
            RomUtils.getSystemProperty("ro.build.version.ota");
            // Versions outside 3.0 to 3.2 probe nothing; a 2.1 match only sets oppoRomCode, and
            // all component fields keep their earlier values.
            if (!version.startsWith("3.0") && !version.startsWith("3.1") && !version.startsWith("3.2")) {
                // The match accepts either the RomUtils test or any occurrence of "2.1" in the
                // version, so "V2.1.3" counts.
                if (RomUtils.matchesVersion(version, "2.1") || version.contains("2.1")) {
                    oppoRomCode = 1;
                }
            } else {
                // 3.x versions always get rom code 2, and each probe group below writes its fields
                // only when a candidate resolves.
                oppoRomCode = 2;
                PackageManager packageManager = AuthConfig.context.getPackageManager();
                Intent colorPermissionIntent = new Intent();
                colorPermissionIntent.setClassName("com.color.safecenter",
                        "com.coloros.safecenter.permission.PermissionManagerActivity");
                Intent colorosPermissionIntent = new Intent();
                colorosPermissionIntent.setClassName("com.coloros.safecenter",
                        "com.coloros.safecenter.permission.PermissionManagerActivity");
                // Two permission-manager candidates share one class name and differ only in
                // package; the first one that resolves wins.
                if (packageManager.resolveActivity(colorPermissionIntent, 0) != null) {
                    oppoPermissionPackage = "com.color.safecenter";
                    oppoPermissionActivity = "com.coloros.safecenter.permission.PermissionManagerActivity";
                } else if (packageManager.resolveActivity(colorosPermissionIntent, 0) != null) {
                    oppoPermissionPackage = "com.coloros.safecenter";
                    oppoPermissionActivity = "com.coloros.safecenter.permission.PermissionManagerActivity";
                }
                oppoSafecenterPackage = "com.coloros.safecenter";
                Intent startupIntent = new Intent();
                startupIntent.setClassName(oppoSafecenterPackage, "com.coloros.safecenter.startupapp.StartupAppListActivity");
                Intent permissionStartupIntent = new Intent();
                permissionStartupIntent.setClassName(oppoSafecenterPackage, "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                // The startup list is probed under the fixed package set just above, so the
                // startup probes depend on that assignment coming first.
                if (packageManager.resolveActivity(startupIntent, 0) != null) {
                    oppoStartupActivity = "com.coloros.safecenter.startupapp.StartupAppListActivity";
                } else if (packageManager.resolveActivity(permissionStartupIntent, 0) != null) {
                    oppoStartupActivity = "com.coloros.safecenter.permission.startup.StartupAppListActivity";
                }
                Intent colorFloatIntent = new Intent();
                colorFloatIntent.setClassName("com.color.safecenter",
                        "com.color.safecenter" + ".permission.floatwindow.FloatWindowListActivity");
                Intent colorosFloatIntent = new Intent();
                colorosFloatIntent.setClassName("com.coloros.safecenter",
                        "com.coloros.safecenter" + ".permission.floatwindow.FloatWindowListActivity");
                Intent colorosSysFloatIntent = new Intent();
                colorosSysFloatIntent.setClassName("com.coloros.safecenter",
                        "com.coloros.safecenter" + ".sysfloatwindow.FloatWindowListActivity");
                // Three float-window candidates are checked in this order; if none resolves, the
                // float fields keep whatever an earlier call stored, or "" from the static block.
                if (packageManager.resolveActivity(colorFloatIntent, 0) != null) {
                    oppoFloatWindowPackage = "com.color.safecenter";
                    oppoFloatWindowActivity = "com.color.safecenter" + ".permission.floatwindow.FloatWindowListActivity";
                } else if (packageManager.resolveActivity(colorosFloatIntent, 0) != null) {
                    oppoFloatWindowPackage = "com.coloros.safecenter";
                    oppoFloatWindowActivity = "com.coloros.safecenter" + ".permission.floatwindow.FloatWindowListActivity";
                } else if (packageManager.resolveActivity(colorosSysFloatIntent, 0) != null) {
                    oppoFloatWindowPackage = "com.coloros.safecenter";
                    oppoFloatWindowActivity = "com.coloros.safecenter" + ".sysfloatwindow.FloatWindowListActivity";
                }
            }
        } catch (Exception e) {
            Logger.tag(AuthConfig.TAG).error(e);
        }
    }

    /**
     * Builds an explicit intent with the new-task flag and converts each IntentExtra into a typed
     * extra. A null array skips conversion; varargs callers with no extras pass an empty array
     * instead. Always returns an Intent, even when conversion stops early.
     */
    public static Intent buildIntent(String packageName, String className, IntentExtra[] extras) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName(packageName, className);
        if (extras != null) {
            try {
                if (extras.length > 0) {
                    for (int i = 0; i < extras.length; i++) {
                        IntentExtra extra = extras[i];
                        String name = extra.name;
                        String value = extra.value;
                        String type = extra.type;
                        // Type names match case-insensitively: "INT" works like "int". A value
                        // that does not parse, such as "5a" for int, throws out of the loop.
                        if (type.equalsIgnoreCase("int")) {
                            intent.putExtra(name, Integer.parseInt(value));
                        } else if (type.equalsIgnoreCase("boolean")) {
                            intent.putExtra(name, Boolean.parseBoolean(value));
                        } else if (!type.equalsIgnoreCase("string") && !type.equalsIgnoreCase("CharSequence")) {
                            if (type.equalsIgnoreCase("float")) {
                                intent.putExtra(name, Float.parseFloat(value));
                            } else if (type.equalsIgnoreCase("double")) {
                                intent.putExtra(name, Double.parseDouble(value));
                            } else if (type.equalsIgnoreCase("long")) {
                                intent.putExtra(name, Long.parseLong(value));
                            } else if (type.equalsIgnoreCase("short")) {
                                intent.putExtra(name, Short.parseShort(value));
                            } else {
                                intent.putExtra(name, value);
                            }
                        } else {
                            intent.putExtra(name, value);
                        }
                    }
                }
            } catch (Exception e) {
                // a malformed extra stops adding the remaining ones
            }
        }
        return intent;
    }

    /**
     * Runs only when samsungSmSupported is true; otherwise it does nothing and sends no event. The
     * _cn package chooses among four versions, while the main package always opens its dashboard
     * with the v16 tip.
     */
    public static void startSamsungAutoStart(int code) {
        if (samsungSmSupported) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            boolean isCnPackage = "com.samsung.android.sm_cn".equals(samsungSmPackage);
            String tip = "authguide_float_tip_samsung_autostart_sm_v16_2";
            if (isCnPackage) {
                // "1" opens the auto-run screen with its own tip; "16" and "2" keep the default
                // tip set above; "3" opens the same dashboard as "2" but with a separate tip.
                if ("1".equals(samsungSmVersion)) {
                    intent.setClassName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity");
                    tip = "authguide_float_tip_samsung_autostart_sm_cn_v1";
                } else if ("16".equals(samsungSmVersion)) {
                    intent.setClassName("com.samsung.android.sm_cn",
                            "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity");
                } else if ("2".equals(samsungSmVersion)) {
                    intent.setClassName("com.samsung.android.sm_cn",
                            "com.samsung.android.sm.ui.cstyleboard.SmartManagerDashBoardActivity");
                } else if ("3".equals(samsungSmVersion)) {
                    intent.setClassName("com.samsung.android.sm_cn",
                            "com.samsung.android.sm.ui.cstyleboard.SmartManagerDashBoardActivity");
                    tip = "authguide_float_tip_samsung_autostart_sm_cn_v3";
                } else {
                    tip = "";
                }
            } else {
                intent.setClassName("com.samsung.android.sm",
                        "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity");
                tip = "authguide_float_tip_samsung_autostart_sm_v16";
            }
            // The event is sent only after startActivity returns; if that throws, the exception
            // reaches startSamsungAuthGuide's catch, which logs it and returns false.
            AuthConfig.context.startActivity(intent);
            AuthConfig.eventListener.onEvent(2, code, tip);
        }
    }

}
