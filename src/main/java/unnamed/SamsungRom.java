/*
 * Permission-guide checker for one phone vendor's devices: it reads the installed versions of the
 * system settings app and of a device-manager app, decides from them whether the device is
 * supported, and answers per-permission questions from the SamsungTable rule and status maps.
 * isEnabled is the call that fills and normalises extraTag, managerPackage and managerVersion via
 * parseVersions and sets settingsAdapted plus the static adaptedManager and adaptedVersionCode;
 * until it runs, isSupported sees empty manager fields and settingsAdapted false. isSupported
 * builds an explicit Intent for the permission and reports support only if the PackageManager can
 * resolve that activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;
import java.util.Map;

public class SamsungRom extends PermissionStatusChecker {
    public static final String TAG = AuthConfig.TAG;
    /**
     * Static, so shared by every instance; isEnabled only ever sets it to true, never back to
     * false.
     */
    public static Boolean adaptedManager = false;
    /**
     * Stays 0 until isEnabled sees a settings version from 5.1 to 8.0, and otherwise keeps
     * whatever an earlier call stored.
     */
    public static int adaptedVersionCode = 0;
    /**
     * Holds the manager app's versionName, cut by parseVersions to its first dot-separated part;
     * stays empty if no manager package is found.
     */
    public String managerVersion = "";
    public Boolean settingsAdapted = false;
    public String managerPackage = "";

    /**
     * After loadRules fills ruleItems, every rule whose value is -1 forces status 6 for its
     * permission, and any other permission still at status 0 is raised to 3; statuses already set
     * to something else are left alone.
     */
    @Override
    public void fillItems(List<JumpRule> ruleItems) {
        SamsungTable.loadRules(ruleItems);
        for (Map.Entry<Integer, Integer> entry : SamsungTable.rules.entrySet()) {
            int perm = entry.getKey().intValue();
            if (entry.getValue().intValue() == -1) {
                AuthGuideStats.setStatus(perm, 6);
            } else if (AuthGuideStats.getStatus(perm) == 0) {
                AuthGuideStats.setStatus(perm, 3);
            }
        }
    }

    @Override
    public int mapCode(int roomCode) {
        if (SamsungTable.statusCodes.containsKey(roomCode)) {
            return SamsungTable.statusCodes.get(roomCode).intValue();
        }
        // Any code absent from statusCodes maps to 3 instead of throwing.
        return 3;
    }

    public SamsungRom() {
    }

    @Override
    public boolean isAllowed(int perm) {
        return true;
    }

    @Override
    public boolean isSupported(int perm) {
        // When checkRomFilters is true every permission counts as supported without consulting the
        // table.
        if (checkRomFilters()) {
            return true;
        }
        try {
            // Only permissions listed in SamsungTable.rules can be supported; others return false.
            if (SamsungTable.rules.containsKey(perm)) {
                boolean supported = false;
                try {
                    Context context = AuthConfig.context;
                    PackageManager pm = context.getPackageManager();
                    Intent intent = new Intent();
                    // For permission 11 the target depends on the manager app: the package ending
                    // in sm_cn with version 1 opens its auto-run screen, with 16, 2 or 3 a
                    // dashboard, and with any other version no component is set, so the result is
                    // false. Any other managerPackage value, empty included, targets the other
                    // package's dashboard.
                    if (perm == 11) {
                        if ("com.samsung.android.sm_cn".equals(this.managerPackage)) {
                            if (!"1".equals(this.managerVersion)) {
                                if ("16".equals(this.managerVersion)) {
                                    intent.setClassName("com.samsung.android.sm_cn", "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity");
                                } else if ("2".equals(this.managerVersion)) {
                                    intent.setClassName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.cstyleboard.SmartManagerDashBoardActivity");
                                } else if ("3".equals(this.managerVersion)) {
                                    intent.setClassName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.cstyleboard.SmartManagerDashBoardActivity");
                                }
                            } else {
                                intent.setClassName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity");
                            }
                        } else {
                            intent.setClassName("com.samsung.android.sm", "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity");
                        }
                    } else if (perm == 24) {
                        // Permissions 24 and 27 defer entirely to the superclass checks.
                        return super.canOpenUsageAccessSettings();
                    } else {
                        if (perm == 27) {
                            return super.canOpenNotificationSettings();
                        }
                        if (perm == 28) {
                            // Permission 28 is resolvable only for settings versions 5.1 through
                            // 8.0 as normalised by parseVersions.
                            if ("5.1".equals(this.extraTag) || "6.0".equals(this.extraTag) || "7.0".equals(this.extraTag) || "7.1".equals(this.extraTag) || "8.0".equals(this.extraTag)) {
                                intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
                            } else {
                                return false;
                            }
                        } else if (perm == 43 || perm == 44) {
                            // Permissions 43 and 44 need API 23 (M) or later.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                return false;
                            }
                            intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
                        } else if (perm != 82) {
                            // Every other permission except 82 needs a rule value other than -1, a
                            // status other than 6 and settingsAdapted. Settings 6.0 to 8.0 then
                            // open the app-details screen; any other version, 5.1 included, opens
                            // the capability-manager list.
                            if (!SamsungTable.rules.containsKey(perm) || SamsungTable.rules.get(Integer.valueOf(perm)).intValue() == -1 || AuthGuideStats.getStatus(perm) == 6 || !this.settingsAdapted.booleanValue()) {
                                return false;
                            }
                            if (!this.extraTag.equals("6.0") && !this.extraTag.equals("7.0") && !this.extraTag.equals("7.1") && !this.extraTag.equals("8.0")) {
                                intent.setClassName("com.sec.android.app.capabilitymanager", "com.sec.android.app.cm.ui.CMApplicationListActivity");
                            } else {
                                intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
                            }
                        } else {
                            return false;
                        }
                    }
                    // A branch that set no component ends here as false; otherwise support means
                    // the system can resolve the activity.
                    if (intent.getComponent() != null) {
                        if (pm.resolveActivity(intent, 0) != null) {
                            supported = true;
                        }
                    }
                    return supported;
                } catch (Exception e) {
                    Logger.tag(TAG).error(e);
                    return false;
                }
            }
            return false;
        } catch (Exception localException) {
            Logger.tag(TAG).error(localException);
            return false;
        }
    }

    @Override
    public String getOsVersion() {
        return this.extraTag;
    }

    @Override
    public boolean isEnabled() {
        parseVersions();
        boolean isAdapted = true;
        // With checkRomFilters true this returns before enabled, adaptedManager or
        // adaptedVersionCode are touched.
        if (checkRomFilters()) {
            return true;
        }
        if ("5.1".equals(this.extraTag)) {
            this.settingsAdapted = true;
        } else if ("6.0".equals(this.extraTag)) {
            this.settingsAdapted = true;
        } else if ("7.0".equals(this.extraTag)) {
            this.settingsAdapted = true;
        } else if ("7.1".equals(this.extraTag)) {
            this.settingsAdapted = true;
        } else if ("8.0".equals(this.extraTag)) {
            this.settingsAdapted = true;
        }
        // After normalisation, manager versions 5 or 16 qualify for one package and 1, 2, 3 or 16
        // for the sm_cn package; e.g. versionName 16.1.02 becomes 16 and qualifies.
        if (("com.samsung.android.sm".equals(this.managerPackage) && ("5".equals(this.managerVersion) || "16".equals(this.managerVersion))) || ("com.samsung.android.sm_cn".equals(this.managerPackage) && ("1".equals(this.managerVersion) || "2".equals(this.managerVersion) || "3".equals(this.managerVersion) || "16".equals(this.managerVersion)))) {
            adaptedManager = true;
        }
        // The device is enabled if either the settings app or the manager app is adapted; only
        // both failing disables it.
        if (!this.settingsAdapted.booleanValue() && !adaptedManager.booleanValue()) {
            isAdapted = false;
        }
        this.enabled = Boolean.valueOf(isAdapted);
        if (AuthConfig.debug) {
            Logger.tag(TAG).debug(("managerAppAdapted:" + adaptedManager) + " settingsAppAdapted:" + this.settingsAdapted + " isAdapted:" + this.enabled, new Object[0]);
            Logger.tag(TAG).debug(("managerAppVersion:" + this.managerVersion) + " settingsAppVersion:" + this.extraTag, new Object[0]);
        }
        if ("5.1".equals(this.extraTag)) {
            adaptedVersionCode = 801;
        } else if ("6.0".equals(this.extraTag)) {
            adaptedVersionCode = 802;
        } else if ("7.0".equals(this.extraTag)) {
            adaptedVersionCode = 803;
        } else if ("7.1".equals(this.extraTag)) {
            adaptedVersionCode = 804;
        } else if ("8.0".equals(this.extraTag)) {
            adaptedVersionCode = 805;
        }
        // enabled is unboxed here; reset runs only when neither version is adapted.
        if (!this.enabled) {
            reset();
        }
        return this.enabled;
    }

    @Override
    public boolean isGranted(int permission) {
        // Answers by presence only: true for any permission that is a key in statusCodes, whatever
        // its mapped value.
        return SamsungTable.statusCodes.containsKey(permission);
    }

    @Override
    public boolean checkAuthStatus(int permission) {
        return super.checkAuthStatus(permission);
    }

    @Override
    public String getRomBrand() {
        return "samsung";
    }

    @Override
    public int resolveStatus(int permission) {
        return super.resolveStatus(permission);
    }

    @Override
    public void prepare() {
    }

    @Override
    public int getVersionCode() {
        return adaptedVersionCode;
    }

    public void parseVersions() {
        readInstalledVersions();
        // Example: managerVersion 16.1.02 becomes 16 and extraTag 7.1.2 becomes 7.1; a value
        // without a dot, such as 16 or empty, is left as is.
        String[] mArray = this.managerVersion.split("\\.");
        String[] sArray = this.extraTag.split("\\.");
        if (mArray.length >= 2) {
            this.managerVersion = mArray[0];
        }
        if (sArray.length >= 2) {
            this.extraTag = sArray[0] + "." + sArray[1];
        }
    }

    public final void readInstalledVersions() {
        try {
            Context context = AuthConfig.context;
            PackageManager pm = context.getPackageManager();
            // The settings version is read first, so it is set even if the package scan below
            // throws.
            PackageInfo settingsPack = pm.getPackageInfo("com.android.settings", 0);
            this.extraTag = settingsPack.versionName;
            Logger.tag(TAG).debug("settings version:" + settingsPack.versionName, new Object[0]);
            List<PackageInfo> packInfos = pm.getInstalledPackages(0);
            if (packInfos != null) {
                int i = 0;
                while (true) {
                    // Stops at the first installed package that matches either manager name, in
                    // the order getInstalledPackages returns them; if neither is found the manager
                    // fields keep their previous values.
                    if (i < packInfos.size()) {
                        String mPackName = packInfos.get(i).packageName;
                        Boolean mPackageChoose = false;
                        if ("com.samsung.android.sm".equals(mPackName)) {
                            this.managerPackage = "com.samsung.android.sm";
                            mPackageChoose = true;
                        } else if ("com.samsung.android.sm_cn".equals(mPackName)) {
                            this.managerPackage = "com.samsung.android.sm_cn";
                            mPackageChoose = true;
                        }
                        if (mPackageChoose.booleanValue()) {
                            PackageInfo pi = pm.getPackageInfo(this.managerPackage, 0);
                            this.managerVersion = pi.versionName;
                            Logger.tag(TAG).debug("installer version:" + pi.versionName, new Object[0]);
                            return;
                        }
                        i++;
                    } else {
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Failures are logged and swallowed; fields assigned before the failure keep their new
            // values.
            Logger.tag(TAG).error(e);
        }
    }

    public static int getAdaptedVersionCode() {
        return adaptedVersionCode;
    }

    public static Boolean isManagerAdapted() {
        return adaptedManager;
    }
}
