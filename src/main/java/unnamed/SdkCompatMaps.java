/*
 * Fills two static lookup tables that map integer keys to status codes. sMap is fixed, while sFMap
 * starts from defaults and is then overridden by rules that match the current ROM. Each call to
 * initMaps replaces both maps, and they stay null until the first call.
 */
package unnamed;

import android.os.Build;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SdkCompatMaps {

    public static Map<Integer, Integer> sMap;
    public static Map<Integer, Integer> sFMap;

    /**
     * 初始化兼容规则表
     */
    public static void initMaps(List<JumpRule> devInfoList) {
        // 初始化系统兼容map
        sMap = new HashMap<>();
        sFMap = new HashMap<>();

        sMap.put(1, 1);
        sMap.put(2, 1);
        sMap.put(3, 1);
        sMap.put(4, 1);
        sMap.put(5, -1);
        sMap.put(6, -1);
        sMap.put(7, -1);
        sMap.put(8, -1);
        sMap.put(9, 1);
        sMap.put(10, -1);
        sMap.put(11, 1);
        sMap.put(12, 1);
        sMap.put(13, 1);
        sMap.put(14, 1);
        sMap.put(15, 1);
        sMap.put(16, 1);
        sMap.put(17, 1);
        sMap.put(18, 1);
        sMap.put(19, 1);
        sMap.put(20, 1);
        sMap.put(21, 1);
        sMap.put(22, 1);
        sMap.put(23, 1);
        sMap.put(24, 1);
        sMap.put(25, -1);
        sMap.put(26, -1);

        sMap.put(27, 1);
        sMap.put(28, -1);

        sMap.put(43, 1);
        sMap.put(44, 1);

        sMap.put(82, -1);
        sMap.put(83, -1);

        // Key 11 is the only default that depends on the OS: on API 28 (P) and above it maps to 5,
        // and below that to 4.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            sFMap.put(11, 5);
        } else {
            sFMap.put(11, 4);
        }
        sFMap.put(12, 5);
        sFMap.put(1, 5);
        sFMap.put(2, 5);
        sFMap.put(18, 5);
        sFMap.put(9, 5);
        sFMap.put(4, 5);
        sFMap.put(13, 5);
        sFMap.put(15, 5);
        sFMap.put(20, 5);
        sFMap.put(22, 4);
        sFMap.put(21, 4);

        sFMap.put(19, 5);
        sFMap.put(3, 5);

        sFMap.put(17, 5);
        sFMap.put(14, 5);
        sFMap.put(16, 5);
        sFMap.put(23, 5);

        // A rule applies only when its type equals the current ROM version, and its entries
        // overwrite the defaults. For example, with rule {11: 3} on API 30, sFMap.get(11) becomes
        // 3 instead of 5. When several rules match, the later one wins.
        if (devInfoList != null) {
            for (JumpRule devInfo : devInfoList) {
                if (devInfo.getType() == RomPowerSaveChecker.getRomVersion()) {
                    Map<Integer, Integer> tMap = devInfo.getStatusMap();

                    for (Map.Entry<Integer, Integer> entry : tMap.entrySet()) {
                        int sysVersion = entry.getKey();
                        int status = entry.getValue();
                        sFMap.put(sysVersion, status);
                    }
                }
            }
        }
    }
}
