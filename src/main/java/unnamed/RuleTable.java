package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Flyme's code tables: primaryRules holds 1 (supported) or -1 (not) per auth code, secondaryRules the status a code
 * starts with. The vendor's own entries are not in this tree, so loadRules starts both empty and the
 * checker falls back to the system queries.
 */
public final class RuleTable {
    public static Map<Integer, Integer> primaryRules = new HashMap<>();
    public static Map<Integer, Integer> secondaryRules = new HashMap<>();

    private RuleTable() {
    }

    public static void loadRules(List<JumpRule> jumpRules) {
        primaryRules = new HashMap<>();
        secondaryRules = new HashMap<>();
    }
}
