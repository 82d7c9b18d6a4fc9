/*
 * Permission checker for one ROM family, keyed by the ROM version. isEnabled calls loadVersion,
 * which parses the ROM's version string into major and minor numbers, and maps the version to a
 * permission code. isSupported then uses those numbers to pick an explicit settings or security
 * activity for a permission type, and reports support only if that activity resolves on the
 * device. fillItems loads the rule table and syncs each permission's guide status from it. The
 * version fields are read by isSupported, so isEnabled should run first.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Pair;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PermissionChecker extends PermissionStatusChecker {
    /**
     * Stays -1 until isEnabled maps a known version to one of 601 to 604.
     */
    public static int permissionCode = -1;

    public static int getPermissionCode() {
        return permissionCode;
    }

    @Override
    public void prepare() {
    }

    /**
     * Loads the table from the rules, then updates each id's guide status. A table value of -1
     * sets status 6. Any other value sets status 3, but only when the current status is 0. For
     * example, entry 5 with value 2 and stored status 0 becomes 3, while a stored status of 4 is
     * left unchanged.
     */
    @Override
    public void fillItems(List<JumpRule> rules) {
        PermissionTable.load(rules);
        Iterator pos = PermissionTable.statusMap.entrySet().iterator();

        while (pos.hasNext()) {
            Map.Entry entry = (Map.Entry) pos.next();
            int id = ((Integer) entry.getKey()).intValue();
            if (((Integer) entry.getValue()).intValue() == -1) {
                AuthGuideStats.setStatus(id, 6);
            } else if (AuthGuideStats.getStatus(id) == 0) {
                AuthGuideStats.setStatus(id, 3);
            }
        }

    }

    @Override
    public boolean isGranted(int type) {
        // A type counts as granted only when it is a key in the default map; the mapped value is
        // not checked.
        return PermissionTable.defaultMap.containsKey(Integer.valueOf(type));
    }

    @Override
    public boolean isAllowed(int type) {
        // Only types 66 and 71 are allowed.
        return type == 66 || type == 71;
    }


    @Override
    public boolean isSupported(int type) {
        // If the parent's ROM filters match, every type is reported as supported without any
        // resolution check.
        if (super.checkRomFilters()) {
            return true;
        } else {
            try {
                // Types missing from the status map fall through to the final false.
                if (PermissionTable.statusMap.containsKey(Integer.valueOf(type))) {
                    PackageManager packageManager = AuthConfig.context.getPackageManager();
                    Intent intent = new Intent();
                    // Type 11 is supported only on versions 4.0 and 5.0, and then it targets the
                    // vendor manager's main activity.
                    if (type == 11) {
                        if ((versionMajor != 4 || versionMinor != 0) && (versionMajor != 5 || versionMinor != 0)) {
                            return false;
                        }

                        intent.setClassName("com.gionee.softmanager", "com.gionee.softmanager.MainActivity");
                    } else if (type != 43 && type != 44) {
                        if (type == 24) {
                            return super.canOpenUsageAccessSettings();
                        }

                        if (type == 27) {
                            return super.canOpenNotificationSettings();
                        }

                        if (type == 12) {
                            intent.setClassName("com.gionee.softmanager", "com.gionee.softmanager.oneclean.WhiteListMrgActivity");
                        } else if (type == 28) {
                            intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
                        } else {
                            if (type == 82) {
                                return false;
                            }

                            // On versions other than 5.0 type 26 sets no component, so the check
                            // below returns false.
                            if (type == 26) {
                                if (versionMajor == 5 && versionMinor == 0) {
                                    intent.setClassName("com.gionee.softmanager", "com.gionee.softmanager.MainActivity");
                                }
                            } else {
                                if (type == 5) {
                                    if (versionMajor != 5 || versionMinor != 0) {
                                        return false;
                                    }

                                    intent.setClassName("com.gionee.softmanager", "com.gionee.softmanager.softmanager.SuspendMrgActivity");
                                } else if (PermissionTable.statusMap.containsKey(Integer.valueOf(type)) && PermissionTable.statusMap.get(Integer.valueOf(type)).intValue() != -1 && AuthGuideStats.getStatus(type) != 6) {
                                    if (versionMajor == 3 && versionMinor == 0) {
                                        intent.setClassName("com.android.settings", "com.android.settings.permission.PermissionAppDetail");
                                    } else if (versionMajor == 3 && versionMinor == 5) {
                                        intent.setClassName("com.mediatek.security", "com.mediatek.security.ui.AppToPermissionActivity");
                                    } else if (versionMajor == 4 && versionMinor == 0 || versionMajor == 5 && versionMinor == 0) {
                                        intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
                                    }
                                }
                            }
                        }
                    } else if (versionMajor == 4 && versionMinor == 0) {
                        intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
                    } else if (versionMajor == 5 && versionMinor == 0) {
                        intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
                    } else {
                        intent.setClassName("com.mediatek.security", "com.mediatek.security.ui.AppToPermissionActivity");
                    }

                    // Support means a component was chosen and the package manager can resolve an
                    // activity for it. An unset component always yields false.
                    if (intent.getComponent() != null && packageManager.resolveActivity(intent, 0) != null) {
                        return true;
                    }

                    return false;
                }
            } catch (Exception e) {
                Logger.tag(AuthConfig.TAG).error(e);
            }

            return false;
        }
    }

    @Override
    public int resolveStatus(int type) {
        return super.resolveStatus(type);
    }

    @Override
    public int mapCode(int code) {
        // Types missing from the default map map to 3.
        return PermissionTable.defaultMap.containsKey(Integer.valueOf(code)) ? PermissionTable.defaultMap.get(Integer.valueOf(code)).intValue() : 3;
    }

    @Override
    public String getOsVersion() {
        return romName;
    }

    @Override
    public int getVersionCode() {
        return permissionCode;
    }

    @Override
    public String getRomBrand() {
        return label;
    }

    @Override
    public boolean isEnabled() {
        // The version must be parsed first, because the code mapping below depends on it.
        loadVersion();
        if (super.checkRomFilters()) {
            return true;
        } else {
            if (versionMajor == 3 && versionMinor == 0) {
                permissionCode = 601;
            } else if (versionMajor == 3 && versionMinor == 5) {
                permissionCode = 602;
            } else if (versionMajor == 4 && versionMinor == 0) {
                permissionCode = 603;
            } else if (versionMajor == 5 && versionMinor == 0) {
                permissionCode = 604;
            } else {
                // Unknown versions turn the checker off and reset the parent's state. For known
                // versions, enabled keeps whatever value it already had.
                enabled = false;
            }

            if (!enabled) {
                super.reset();
            }

            return enabled;
        }
    }

    @Override
    public boolean checkAuthStatus(int type) {
        return super.checkAuthStatus(type);
    }

    /**
     * Splits the ROM version string on dots and keeps the first part as major and only the first
     * character of the second part as minor. For example, "3.5.1" gives 3 and 5, and "4.02" gives
     * 4 and 0. With no dot, or only one part, the earlier values remain. A non-numeric part makes
     * Integer.valueOf throw, and this method does not catch it.
     */
    public void loadVersion() {
        String nameInfo = null;
        Pair romInfo = RomUtils.getRomInfo();
        label = (String) romInfo.first;
        romName = (String) romInfo.second;
        if (romName.contains(".")) {
            nameInfo = romName;
            String[] nameInfos = nameInfo.split("\\.");
            if (nameInfos.length >= 2) {
                versionMajor = Integer.valueOf(nameInfos[0]);
                versionMinor = Integer.valueOf(nameInfos[1].substring(0, 1));
            }
        }

        Logger.tag(AuthConfig.TAG).debug("subver " + versionMinor, new Object[0]);
    }
}
