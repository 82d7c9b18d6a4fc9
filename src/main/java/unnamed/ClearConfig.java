/*
 * Builds two static integer-to-integer lookup tables. The primary table is a fixed set of keys,
 * each mapped to 1 or -1. The secondary table starts from defaults that depend on whether
 * iColorManager reports a matched ROM. It is then overlaid with the entries of any jump rule whose
 * type equals the current ROM type. Both tables are null until init runs, and each call replaces
 * them with fresh maps, so readers must run init first and must not keep references to older maps.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ClearConfig {

    /**
     * Null until init runs; afterwards it holds 31 keys (1 to 28, 43, 44, 82 and 83), each with
     * value 1 or -1.
     */
    public static Map<Integer, Integer> primaryFlags = null;

    /**
     * Null until init runs; its contents depend on the ROM check and on the jump rules passed to
     * init.
     */
    public static Map<Integer, Integer> secondaryFlags = null;


    /**
     * Rebuilds both tables from scratch, so repeated calls do not carry over entries from a
     * previous call's jump rules.
     */
    public static void init(List<JumpRule> jumpRules) {
        ClearConfig.primaryFlags = new HashMap<>();
        ClearConfig.secondaryFlags = new HashMap<>();
        primaryFlags.put(1, 1);
        primaryFlags.put(2, 1);
        primaryFlags.put(3, 1);
        primaryFlags.put(4, 1);
        primaryFlags.put(5, 1);
        primaryFlags.put(6, -1);
        primaryFlags.put(7, -1);
        primaryFlags.put(8, -1);
        primaryFlags.put(9, 1);
        primaryFlags.put(10, -1);
        primaryFlags.put(11, 1);
        primaryFlags.put(12, 1);
        primaryFlags.put(13, 1);
        primaryFlags.put(14, 1);
        primaryFlags.put(15, -1);

        primaryFlags.put(16, 1);
        primaryFlags.put(17, 1);
        primaryFlags.put(18, 1);
        primaryFlags.put(19, 1);
        primaryFlags.put(20, 1);
        primaryFlags.put(21, 1);
        primaryFlags.put(22, 1);
        primaryFlags.put(23, 1);
        primaryFlags.put(24, 1);
        primaryFlags.put(25, -1);
        primaryFlags.put(26, -1);
        primaryFlags.put(27, 1);
        primaryFlags.put(28, 1);
        primaryFlags.put(43, 1);
        primaryFlags.put(44, 1);
        primaryFlags.put(82, -1);
        primaryFlags.put(83, -1);

        // On a matched ROM, every key from 1 to 83 maps to 4 except 24 and 27, which stay absent.
        // For example, get(25) returns 4 and get(24) returns null.
        if (iColorManager.isMatchedRom()) {
            int flag = 0;
            for (int i = 1; i <= 83; i++) {
                flag = i;
                if (i == 27 || i == 24) {
                    continue;
                }
                ClearConfig.secondaryFlags.put(flag, 4);
            }
        } else {
            // Otherwise only the listed keys get defaults: four keys map to 5 and fifteen keys map
            // to 8, and all other keys stay absent.
            ClearConfig.secondaryFlags.put(11, 5);
            ClearConfig.secondaryFlags.put(12, 5);
            ClearConfig.secondaryFlags.put(5, 5);
            ClearConfig.secondaryFlags.put(28, 5);

            ClearConfig.secondaryFlags.put(1, 8);
            ClearConfig.secondaryFlags.put(2, 8);
            ClearConfig.secondaryFlags.put(3, 8);
            ClearConfig.secondaryFlags.put(4, 8);
            ClearConfig.secondaryFlags.put(9, 8);
            ClearConfig.secondaryFlags.put(13, 8);
            ClearConfig.secondaryFlags.put(14, 8);
            ClearConfig.secondaryFlags.put(16, 8);
            ClearConfig.secondaryFlags.put(17, 8);
            ClearConfig.secondaryFlags.put(18, 8);
            ClearConfig.secondaryFlags.put(19, 8);
            ClearConfig.secondaryFlags.put(20, 8);
            ClearConfig.secondaryFlags.put(21, 8);
            ClearConfig.secondaryFlags.put(22, 8);
            ClearConfig.secondaryFlags.put(23, 8);
        }

        // Rule entries are applied after the defaults, so they override them. When several rules
        // match, the later rule in the list wins for any shared key. A null list leaves the
        // defaults untouched.
        if (jumpRules != null) {
            for (JumpRule jumpRule : jumpRules) {
                // Rules for other ROM types are ignored entirely.
                if (jumpRule.getType() == iColorManager.getRomType()) {
                    Map<Integer, Integer> map = jumpRule.getStatusMap();
                    for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                        ClearConfig.secondaryFlags.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
    }
}
