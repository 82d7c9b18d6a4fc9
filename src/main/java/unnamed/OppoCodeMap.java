/*
 * Builds three static lookup tables keyed by integer permission codes: names, modes, and states
 * for some codes. initTables recreates all three on each call, chooses several entries by the
 * prefix of PermissionStatusChecker.romName, then applies states from custom JumpRule entries
 * whose type equals OppoRom.getRomCode(). The maps stay null until initTables runs.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class OppoCodeMap {
    public static Map<Integer, Integer> permissionModes;
    public static Map<Integer, String> permissionNames;
    public static Map<Integer, Integer> permissionStates;

    static {
        String path = File.separator + "data" + File.separator + "data_bpm" + File.separator + "bpm.xml";
    }

    /**
     * A repeat call discards the earlier tables. romName must be non-null, because startsWith is
     * called on it.
     */
    public static void initTables(List<JumpRule> customRules) {
        permissionNames = new HashMap();
        permissionModes = new HashMap();
        permissionStates = new HashMap();
        permissionNames.put(1, "send_sms");
        permissionNames.put(2, "read_sms");
        permissionNames.put(3, "read_contacts");
        permissionNames.put(4, "read_call");
        // Several codes, such as 5 through 8, map to an empty name.
        permissionNames.put(5, "");
        permissionNames.put(6, "");
        permissionNames.put(7, "");
        permissionNames.put(8, "");
        permissionNames.put(9, "camera");
        permissionNames.put(10, "");
        permissionNames.put(11, "");
        permissionNames.put(12, "");
        permissionNames.put(13, "call");
        permissionNames.put(14, "send_mms");
        permissionNames.put(15, "");
        permissionNames.put(16, "read_mms");
        permissionNames.put(17, "write_contacts");
        permissionNames.put(18, "write_sms");
        permissionNames.put(19, "gps_location");
        permissionNames.put(20, "record_audio");
        permissionNames.put(21, "change_wifi_state");
        permissionNames.put(22, "change_bt_state");
        permissionNames.put(23, "write_mms");
        permissionNames.put(24, "usage_access");
        permissionNames.put(25, "");
        permissionNames.put(26, "");
        permissionNames.put(27, "");
        permissionNames.put(28, "");
        permissionNames.put(82, "");
        permissionModes.put(1, 4);
        permissionModes.put(2, 3);
        permissionModes.put(3, 2);
        permissionModes.put(4, 1);
        permissionModes.put(5, 0);
        // Code 6 gets mode 1 and state 5 only for rom prefixes 3.1, 3.2, 5.0 and 5.2. Otherwise it
        // gets mode -1 and no state. For example, "5.2.1" gives mode 1 with state 5, while "4.0"
        // gives -1.
        if (PermissionStatusChecker.romName.startsWith("3.1") || PermissionStatusChecker.romName.startsWith("3.2") || PermissionStatusChecker.romName.startsWith("5.0") || PermissionStatusChecker.romName.startsWith("5.2")) {
            permissionModes.put(6, 1);
            permissionStates.put(6, 5);
        } else {
            permissionModes.put(6, -1);
        }
        permissionModes.put(7, -1);
        permissionModes.put(8, -1);
        permissionModes.put(9, 10);
        permissionModes.put(10, -1);
        permissionModes.put(11, 1);
        permissionModes.put(12, 1);
        permissionModes.put(13, 0);
        permissionModes.put(14, 5);
        permissionModes.put(15, -1);
        permissionModes.put(16, 17);
        permissionModes.put(17, 14);
        permissionModes.put(18, 15);
        permissionModes.put(19, 9);
        permissionModes.put(20, 11);
        permissionModes.put(21, 7);
        permissionModes.put(22, 8);
        permissionModes.put(23, 16);
        permissionModes.put(24, 0);
        permissionModes.put(25, -1);
        // Code 26 uses the same rule as code 6, with prefix 3.0 also accepted.
        if (PermissionStatusChecker.romName.startsWith("3.0") || PermissionStatusChecker.romName.startsWith("3.1") || PermissionStatusChecker.romName.startsWith("3.2") || PermissionStatusChecker.romName.startsWith("5.0") || PermissionStatusChecker.romName.startsWith("5.2")) {
            permissionModes.put(26, 1);
            permissionStates.put(26, 5);
        } else {
            permissionModes.put(26, -1);
        }
        permissionModes.put(27, 0);
        permissionModes.put(28, 1);
        // Codes 43 and 44 have modes but no entry in permissionNames.
        permissionModes.put(43, 1);
        permissionModes.put(44, 1);
        // Only prefix 3.0 gives code 82 mode 1, yet its state 5 is set further down for every rom.
        if (PermissionStatusChecker.romName.startsWith("3.0")) {
            permissionModes.put(82, 1);
        } else {
            permissionModes.put(82, -1);
        }
        // Code 83 uses the same prefixes as code 6, except 3.1.
        if (PermissionStatusChecker.romName.startsWith("3.2") || PermissionStatusChecker.romName.startsWith("5.0") || PermissionStatusChecker.romName.startsWith("5.2")) {
            permissionModes.put(83, 1);
            permissionStates.put(83, 5);
        } else {
            permissionModes.put(83, -1);
        }
        // These fixed states are written after the rom-dependent ones, and matching custom rules
        // below can still replace any of them.
        permissionStates.put(12, 5);
        permissionStates.put(11, 5);
        permissionStates.put(9, 8);
        permissionStates.put(13, 8);
        permissionStates.put(28, 5);
        permissionStates.put(82, 5);
        // A null list keeps the defaults. When several matching rules set the same key, the last
        // one wins, because each put replaces the previous value.
        if (customRules != null) {
            for (JumpRule jumpRule : customRules) {
                if (jumpRule.getType() == OppoRom.getRomCode()) {
                    for (Map.Entry<Integer, Integer> entry : jumpRule.getStatusMap().entrySet()) {
                        int intValue = entry.getKey().intValue();
                        int intValue2 = entry.getValue().intValue();
                        permissionStates.put(Integer.valueOf(intValue), Integer.valueOf(intValue2));
                    }
                }
            }
        }
    }
}
