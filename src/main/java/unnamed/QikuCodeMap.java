/*
 * Builds two static integer lookup tables from fixed defaults plus vendor-specific overrides.
 * typeMap gives each listed code either 1 or -1. reverseMap maps some of those codes to other
 * codes. Both maps are null until initMaps runs, and each call replaces both with fresh maps.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class QikuCodeMap {
    /**
     * After initMaps, codes 1 to 28, 43, 44, 82 and 83 map to 1 or -1.
     */
    public static Map<Integer, Integer> typeMap;
    /**
     * By default, its keys are every code that typeMap marks 1 except 24 and 27.
     */
    public static Map<Integer, Integer> reverseMap;


    public static void initMaps(List<JumpRule> jumpRules) {
        typeMap = new HashMap();
        reverseMap = new HashMap();
        typeMap.put(1, 1);
        typeMap.put(2, 1);
        typeMap.put(3, 1);
        typeMap.put(4, 1);
        typeMap.put(5, 1);
        typeMap.put(6, 1);
        typeMap.put(7, -1);
        typeMap.put(8, -1);
        typeMap.put(9, 1);
        typeMap.put(10, -1);
        typeMap.put(11, 1);
        typeMap.put(12, 1);
        typeMap.put(13, 1);
        typeMap.put(14, 1);
        typeMap.put(15, -1);
        typeMap.put(16, 1);
        typeMap.put(17, 1);
        typeMap.put(18, 1);
        typeMap.put(19, 1);
        typeMap.put(20, 1);
        typeMap.put(21, 1);
        typeMap.put(22, 1);
        typeMap.put(23, 1);
        typeMap.put(24, 1);
        typeMap.put(25, -1);
        typeMap.put(26, -1);
        typeMap.put(27, 1);
        typeMap.put(28, 1);
        typeMap.put(43, -1);
        typeMap.put(44, -1);
        typeMap.put(82, -1);
        typeMap.put(83, -1);
        reverseMap.put(1, 8);
        reverseMap.put(2, 8);
        reverseMap.put(3, 8);
        reverseMap.put(4, 8);
        reverseMap.put(5, 5);
        reverseMap.put(6, 4);
        reverseMap.put(9, 8);
        reverseMap.put(11, 5);
        reverseMap.put(12, 5);
        reverseMap.put(13, 8);
        reverseMap.put(14, 8);
        reverseMap.put(16, 8);
        reverseMap.put(17, 8);
        reverseMap.put(18, 8);
        reverseMap.put(19, 8);
        reverseMap.put(20, 8);
        reverseMap.put(21, 8);
        reverseMap.put(22, 8);
        reverseMap.put(23, 8);
        reverseMap.put(28, 5);
        // rules for the current vendor override the default reverse mapping
        if (jumpRules != null) {
            // Only rules whose type equals the current vendor apply. Each of their entries
            // overwrites or adds a key, and when several rules match, the later one wins on shared
            // keys. For example, a matching rule mapping 5 to 8 turns reverseMap.get(5) from 5
            // into 8, and a rule can also add a key such as 24.
            for (JumpRule rule : jumpRules) {
                if (rule.getType() == VendorUtils.getVendor()) {
                    for (Map.Entry<Integer, Integer> entry : rule.getStatusMap().entrySet()) {
                        // Unboxing throws NullPointerException if a status map holds a null key or
                        // value.
                        int key = entry.getKey().intValue();
                        int value = entry.getValue().intValue();
                        reverseMap.put(key, value);
                    }
                }
            }
        }
    }
}
