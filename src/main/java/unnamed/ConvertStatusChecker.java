/*
 * Decides which conversion callbacks apply to a scene by checking its two extra codes against
 * lists in the cached config. getConvertType reads ConfigCache twice. It looks for getExtra0 in
 * the active callback's function-finish list and for getExtra1 in the key-behavior callback's
 * list, and returns both results as bit flags.
 */
package unnamed;

import com.valtaza.mobile.library.net.result.ConfigResult;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ConvertStatusChecker extends ConvertSceneBase {

    public ConvertStatusChecker(ConvertSceneData convertSceneData) {
        super(convertSceneData);
    }

    /**
     * Returns 0 to 3: 1 when the active list holds extra0, plus 2 when the key-behavior list holds
     * extra1. For example, only the second match gives 2, and both matches give 3.
     */
    @Override
    public int getConvertType() {
        int i;
        // Stays null when the config, convert section, callback or list is missing. Since
        // areEqual(null, true) is false, a gap at any level counts as no match and takes the
        // logging branch.
        Boolean activeMatched = null;
        ConfigResult.Data fir = ConfigCache.getConfigData();
        if (fir != null) {
            ConfigResult.Convert convert = fir.getConvert();
            if (convert != null) {
                ConfigResult.ConvertConfig duc = convert.getActiveCallback();
                if (duc != null) {
                    List duc2 = duc.getFunctionFinish();
                    if (duc2 != null) {
                        activeMatched = CollectionsKt.contains((Iterable<?>) duc2, getConvertSceneData().getExtra0());
                    }
                }
            }
        }
        if (Intrinsics.areEqual(activeMatched, true)) {
            i = 1;
        } else {
            Logger.debug("测试转化, 功能结束acb转化不符合，pageCode:" + getConvertSceneData().getExtra0(), new Object[0]);
            i = 0;
        }
        Boolean keyBehaviorMatched = null;
        ConfigResult.Data nae = ConfigCache.getConfigData();
        if (nae != null) {
            ConfigResult.Convert tzi = nae.getConvert();
            if (tzi != null) {
                ConfigResult.ConvertConfig point = tzi.getKeyBehaviorCallback();
                if (point != null) {
                    List point2 = point.getFunctionFinish();
                    if (point2 != null) {
                        keyBehaviorMatched = CollectionsKt.contains((Iterable<?>) point2, getConvertSceneData().getExtra1());
                    }

                }
            }

        }
        // Adds instead of assigning, so the flag from the first check is kept in bit 1.
        if (Intrinsics.areEqual(keyBehaviorMatched, true)) {
            i += 2;
        } else {
            Logger.debug("测试转化, 功能结束kbcb转化不符合，pageCode:" + getConvertSceneData().getExtra0(), new Object[0]);
        }
        return i;

    }
}
