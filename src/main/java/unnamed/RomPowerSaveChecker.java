/*
 * Permission checker for one ROM family: isEnabled loads the brand and version name and decides
 * whether the checker applies, fillItems builds the item maps and seeds each item's status, and
 * isSupported tests whether a settings screen for an item opens. Lookups go through
 * SdkCompatMaps.sMap and sFMap, which fillItems fills; per-item status lives in AuthGuideStats.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import java.util.List;
import java.util.Map;

public class RomPowerSaveChecker extends PermissionStatusChecker {
    public static int romVersion;

    @Override
    public void prepare() {
    }

    public static int getRomVersion() {
        return romVersion;
    }

    @Override
    public void fillItems(List<JumpRule> list) {
        // Clears the stored brand and version name before the maps are rebuilt from list;
        // isEnabled reloads them.
        label = "";
        PermissionStatusChecker.romName = "";
        SdkCompatMaps.initMaps(list);
        for (Map.Entry<Integer, Integer> entry : SdkCompatMaps.sMap.entrySet()) {
            int intValue = entry.getKey().intValue();
            // Items mapped to -1 get status 6; others move from status 0 to 3 and keep any other
            // status. For example 11→-1 sets 6, while 12→5 with status 0 becomes 3 and with status
            // 2 stays 2.
            if (entry.getValue().intValue() == -1) {
                AuthGuideStats.setStatus(intValue, 6);
            } else if (AuthGuideStats.getStatus(intValue) == 0) {
                AuthGuideStats.setStatus(intValue, 3);
            }
        }
    }

    @Override
    public int mapCode(int i) {
        // Items missing from sFMap map to 3.
        if (SdkCompatMaps.sFMap.containsKey(i)) {
            return SdkCompatMaps.sFMap.get(i).intValue();
        }
        return 3;
    }

    @Override
    public boolean isSupported(int i) {
        // When the ROM filters match, every item counts as supported without looking for a screen.
        if (checkRomFilters()) {
            return true;
        }
        try {
            if (SdkCompatMaps.sMap.containsKey(Integer.valueOf(i))) {
                PackageManager packageManager = AuthConfig.context.getPackageManager();
                Intent intent = new Intent();
                // Ids 24, 27 and 82 answer directly; others set a target activity, and unlisted
                // ids get the app details screen only when mapped to a value other than -1 and not
                // in status 6, so an id mapped to -1 has no component and yields false.
                if (i == 11) {
                    intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
                } else if (i == 12) {
                    intent.setClassName("com.evenwell.powersaving.g3", "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity");
                } else if (i == 24) {
                    return super.canOpenUsageAccessSettings();
                } else {
                    if (i == 27) {
                        return super.canOpenNotificationSettings();
                    }
                    if (i != 44 && i != 43) {
                        if (i == 82) {
                            return false;
                        }
                        if (SdkCompatMaps.sMap.containsKey(Integer.valueOf(i)) && SdkCompatMaps.sMap.get(Integer.valueOf(i)).intValue() != -1 && AuthGuideStats.getStatus(i) != 6) {
                            intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
                        }
                    } else {
                        intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
                    }
                }
                // True only if a component was set and the package manager resolves it; ids absent
                // from sMap and any exception give false.
                if (!(intent.getComponent() == null || packageManager.resolveActivity(intent, 0) == null)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.tag(AuthConfig.TAG).error(e);
        }
        return false;
    }

    @Override
    public String getOsVersion() {
        return PermissionStatusChecker.romName;
    }

    @Override
    public boolean checkAuthStatus(int i) {
        return super.checkAuthStatus(i);
    }

    public void loadRomInfo() {
        Pair pair = RomUtils.getRomInfo();
        label = (String) pair.first;
        PermissionStatusChecker.romName = (String) pair.second;
    }

    @Override
    public String getRomBrand() {
        return label;
    }

    @Override
    public int resolveStatus(int i) {
        return super.resolveStatus(i);
    }

    @Override
    public boolean isGranted(int i) {
        return SdkCompatMaps.sFMap.containsKey(i);
    }

    @Override
    public int getVersionCode() {
        return romVersion;
    }

    @Override
    public boolean isAllowed(int i) {
        return i == 66 || i == 71 || i == 44 || i == 43;
    }

    @Override
    public boolean isEnabled() {
        loadRomInfo();
        if (checkRomFilters()) {
            return true;
        }
        Logger.tag(AuthConfig.TAG).debug("" + label, new Object[0]);
        Logger.tag(AuthConfig.TAG).debug("romVersion:" + PermissionStatusChecker.romName, new Object[0]);
        // Without a matching version name the checker turns itself off and resets; a match records
        // romVersion 1101.
        if (TextUtils.isEmpty(PermissionStatusChecker.romName) || !PermissionStatusChecker.romName.startsWith("")) {
            this.enabled = false;
        } else {
            romVersion = 1101;
        }
        if (!this.enabled) {
            reset();
        }
        return this.enabled;
    }
}
