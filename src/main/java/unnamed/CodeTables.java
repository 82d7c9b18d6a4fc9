/*
 * Builds two static integer-to-integer lookup tables that other code reads after initTables has
 * run; until then both fields are null. codeMap always gets the same fixed entries. altCodeMap
 * gets entries chosen by PermissionStatusChecker.romName, then entries added for every ROM, then
 * overrides from each supplied JumpRule whose type equals MiuiPermissionChecker.getMiuiCode().
 * Each call replaces both maps with new ones instead of merging into the old contents.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class CodeTables {
    public static Map<Integer, Integer> codeMap;
    public static Map<Integer, Integer> altCodeMap;

    public static void initTables(List<JumpRule> jumpRules) {
        // New maps are created on every call, so code that kept references to the previous maps
        // still sees the old contents.
        codeMap = new HashMap();
        altCodeMap = new HashMap();

        // Keys 29 to 42 and 45 to 81 get no entry, so get returns null for them, which differs
        // from keys mapped explicitly to -1 such as 7, 8, 10 and 83.
        codeMap.put(Integer.valueOf(1), Integer.valueOf(20));
        codeMap.put(Integer.valueOf(2), Integer.valueOf(14));
        codeMap.put(Integer.valueOf(3), Integer.valueOf(4));
        codeMap.put(Integer.valueOf(4), Integer.valueOf(6));
        codeMap.put(Integer.valueOf(5), Integer.valueOf(24));
        codeMap.put(Integer.valueOf(6), Integer.valueOf(6));
        codeMap.put(Integer.valueOf(7), Integer.valueOf(-1));
        codeMap.put(Integer.valueOf(8), Integer.valueOf(-1));
        codeMap.put(Integer.valueOf(9), Integer.valueOf(26));
        codeMap.put(Integer.valueOf(10), Integer.valueOf(-1));
        codeMap.put(Integer.valueOf(11), Integer.valueOf(1));
        codeMap.put(Integer.valueOf(12), Integer.valueOf(1));
        codeMap.put(Integer.valueOf(13), Integer.valueOf(13));
        codeMap.put(Integer.valueOf(14), Integer.valueOf(20));
        codeMap.put(Integer.valueOf(15), Integer.valueOf(6));
        codeMap.put(Integer.valueOf(16), Integer.valueOf(18));
        codeMap.put(Integer.valueOf(17), Integer.valueOf(5));
        codeMap.put(Integer.valueOf(18), Integer.valueOf(15));
        codeMap.put(Integer.valueOf(19), Integer.valueOf(0));
        codeMap.put(Integer.valueOf(20), Integer.valueOf(27));
        codeMap.put(Integer.valueOf(21), Integer.valueOf(10));
        codeMap.put(Integer.valueOf(22), Integer.valueOf(39));
        codeMap.put(Integer.valueOf(23), Integer.valueOf(18));
        codeMap.put(Integer.valueOf(24), Integer.valueOf(1));
        codeMap.put(Integer.valueOf(25), Integer.valueOf(1));
        codeMap.put(Integer.valueOf(26), Integer.valueOf(1));
        codeMap.put(Integer.valueOf(27), Integer.valueOf(1));
        codeMap.put(Integer.valueOf(28), Integer.valueOf(1));
        codeMap.put(Integer.valueOf(43), Integer.valueOf(1));
        codeMap.put(Integer.valueOf(44), Integer.valueOf(1));
        codeMap.put(Integer.valueOf(82), Integer.valueOf(1));
        codeMap.put(Integer.valueOf(83), Integer.valueOf(-1));

        // A romName of "7" or "8" takes the else branch and adds five entries, and "5" adds two.
        // Any other value adds none here, including null, because "7".equals(null) and
        // "5".equals(null) are both false.
        if ((!"7".equals(PermissionStatusChecker.romName)) && (!"8".equals(PermissionStatusChecker.romName))) {
            if ("5".equals(PermissionStatusChecker.romName)) {
                altCodeMap.put(Integer.valueOf(6), Integer.valueOf(5));
                altCodeMap.put(Integer.valueOf(14), Integer.valueOf(8));
            }
        } else {
            altCodeMap.put(Integer.valueOf(11), Integer.valueOf(5));
            altCodeMap.put(Integer.valueOf(5), Integer.valueOf(5));
            altCodeMap.put(Integer.valueOf(26), Integer.valueOf(5));
            altCodeMap.put(Integer.valueOf(9), Integer.valueOf(8));
            altCodeMap.put(Integer.valueOf(20), Integer.valueOf(5));
        }
        // These entries are added after the branch, so they are present whatever romName is, and
        // for key 12 they sit beside the branch entries without conflict.
        altCodeMap.put(Integer.valueOf(12), Integer.valueOf(5));
        altCodeMap.put(Integer.valueOf(25), Integer.valueOf(5));
        altCodeMap.put(Integer.valueOf(28), Integer.valueOf(4));

        // Put before the rule loop, so a matching rule with key 82 can replace this value.
        altCodeMap.put(Integer.valueOf(82), Integer.valueOf(5));
        // A null rule list skips only the overrides; both maps are already fully built at this
        // point.
        if (jumpRules == null) return;
        for (JumpRule rule : jumpRules) {
            // Only rules whose type matches are applied. Later rules overwrite earlier ones for
            // the same key, and any rule can override a fixed entry: a rule mapping 12 to 4
            // replaces the 5 put above.
            if (rule.getType() == MiuiPermissionChecker.getMiuiCode()) {
                for (Map.Entry<Integer, Integer> entry : rule.getStatusMap().entrySet()) {
                    int key = entry.getKey().intValue();
                    int value = entry.getValue().intValue();
                    altCodeMap.put(key, value);
                }
            }
        }
    }
}
