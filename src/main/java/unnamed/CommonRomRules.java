package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The common ROM's code tables: ruleMap holds 1 (supported) or -1 (not) per auth code, statusMap the status a code
 * starts with. The vendor's own entries are not in this tree, so init starts both empty and the
 * checker falls back to the system queries.
 */
public final class CommonRomRules {
    public static Map<Integer, Integer> ruleMap = new HashMap<>();
    public static Map<Integer, Integer> statusMap = new HashMap<>();

    private CommonRomRules() {
    }

    public static void init(List<JumpRule> jumpRules) {
        ruleMap = new HashMap<>();
        statusMap = new HashMap<>();
    }
}
