/*
 * Builds two static lookup tables keyed by an integer code. modelMapA holds 1 or -1 for each code,
 * and modelMapB holds a second value for a subset of codes. Several entries depend on
 * HuaweiRomAdapter.getRomType(). After the built-in values, jump rules whose type equals
 * HuaweiRomAdapter.getRomApiLevel() add or overwrite modelMapB entries. Both maps stay null until
 * initMaps runs and are replaced on every call.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class HuaweiCodeMap {
    public static Map<Integer, Integer> modelMapA;
    public static Map<Integer, Integer> modelMapB;

    public static void initMaps(List<JumpRule> jumpRules) {

        // Fresh maps on each call mean custom rules from an earlier call do not carry over.
        modelMapA = new HashMap<>();
        modelMapB = new HashMap<>();

        modelMapA.put(1, 1);
        modelMapA.put(2, 1);
        modelMapA.put(3, 1);
        modelMapA.put(4, 1);
        modelMapA.put(5, 1);
        modelMapA.put(6, 1);
        modelMapA.put(8, -1);
        modelMapA.put(9, 1);
        modelMapA.put(10, -1);
        modelMapA.put(11, 1);
        // ROM types 4 through 8 set code 12 to -1 and all others set 1; modelMapB still gets 12 ->
        // 5 below in every case.
        if (HuaweiRomAdapter.getRomType() == 4
                || HuaweiRomAdapter.getRomType() == 5
                || HuaweiRomAdapter.getRomType() == 6
                || HuaweiRomAdapter.getRomType() == 7
                || HuaweiRomAdapter.getRomType() == 8) {
            modelMapA.put(12, -1);
        } else {
            modelMapA.put(12, 1);
        }
        modelMapA.put(13, 1);
        modelMapA.put(14, 1);
        modelMapA.put(15, -1);
        modelMapA.put(16, 1);
        modelMapA.put(17, 1);
        modelMapA.put(18, -1);
        modelMapA.put(19, 1);
        modelMapA.put(20, 1);
        modelMapA.put(21, 1);
        modelMapA.put(22, 1);
        modelMapA.put(23, -1);
        modelMapA.put(24, 1);
        modelMapA.put(25, -1);
        modelMapA.put(27, 1);
        modelMapA.put(28, 1);
        modelMapA.put(31, 1);
        modelMapA.put(43, 1);
        modelMapA.put(44, 1);
        // ROM type 2 or 4 sets codes 26 and 7 to 1, with B values 5 and 4. Types 1, 5, 6 and 7 set
        // 26 to 1 (B value 5) and 7 to -1. Any other type sets both to -1 with no B entry.
        if (HuaweiRomAdapter.getRomType() == 2
                || HuaweiRomAdapter.getRomType() == 4) {
            modelMapA.put(26, 1);
            modelMapA.put(7, 1);
            modelMapB.put(26, 5);
            modelMapB.put(7, 4);
        } else if ((HuaweiRomAdapter.getRomType() == 1
                || HuaweiRomAdapter.getRomType() == 5
                || HuaweiRomAdapter.getRomType() == 6
                || HuaweiRomAdapter.getRomType() == 7)) {
            modelMapA.put(26, 1);
            modelMapB.put(26, 5);
            modelMapA.put(7, -1);
        } else {
            modelMapA.put(26, -1);
            modelMapA.put(7, -1);
        }
        modelMapA.put(82, 1);
        // Code 83 is 1, with B value 5, only on ROM type 2.
        if (HuaweiRomAdapter.getRomType() == 2) {
            modelMapA.put(83, 1);
            modelMapB.put(83, 5);
        } else {
            modelMapA.put(83, -1);
        }

        modelMapB.put(1, 8);
        modelMapB.put(2, 8);
        modelMapB.put(3, 8);
        modelMapB.put(4, 8);
        modelMapB.put(5, 5);
        modelMapB.put(6, 4);
        modelMapB.put(9, 8);
        modelMapB.put(11, 5);
        modelMapB.put(12, 5);
        modelMapB.put(13, 8);
        modelMapB.put(14, 8);
        modelMapB.put(16, 8);
        modelMapB.put(17, 8);
        modelMapB.put(19, 8);
        modelMapB.put(20, 8);
        modelMapB.put(21, 8);
        modelMapB.put(22, 8);
        modelMapB.put(28, 4);
        modelMapB.put(82, 5);
        //自定义规则
        if (null != jumpRules) {
            for (JumpRule rule : jumpRules) {
                if (rule.getType() == HuaweiRomAdapter.getRomApiLevel()) {
                    Map<Integer, Integer> map = rule.getStatusMap();
                    for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                        int k = entry.getKey();
                        int v = entry.getValue();
                        modelMapB.put(k, v);
                    }
                }
            }
        }
    }
}
