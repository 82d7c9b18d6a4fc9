/*
 * Decides a permission's status and opens a matching settings screen from a rule configuration,
 * keyed by a numeric request code. resolveStatus and checkAuthStatus first store that code in
 * requestCode, load a RuleConfig and take the first rule whose range string covers the code; every
 * later step reads the stored field, so one of those entry points must run before the steps it
 * calls. For a status query, the rule's query cases are filtered by ROM version and SDK level, and
 * the chosen case's type selects a PermissionStatusHelper call. For a launch, the start steps are
 * filtered the same way, and the chosen step's action type selects a RomPermissionGuide call. The
 * ROM details the filters use live in static fields shared by all instances, and static tables map
 * request codes to platform permission names and permission groups.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PermissionStatusChecker {

    /**
     * ROM name matched against a case's romVersion pattern when its filter type is not 1, and
     * passed to several ROM-specific guides and status helpers; static, so shared by every
     * instance.
     */
    public static String romName;
    /**
     * Minor and major ROM version, joined as "major.minor" for filter type 1; until something sets
     * them the joined string is "-1.-1", which compareVersions still parses as the integers -1 and
     * -1.
     */
    public static int versionMinor = -1;
    public static int versionMajor = -1;

    public String label;
    /**
     * Stored by resolveStatus and checkAuthStatus; matchesSdkRange tests it against rule ranges
     * and every guide or helper call receives it, so it must be set before any of those run.
     */
    public int requestCode;

    public boolean enabled = true;

    /**
     * Replaced on each resolveStatus or checkAuthStatus call with the config that call loads; may
     * be null when no loader returns one.
     */
    public RuleConfig ruleConfig;
    /**
     * Unboxed with booleanValue() for action type 12 and query type 24, so it must not be set to
     * null.
     */
    public static Boolean flagEnabled = false;

    /**
     * Passed only to the status helper for query type 32.
     */
    public static float floatParam;

    /**
     * Passed to the status helper for query type 31 and also read in the ROM filters of
     * applyRuleList and resolveRuleGroup.
     */
    public static String extraTag = "";

    /**
     * Launches the StartConfig's default component through submitRecord, so it returns true once
     * the launch call returns; a null defaultStartParams list makes submitRecord throw
     * NullPointerException.
     */
    public final boolean applyRule(StartConfig startConfig) {
        return submitRecord(startConfig.defaultPackageUri, startConfig.defaultClassUri, startConfig.defaultStartParams, startConfig.defaultTip, startConfig.showType);
    }

    /**
     * Maps request codes to platform permission names; several codes share one name, such as 6, 15
     * and 31 all mapping to READ_PHONE_STATE.
     */
    public static final Map<Integer, String> permissionCodeNames = new HashMap();
    public static final Map<Integer, String> permissionGroupNames = new HashMap();
    public static final Map<String, String> permissionGroupByName = new HashMap();

    static {
        permissionCodeNames.put(1, "android.permission.SEND_SMS");
        permissionCodeNames.put(2, "android.permission.READ_SMS");
        permissionCodeNames.put(3, "android.permission.READ_CONTACTS");
        permissionCodeNames.put(4, "android.permission.READ_CALL_LOG");
        permissionCodeNames.put(5, "");
        permissionCodeNames.put(6, "android.permission.READ_PHONE_STATE");
        permissionCodeNames.put(7, "");
        permissionCodeNames.put(8, "");
        permissionCodeNames.put(9, "android.permission.CAMERA");
        permissionCodeNames.put(10, "");
        permissionCodeNames.put(11, "");
        permissionCodeNames.put(12, "");
        permissionCodeNames.put(13, "android.permission.CALL_PHONE");
        permissionCodeNames.put(14, "android.permission.RECEIVE_MMS");
        permissionCodeNames.put(15, "android.permission.READ_PHONE_STATE");
        permissionCodeNames.put(16, "android.permission.RECEIVE_MMS");
        permissionCodeNames.put(17, "android.permission.WRITE_CONTACTS");
        permissionCodeNames.put(18, "android.permission.SEND_SMS");
        permissionCodeNames.put(19, "android.permission.ACCESS_FINE_LOCATION");
        permissionCodeNames.put(20, "android.permission.RECORD_AUDIO");
        permissionCodeNames.put(21, "android.permission.CHANGE_WIFI_STATE");
        permissionCodeNames.put(22, "android.permission.BLUETOOTH_ADMIN");
        permissionCodeNames.put(23, "android.permission.RECEIVE_MMS");
        permissionCodeNames.put(24, "");
        permissionCodeNames.put(25, "");
        permissionCodeNames.put(26, "");
        permissionCodeNames.put(27, "");
        permissionCodeNames.put(28, "");
        permissionCodeNames.put(29, "android.permission.WRITE_CONTACTS");
        permissionCodeNames.put(30, "android.permission.GET_ACCOUNTS");
        permissionCodeNames.put(31, "android.permission.READ_PHONE_STATE");
        permissionCodeNames.put(32, "android.permission.ACCESS_IMS_CALL_SERVICE");
        permissionCodeNames.put(33, "android.permission.CALL_PHONE");
        permissionCodeNames.put(34, "android.permission.WRITE_CALL_LOG");
        permissionCodeNames.put(35, "android.permission.USE_SIP");
        permissionCodeNames.put(36, "android.permission.PROCESS_OUTGOING_CALLS");
        permissionCodeNames.put(37, "android.permission.READ_CALENDAR");
        permissionCodeNames.put(38, "android.permission.WRITE_CALENDAR");
        permissionCodeNames.put(39, "android.permission.BODY_SENSORS");
        permissionCodeNames.put(40, "android.permission.USE_FINGERPRINT");
        permissionCodeNames.put(41, "android.permission.ACCESS_FINE_LOCATION");
        permissionCodeNames.put(42, "android.permission.ACCESS_COARSE_LOCATION");
        permissionCodeNames.put(43, "android.permission.READ_EXTERNAL_STORAGE");
        permissionCodeNames.put(44, "android.permission.WRITE_EXTERNAL_STORAGE");
        permissionCodeNames.put(45, "android.permission.RECEIVE_WAP_PUSH");
        permissionCodeNames.put(46, "android.permission.RECEIVE_MMS");
        permissionCodeNames.put(47, "android.permission.RECEIVE_SMS");
        permissionCodeNames.put(48, "android.permission.READ_CELL_BROADCASTS");
        permissionCodeNames.put(49, "android.permission.MODIFY_AUDIO_SETTINGS");
        permissionCodeNames.put(50, "android.permission.AUTHENTICATE_ACCOUNTS");
        permissionCodeNames.put(51, "android.permission.WRITE_SYNC_SETTINGS");
        permissionCodeNames.put(52, "android.permission.MANAGE_ACCOUNTS");
        permissionCodeNames.put(53, "android.permission.MODIFY_PHONE_STATE");
        permissionCodeNames.put(54, "android.permission.INTERNET");
        permissionCodeNames.put(55, "android.permission.ACCESS_NETWORK_STATE");
        permissionCodeNames.put(56, "android.permission.ACCESS_WIFI_STATE");
        permissionCodeNames.put(57, "android.permission.CHANGE_WIFI_STATE");
        permissionCodeNames.put(58, "android.permission.FLASHLIGHT");
        permissionCodeNames.put(59, "android.permission.WAKE_LOCK");
        permissionCodeNames.put(60, "android.permission.VIBRATE");
        permissionCodeNames.put(61, "android.permission.BLUETOOTH");
        permissionCodeNames.put(62, "android.permission.BLUETOOTH_ADMIN");
        permissionCodeNames.put(63, "android.permission.RESTART_PACKAGES");
        permissionCodeNames.put(64, "android.permission.KILL_BACKGROUND_PROCESSES");
        permissionCodeNames.put(65, "android.permission.GET_TASKS");
        permissionCodeNames.put(66, "android.permission.AUTH_CODE_SYSTEM_ALERT_WINDOW");
        permissionCodeNames.put(67, "android.permission.RECEIVE_BOOT_COMPLETED");
        permissionCodeNames.put(68, "android.permission.CHANGE_NETWORK_STATE");
        permissionCodeNames.put(69, "android.permission.WRITE_SMS");
        permissionCodeNames.put(70, "android.permission.BATTERY_STATS");
        permissionCodeNames.put(71, "android.permission.AUTH_CODE_WRITE_SETTINGS");
        permissionCodeNames.put(72, "android.permission.GET_PACKAGE_SIZE");
        permissionCodeNames.put(73, "android.permission.CLEAR_APP_CACHE");
        permissionCodeNames.put(74, "android.permission.REORDER_TASKS");
        permissionCodeNames.put(75, "android.permission.FORCE_STOP_PACKAGES");
        permissionCodeNames.put(76, "android.permission.EXPAND_STATUS_BAR");
        permissionCodeNames.put(77, "android.permission.ACCESS_MTK_MMHW");
        permissionCodeNames.put(78, "android.permission.READ_SYNC_SETTINGS");
        permissionCodeNames.put(79, "android.permission.PACKAGE_USAGE_STATS");
        permissionCodeNames.put(80, "android.permission.DISABLE_KEYGUARD");
        permissionCodeNames.put(81, "android.permission.UPDATE_DEVICE_STATS");
        permissionCodeNames.put(82, "");
        permissionCodeNames.put(83, "");

        // Only codes whose permission belongs to a runtime permission group get an entry, so a
        // code such as 54 has none and get(54) returns null.
        permissionGroupNames.put(37, "CALENDAR");
        permissionGroupNames.put(38, "CALENDAR");
        permissionGroupNames.put(9, "CAMERA");
        permissionGroupNames.put(3, "CONTACTS");
        permissionGroupNames.put(29, "CONTACTS");
        permissionGroupNames.put(30, "CONTACTS");
        permissionGroupNames.put(17, "CONTACTS");
        permissionGroupNames.put(19, "LOCATION");
        permissionGroupNames.put(41, "LOCATION");
        permissionGroupNames.put(42, "LOCATION");
        permissionGroupNames.put(20, "MICROPHONE");
        permissionGroupNames.put(15, "PHONE");
        permissionGroupNames.put(6, "PHONE");
        permissionGroupNames.put(31, "PHONE");
        permissionGroupNames.put(33, "PHONE");
        permissionGroupNames.put(13, "PHONE");
        permissionGroupNames.put(4, "PHONE");
        permissionGroupNames.put(34, "PHONE");
        permissionGroupNames.put(35, "PHONE");
        permissionGroupNames.put(36, "PHONE");
        permissionGroupNames.put(39, "SENSORS");
        permissionGroupNames.put(23, "SMS");
        permissionGroupNames.put(16, "SMS");
        permissionGroupNames.put(18, "SMS");
        permissionGroupNames.put(14, "SMS");
        permissionGroupNames.put(1, "SMS");
        permissionGroupNames.put(47, "SMS");
        permissionGroupNames.put(2, "SMS");
        permissionGroupNames.put(45, "SMS");
        permissionGroupNames.put(46, "SMS");
        permissionGroupNames.put(43, "STORAGE");
        permissionGroupNames.put(44, "STORAGE");

        // Same groups keyed by the permission name, so a name taken from permissionCodeNames can
        // be looked up here directly.
        permissionGroupByName.put("android.permission.READ_CALENDAR", "CALENDAR");
        permissionGroupByName.put("android.permission.WRITE_CALENDAR", "CALENDAR");
        permissionGroupByName.put("android.permission.CAMERA", "CAMERA");
        permissionGroupByName.put("android.permission.READ_CONTACTS", "CONTACTS");
        permissionGroupByName.put("android.permission.WRITE_CONTACTS", "CONTACTS");
        permissionGroupByName.put("android.permission.GET_ACCOUNTS", "CONTACTS");
        permissionGroupByName.put("android.permission.ACCESS_FINE_LOCATION", "LOCATION");
        permissionGroupByName.put("android.permission.ACCESS_COARSE_LOCATION", "LOCATION");
        permissionGroupByName.put("android.permission.RECORD_AUDIO", "MICROPHONE");
        permissionGroupByName.put("android.permission.READ_PHONE_STATE", "PHONE");
        permissionGroupByName.put("android.permission.CALL_PHONE", "PHONE");
        permissionGroupByName.put("android.permission.READ_CALL_LOG", "PHONE");
        permissionGroupByName.put("android.permission.WRITE_CALL_LOG", "PHONE");
        permissionGroupByName.put("android.permission.USE_SIP", "PHONE");
        permissionGroupByName.put("android.permission.PROCESS_OUTGOING_CALLS", "PHONE");
        permissionGroupByName.put("android.permission.BODY_SENSORS", "SENSORS");
        permissionGroupByName.put("android.permission.SEND_SMS", "SMS");
        permissionGroupByName.put("android.permission.RECEIVE_SMS", "SMS");
        permissionGroupByName.put("android.permission.READ_SMS", "SMS");
        permissionGroupByName.put("android.permission.RECEIVE_WAP_PUSH", "SMS");
        permissionGroupByName.put("android.permission.RECEIVE_MMS", "SMS");
        permissionGroupByName.put("android.permission.READ_EXTERNAL_STORAGE", "STORAGE");
        permissionGroupByName.put("android.permission.WRITE_EXTERNAL_STORAGE", "STORAGE");
    }

    /**
     * Hooks each subclass supplies; none of them, nor reset, is called by this class's own
     * methods.
     */
    public abstract boolean isEnabled();

    public abstract String getRomBrand();

    public abstract void prepare();

    public abstract int getVersionCode();

    public void reset() {
    }

    public abstract String getOsVersion();

    public abstract void fillItems(List<JumpRule> results);

    public abstract boolean isSupported(int requestCode);

    public abstract int mapCode(int authCode);

    public abstract boolean isGranted(int requestCode);

    public abstract boolean isAllowed(int requestCode);


    /**
     * Copies extras into an array and launches through startComponentWithExtras. The first
     * argument is the stored requestCode field; the parameter named requestCode shadows it and is
     * passed second, and executeAction supplies step.flagCode for it.
     */
    public final void sendEvent(String packageName, String className, List<IntentExtra> extras, String action, int requestCode) {
        IntentExtra[] extrasArray = new IntentExtra[extras.size()];
        extras.toArray(extrasArray);

        RomPermissionGuide.startComponentWithExtras(this.requestCode, requestCode, packageName, className, action, extrasArray);
    }

    /**
     * Prefers the adapter config and falls back to the default config. Only the first rule whose
     * range covers the code is used: its query cases go to resolveRuleGroup, and a rule without
     * them uses getDefaultStatus. Returns 0 when there is no config, no rule or no matching rule,
     * or when any step throws, such as on a null sdkRange or a non-numeric range bound.
     */
    public int resolveStatus(int code) {
        // Stored first because matchesSdkRange and resolveRuleGroup read the field, not the
        // argument.
        this.requestCode = code;
        ruleConfig = AdapterConfigLoader.loadAdapterConfig();
        if (ruleConfig == null) {
            ruleConfig = DefaultConfigLoader.loadDefaultConfig();
        }

        try {
            if (ruleConfig == null || ruleConfig.rules == null || ruleConfig.rules.size() <= 0) {
                return 0;
            }


            for (int i = 0; i < ruleConfig.rules.size(); i++) {
                RuleEntry rule = ruleConfig.rules.get(i);
                // A rule whose range excludes the code is skipped; e.g. sdkRange "1-20" covers
                // code 9, so that rule is used for it.
                if (!matchesSdkRange(rule.sdkRange)) {
                    continue;
                }
                QueryCaseList queryCaseList = rule.queryCaseList;
                // A non-null but empty queryCases list still goes to resolveRuleGroup, which then
                // returns the default status.
                if ((queryCaseList != null) && (queryCaseList.queryCases != null)) {
                    return resolveRuleGroup(queryCaseList);
                }
                return getDefaultStatus(code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Reads only the default config, unlike resolveStatus. The first rule covering the code
     * decides: a missing startConfig gives false, otherwise applyRule or applyRuleList launches.
     * Returns false when no rule matches or an exception is thrown.
     */
    public boolean checkAuthStatus(int requestCode) {
        this.requestCode = requestCode;

        ruleConfig = DefaultConfigLoader.loadDefaultConfig();
        if (ruleConfig != null) {
            try {
                if (ruleConfig.rules != null && ruleConfig.rules.size() > 0) {
                    for (int i = 0; i < ruleConfig.rules.size(); i++) {
                        RuleEntry rule = ruleConfig.rules.get(i);
                        if (!matchesSdkRange(rule.sdkRange)) {
                            continue;
                        }
                        StartConfig config = rule.startConfig;
                        if (config == null) {
                            return false;
                        }
                        // A null startCases list launches the config's default component; an empty
                        // list goes to applyRuleList, which returns false.
                        if (config.startCases == null) {
                            return applyRule(config);
                        }
                        return applyRuleList(config);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * True when at least one activity resolves the notification listener settings action with
     * MATCH_DEFAULT_ONLY; below KitKat it returns false without querying.
     */
    public boolean canOpenNotificationSettings() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // AuthConfig.context is read directly and must already hold a context, or this call throws
        // NullPointerException.
        List<ResolveInfo> resolveInfos = AuthConfig.context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return (resolveInfos != null) && (resolveInfos.size() > 0);
    }

    /**
     * Same resolution check for the usage access settings action, returning false below Lollipop.
     */
    public boolean canOpenUsageAccessSettings() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
        List<ResolveInfo> resolveInfos = AuthConfig.context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return ((resolveInfos != null) && (resolveInfos.size() > 0));
    }

    /**
     * Copies extras into an array and launches through startActivityWithExtras with the stored
     * requestCode and flag; returns true whenever that call returns, and throws on a null extras
     * list.
     */
    public final boolean submitRecord(String packageName, String className, List<IntentExtra> extras, String action, int flag) {
        IntentExtra[] extras2 = new IntentExtra[extras.size()];
        extras.toArray(extras2);
        RomPermissionGuide.startActivityWithExtras(this.requestCode, flag, packageName, className, action, extras2);
        return true;
    }

    /**
     * Walks the start steps in order and runs the first step whose ROM filter matches. A step
     * without romInfo is skipped unless it is the last, where it acts as the catch-all. Example:
     * steps [A with romVersion "10-12", B without romInfo] and romName "11" run A; with romName
     * "13" they run B. If no step runs, the result is false.
     */
    public final boolean applyRuleList(StartConfig config) {
        List<ActionStep> cases = config.startCases;
        if (cases != null && cases.size() > 0) {
            for (int i = 0; i < config.startCases.size(); i++) {
                ActionStep step = config.startCases.get(i);
                RomInfo romInfo = step.romInfo;
                // Entered for every step with romInfo and for romInfo-less steps that are not
                // last, which the inner check then skips; the else branch is reached only by a
                // romInfo-less last step.
                if ((romInfo != null) || (i != config.startCases.size() - 1)) {
                    if (romInfo != null) {
                        // filter type 1 compares against "major.minor", otherwise against the ROM name
                        if (romInfo.filterType == 1) {
                            // The sdk pattern is matched against SDK_INT as a decimal string, so
                            // "23-28" accepts level 26.
                            if (matchesValue(romInfo.romVersion, versionMajor + "." + versionMinor) && matchesValue(romInfo.sdk, "" + Build.VERSION.SDK_INT) && matchesValue(extraTag, extraTag)) {
                                return executeAction(step);
                            }
                        } else {
                            // The version pattern is matched against romName here, so a list such
                            // as "V10,V11" accepts only those two exact names.
                            if (matchesValue(romInfo.romVersion, romName) && matchesValue(romInfo.sdk, "" + Build.VERSION.SDK_INT) && matchesValue(extraTag, extraTag)) {
                                return executeAction(step);
                            }
                        }
                    }
                } else {
                    return executeAction(step);
                }
            }
        }
        return false;
    }

    /**
     * Action type 8 supplies step.secondaryName as packageName and step.packageName as
     * packageName2. The extras list is copied into an array and passed last, after the stored
     * requestCode, flag, both names, the class name and extra.
     */
    public final void submitDetailedRecord(String packageName, String packageName2, String className2, List<IntentExtra> extras, String extra, int flag) {
        IntentExtra[] extras2 = new IntentExtra[extras.size()];
        extras.toArray(extras2);
        RomPermissionGuide.startActionWithExtras(this.requestCode, flag, packageName, packageName2, className2, extra, extras2);
    }

    /**
     * Maps the step's actionType to one RomPermissionGuide launch. Types 1-3, 5-8 and 21-26 report
     * true once the launch call returns; types 4 and 9-20 return the guide's own result. Any other
     * type leaves result false.
     */
    public final boolean executeAction(ActionStep step) {
        boolean result = false;
        switch (step.actionType) {
            case 1:
                result = submitRecord(step.packageName, step.activityName, step.extras, step.action, step.flagCode);
                break;
            case 2:
                RomPermissionGuide.startPackageAction(this.requestCode, step.secondaryName, step.action);
                result = true;
                break;
            case 3:
                RomPermissionGuide.startPluginActivity(this.requestCode, step.packageName, step.activityName, step.action);
                result = true;
                break;
            case 4:
                result = RomPermissionGuide.startUsageOrNotificationAccess(this.requestCode, step.action);
                break;
            case 5:
                RomPermissionGuide.reportFailure(this.requestCode, step.action);
                result = true;
                break;
            case 6:
                RomPermissionGuide.startFirstResolvableActivity(this.requestCode, step.action, step.packageName, step.activityName, step.param1, step.param2);
                result = true;
                break;
            case 7:
                sendEvent(step.packageName, step.activityName, step.extras, step.action, step.flagCode);
                result = true;
                break;
            case 8:
                result = true;
                submitDetailedRecord(step.secondaryName, step.packageName, step.activityName, step.extras, step.action, step.flagCode);
                break;
            case 9:
                // Types 9-20 hand off to ROM-specific guides, several of which receive the static
                // version numbers, flagEnabled or romName.
                result = RomPermissionGuide.startJinliAuthGuide(this.requestCode, versionMajor, versionMinor);
                break;
            case 10:
                result = RomPermissionGuide.startCommonAuthGuide(this.requestCode);
                break;
            case 11:
                result = RomPermissionGuide.startHuaweiAuthGuide(this.requestCode);
                break;
            case 12:
                result = RomPermissionGuide.startFlymeAuthGuide(this.requestCode, versionMajor, versionMinor, flagEnabled.booleanValue());
                break;
            case 13:
                result = RomPermissionGuide.startKoobeeAuthGuide(this.requestCode);
                break;
            case 14:
                result = RomPermissionGuide.startLetvAuthGuide(this.requestCode, versionMinor);
                break;
            case 15:
                result = RomPermissionGuide.startMiuiAuthGuide(this.requestCode, romName);
                break;
            case 16:
                result = RomPermissionGuide.startNokiaAuthGuide(this.requestCode);
                break;
            case 17:
                result = RomPermissionGuide.startOppoAuthGuide(this.requestCode, romName);
                break;
            case 18:
                result = RomPermissionGuide.startQikuAuthGuide(this.requestCode, romName);
                break;
            case 19:
                result = RomPermissionGuide.startSamsungAuthGuide(this.requestCode);
                break;
            case 20:
                result = RomPermissionGuide.startVivoAuthGuide(this.requestCode, romName);
                break;
            case 21:
                RomPermissionGuide.startOppoNotificationSettings(this.requestCode);
                result = true;
                break;
            case 22:
                RomPermissionGuide.startPackageActionWithCategory(this.requestCode, step.secondaryName, step.action);
                result = true;
                break;
            case 23:
                RomPermissionGuide.startNotificationSettingsWithUid(this.requestCode, step.activityName, step.action);
                result = true;
                break;
            case 24:
                RomPermissionGuide.startOverlaySettings(this.requestCode, step.flagCode, step.packageName, step.action);
                result = true;
                break;
            case 25:
                RomPermissionGuide.startActionForPackage(this.requestCode, step.secondaryName, step.flagCode, step.action);
                result = true;
                break;

            case 26:
                RomPermissionGuide.startGeneralSettings(this.requestCode);
                // Returns directly, so this type never reaches the fallback below.
                return true;
        }
        // When a guide reports failure or the type is unknown, the app-details settings screen
        // opens as a fallback, yet false is still returned so the caller sees the failure.
        // Example: actionType 0 matches no case, opens that screen and returns false.
        if (!result) {
            RomPermissionGuide.startPackageAction(this.requestCode, "android.settings.APPLICATION_DETAILS_SETTINGS", "float_tip_default");
        }
        return result;
    }

    /**
     * Overridable fallback used when no query case applies; here it asks querySystemStatus for the
     * code.
     */
    public int getDefaultStatus(int requestCode) {
        return PermissionStatusHelper.querySystemStatus(requestCode);
    }

    /**
     * Chooses a query case the way applyRuleList chooses a start step: the first case whose ROM
     * filter matches, with a romInfo-less last case as the catch-all and romInfo-less earlier
     * cases skipped. When nothing matches, or the list is empty, it returns getDefaultStatus for
     * the stored code, so a subclass override applies there.
     */
    public final int resolveRuleGroup(QueryCaseList gr) {
        List<QueryCase> queryCases = gr.queryCases;
        if (queryCases != null && queryCases.size() > 0) {
            // Debug traces are written only when the stored request code is 28.
            if (this.requestCode == 28) {
                Logger.tag("queryAuthStatus").debug("\u67e5\u8be24", new Object[0]);
            }
            for (int i = 0; i < gr.queryCases.size(); i++) {
                QueryCase item = gr.queryCases.get(i);
                RomInfo romInfo = item.romInfo;
                if (romInfo == null && i == gr.queryCases.size() - 1) {
                    return dispatchItem(item);
                }
                if (romInfo == null) {
                    continue;
                }
                if (romInfo.filterType == 1) {
                    if (matchesValue(romInfo.romVersion, versionMajor + "." + versionMinor) && matchesValue(romInfo.sdk, "" + Build.VERSION.SDK_INT) && matchesValue(extraTag, extraTag)) {
                        return dispatchItem(item);
                    }
                } else if (matchesValue(romInfo.romVersion, romName) && matchesValue(romInfo.sdk, "" + Build.VERSION.SDK_INT) && matchesValue(extraTag, extraTag)) {
                    return dispatchItem(item);
                }
            }
        }
        if (this.requestCode == 28) {
            Logger.tag("queryAuthStatus").debug("\u67e5\u8be211", new Object[0]);
        }
        return getDefaultStatus(this.requestCode);
    }

    // An empty pattern matches anything; otherwise a comma list, an "a-b" range or an exact value.
    public final boolean matchesValue(String actual, String expected) {
        try {
            // TextUtils.isEmpty is also true for null, so a null pattern matches too.
            if (TextUtils.isEmpty(actual)) {
                return true;
            } else if (!actual.contains(",")) {
                // Range bounds are compared dot segment by segment as numbers, or with
                // String.compareTo when a segment is not numeric, so "21" lies in "19-25". A
                // malformed range such as "5-" throws while indexing the split result and yields
                // false.
                return actual.contains("-") ? compareVersions(expected, actual.split("-")[0]) >= 0 && compareVersions(expected, actual.split("-")[1]) <= 0 : actual.equals(expected);
            } else {
                // Comma lists compare whole items exactly, with no trimming and no ranges:
                // "19-21,23" accepts "23" but not "20", and "21, 23" does not accept "23".
                return Arrays.asList(actual.split(",")).contains(expected);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a null expected value reaching a range comparison, makes the
            // pattern fail to match.
            return false;
        }
    }

    /**
     * Compares dot-separated versions segment by segment as integers and returns the first
     * non-zero comparison; when the shared segments are equal, the one with more segments is
     * larger, so "10.1" > "10" and "9.0" < "10". If a segment reached before a difference is not
     * an integer, the whole strings are compared with String.compareTo, so "8a" > "10"; "2.x"
     * against "1.y" returns at the first segment without parsing x.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        try {
            for (int i = 0; i < Math.min(pa.length, pb.length); i++) {
                int c = Integer.valueOf(pa[i].trim()).compareTo(Integer.valueOf(pb[i].trim()));
                if (c != 0) {
                    return c;
                }
            }
            return pa.length - pb.length;
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    /**
     * Despite the name, tests the stored requestCode, not the SDK level. A list without dashes
     * needs an exact member ("3,7" covers 7), a list with dashes treats every item as an inclusive
     * range ("1-5,9-12" covers 10), a lone range is inclusive and a lone value must equal the
     * code. Nothing is caught here: a null pattern or non-numeric bound throws to the caller,
     * whose catch ends the whole rule scan.
     */
    public final boolean matchesSdkRange(String sdkRange) {
        if (sdkRange.contains(",")) {
            if (!sdkRange.contains("-")) {
                return Arrays.asList(sdkRange.split(",")).contains("" + this.requestCode);
            }
            String[] array = sdkRange.split(",");
            for (String range : array) {
                // Every item must then be an "a-b" range; an item such as "7" in "1-5,7" has no
                // second part, so reading array2[1] throws.
                String[] array2 = range.split("-");
                int request = this.requestCode;
                if (request >= Integer.parseInt(array2[0]) && request <= Integer.parseInt(array2[1])) {
                    return true;
                }
            }
            return false;

        } else {
            if (!sdkRange.contains("-")) {
                return sdkRange.equals("" + this.requestCode);
            }
            String[] array3 = sdkRange.split("-");
            int request = this.requestCode;
            return ((request >= Integer.parseInt(array3[0])) && (request <= Integer.parseInt(array3[1])));

        }
    }

    /**
     * Maps a query case's type to one PermissionStatusHelper check, reading value as a comma list
     * of arguments for the types that need them. Type -1 calls the helper's own getDefaultStatus
     * and type 0 calls querySystemStatus, so neither goes through this class's overridable
     * getDefaultStatus. Unknown types end in querySystemStatus.
     */
    public final int dispatchItem(QueryCase item) {
        // Read before the switch; the comma-list types call value.contains, so a null value there
        // throws up to resolveStatus, which returns 0.
        String value = item.value;
        if (this.requestCode == 28) {
            Logger.tag("queryAuthStatus").debug(String.valueOf(item.type), new Object[0]);
        }
        switch (item.type) {
            case -1:
                return PermissionStatusHelper.getDefaultStatus(this.requestCode);
            case 0:
                return PermissionStatusHelper.querySystemStatus(this.requestCode);
            case 1:
                return PermissionStatusHelper.getUsageAccessStatus();
            case 2:
                return PermissionStatusHelper.getNotificationListenerStatus();
            case 3:
                return PermissionStatusHelper.getSpecialAccessStatus();
            case 4:
                return PermissionStatusHelper.getNotificationStatus();
            case 5:
                return PermissionStatusHelper.getOverlayStatus();
            case 6:
                // Type 6 needs three parts; a shorter comma list falls back to the op status
                // check, and a value without a comma to querySystemStatus.
                if (value.contains(",")) {
                    String[] split = value.split(",");
                    if (split.length >= 3) {
                        return PermissionStatusHelper.checkStaticPermission(split[0], split[1], split[2]);
                    }
                    return PermissionStatusHelper.getOpStatus(this.requestCode);
                } else {
                    return PermissionStatusHelper.querySystemStatus(this.requestCode);
                }
            case 7:
                return PermissionStatusHelper.getOpStatus(this.requestCode);
            case 8:
                return PermissionStatusHelper.getStatusFromOpField(item.value);
            case 9:
                // Numeric parts are read with Integer.parseInt, so a non-numeric one throws
                // NumberFormatException to the caller.
                return PermissionStatusHelper.getSystemStatus(Integer.parseInt(item.value));
            case 10:
                if (value.contains(",")) {
                    String[] split2 = value.split(",");
                    if (split2.length >= 2) {
                        return PermissionStatusHelper.getFlagStatus(Integer.parseInt(split2[0]), split2[1], this.requestCode);
                    }
                } else {
                    return PermissionStatusHelper.querySystemStatus(this.requestCode);
                }
                // A comma value with too few parts reaches this break and ends in
                // querySystemStatus below; types 11, 13, 14, 16, 17 and 18 behave the same, e.g.
                // type 14 with "a,b" has two of its four parts.
                break;
            case 11:
                if (value.contains(",")) {
                    String[] split3 = value.split(",");
                    if (split3.length >= 2) {
                        return PermissionStatusHelper.getStatusFromUriOrFallback(split3[0], new String[]{split3[1]}, this.requestCode);
                    }
                } else {
                    return PermissionStatusHelper.querySystemStatus(this.requestCode);
                }
                break;
            case 12:
                return PermissionStatusHelper.getStatusFromUri(item.value);
            case 13:
                if (value.contains(",")) {
                    String[] split4 = value.split(",");
                    if (split4.length >= 2) {
                        return PermissionStatusHelper.queryUriWithPackage(split4[0], new String[]{split4[1]});
                    }
                } else {
                    return PermissionStatusHelper.querySystemStatus(this.requestCode);
                }
                break;
            case 14:
                if (value.contains(",")) {
                    String[] split5 = value.split(",");
                    if (split5.length >= 4) {
                        return PermissionStatusHelper.hasPackageInList(split5[0], split5[1], split5[2], split5[3]);
                    }
                } else {
                    return PermissionStatusHelper.querySystemStatus(this.requestCode);
                }
                break;
            case 15:
                return PermissionStatusHelper.getShortcutStatus(item.value);
            case 16:
                if (value.contains(",")) {
                    String[] split6 = value.split(",");
                    if (split6.length >= 3) {
                        return PermissionStatusHelper.getStatusFromSdk(Integer.parseInt(split6[0]), split6[1], split6[2]);
                    }
                } else {
                    return PermissionStatusHelper.querySystemStatus(this.requestCode);
                }
                break;
            case 17:
                if (value.contains(",")) {
                    String[] split7 = value.split(",");
                    if (split7.length >= 3) {
                        return PermissionStatusHelper.getRequestedPermissionStatus(split7[0], Integer.parseInt(split7[1]), split7[2]);
                    }
                } else {
                    return PermissionStatusHelper.querySystemStatus(this.requestCode);
                }
                break;
            case 18:
                if (value.contains(",")) {
                    String[] split8 = value.split(",");
                    if (split8.length >= 2) {
                        return PermissionStatusHelper.getStatusFromSettings(Integer.parseInt(split8[0]), split8[1]);
                    }
                } else {
                    return PermissionStatusHelper.querySystemStatus(this.requestCode);
                }
                break;
            case 19:
                return PermissionStatusHelper.getStatusForPath(item.value);
            case 20:
                if (value.contains(",")) {
                    String[] split9 = value.split(",");
                    // Type 20 needs nine parts, the first three integers; a shorter comma list
                    // uses resolveRuntimeStatus instead.
                    if (split9.length >= 9) {
                        return PermissionStatusHelper.resolveServiceStatus(Integer.parseInt(split9[0]), Integer.parseInt(split9[1]), Integer.parseInt(split9[2]), split9[3], split9[4], split9[5], split9[6], split9[7], split9[8]);
                    }
                    return PermissionStatusHelper.resolveRuntimeStatus(this.requestCode);
                } else {
                    return PermissionStatusHelper.querySystemStatus(this.requestCode);
                }
            case 21:
                return PermissionStatusHelper.resolveRuntimeStatus(this.requestCode);
            case 22:
                return PermissionStatusHelper.getStatusFallback(this.requestCode);
            case 23:
                return PermissionStatusHelper.resolveHuaweiStatus(this.requestCode);
            case 24:
                return PermissionStatusHelper.resolveFlymeStatus(requestCode, versionMajor, versionMinor, flagEnabled.booleanValue());
            case 25:
                return PermissionStatusHelper.resolveSettingsControlledStatus(this.requestCode);
            case 26:
                return PermissionStatusHelper.resolveLegacyStatus(this.requestCode);
            case 27:
                return PermissionStatusHelper.resolveOpFieldStatus(this.requestCode, romName);
            case 28:
                return PermissionStatusHelper.resolveShortcutStatus(this.requestCode);
            case 29:
                return PermissionStatusHelper.resolveStatusForVersionRange(this.requestCode, romName);
            case 30:
                return PermissionStatusHelper.resolveOpBasedStatus(this.requestCode);
            case 31:
                return PermissionStatusHelper.resolveStatusForSystemVersion(this.requestCode, extraTag);
            case 32:
                return PermissionStatusHelper.resolveVivoStatus(this.requestCode, floatParam);

        }
        return PermissionStatusHelper.querySystemStatus(this.requestCode);
    }

    /**
     * Parses the adapter list as a JSON array and tests the first object whose "brand" equals the
     * ROM name from AuthGuideManager, ignoring case, with its rom_filter_type, rom_version and
     * os_version. optString yields an empty string for a missing key, which matchesValue accepts
     * for anything, so an entry with only a matching brand returns true. No config, no matching
     * brand, invalid JSON or a non-object element give false.
     */
    public boolean checkRomFilters() {
        String config = AdapterConfigLoader.getAdapterListKey();
        if (TextUtils.isEmpty(config)) {
            return false;
        }
        String brand = AuthGuideManager.getRomName();
        try {
            JSONArray jSONArray = new JSONArray(config);
            if (jSONArray.length() > 0) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    // Only the first object with a matching brand is tested; later entries for the
                    // same brand are never read.
                    if ((jSONObject != null) && brand.equalsIgnoreCase(jSONObject.optString("brand"))) {
                        return matchesRomFilter(jSONObject.optInt("rom_filter_type"), jSONObject.optString("rom_version"), jSONObject.optString("os_version"));

                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Applies the same ROM filter as the start and query cases, without the extraTag clause: type
     * 1 matches versions against "major.minor", any other type against romName, and sdks against
     * SDK_INT. Example: type 1, versions "9.0-10.5" and version 10.2 give 10.2 ≥ 9.0 and 10.2 ≤
     * 10.5, so the result is true when sdks also matches.
     */
    public boolean matchesRomFilter(int idx, String versions, String sdks) {
        if (idx == 1) {
            return matchesValue(versions, versionMajor + "." + versionMinor) && matchesValue(sdks, "" + Build.VERSION.SDK_INT);
        } else {
            return matchesValue(versions, romName) && matchesValue(sdks, "" + Build.VERSION.SDK_INT);

        }
    }

}
