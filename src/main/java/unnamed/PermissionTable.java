package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gionee's code tables: statusMap holds 1 (supported) or -1 (not) per auth code, defaultMap the status a code
 * starts with. The vendor's own entries are not in this tree, so load starts both empty and the
 * checker falls back to the system queries.
 */
public final class PermissionTable {
    public static Map<Integer, Integer> statusMap = new HashMap<>();
    public static Map<Integer, Integer> defaultMap = new HashMap<>();

    private PermissionTable() {
    }

    public static void load(List<JumpRule> jumpRules) {
        statusMap = new HashMap<>();
        defaultMap = new HashMap<>();
    }
}
