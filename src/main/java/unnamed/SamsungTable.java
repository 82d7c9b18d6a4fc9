package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Samsung's code tables: rules holds 1 (supported) or -1 (not) per auth code, statusCodes the status a code
 * starts with. The vendor's own entries are not in this tree, so loadRules starts both empty and the
 * checker falls back to the system queries.
 */
public final class SamsungTable {
    public static Map<Integer, Integer> rules = new HashMap<>();
    public static Map<Integer, Integer> statusCodes = new HashMap<>();

    private SamsungTable() {
    }

    public static void loadRules(List<JumpRule> jumpRules) {
        rules = new HashMap<>();
        statusCodes = new HashMap<>();
    }
}
