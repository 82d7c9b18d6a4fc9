package unnamed;

import com.valtaza.mobile.library.net.result.ConfigResult;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Scores which conversion callbacks match this scene as a bit mask: 1 for the active callback, 2
 * for the key-behaviour callback, so results run 0 to 3.
 */
public final class ConvertCallbackChecker extends ConvertSceneBase {
    public ConvertCallbackChecker(ConvertSceneData convertSceneData) {
        super(convertSceneData);
        // Java runs super first, so the parent constructor receives the argument before this null
        // check.
        Intrinsics.checkNotNullParameter(convertSceneData, "convertSceneData");
    }

    @Override
    public int getConvertType() {
        Boolean activeCallbackMatch;
        Boolean keyBehaviorMatch;
        ConfigResult.Data extracted = ConfigCache.getConfigData();
        ConfigResult.ConvertConfig convertConfig = null;
        // A missing config, convert section, callback or function list leaves activeCallbackMatch
        // null, which counts as no match.
        if (extracted == null) {
            activeCallbackMatch = null;
        } else {
            ConfigResult.Convert convert = extracted.getConvert();
            if (convert == null) {
                activeCallbackMatch = null;
            } else {
                convertConfig = convert.getActiveCallback();
                if (convertConfig == null) {
                    activeCallbackMatch = null;
                } else {
                    List<String> functionStart = convertConfig.getFunctionStart();
                    if (functionStart == null) {
                        activeCallbackMatch = null;
                    } else {
                        activeCallbackMatch = CollectionsKt.contains(functionStart, getConvertSceneData().getExtra0());
                    }
                }
            }
        }
        int convertType = 0;
        // Comparing against true treats both null and false as a miss.
        if (Intrinsics.areEqual(activeCallbackMatch, true)) {
            convertType = 1;
        } else {
            Logger.debug("测试转化, 功能开始acb转化不符合，pageCode:" + getConvertSceneData().getExtra0(), new Object[0]);
        }
        // The config is fetched again here, so each bit reflects the cache at the moment it is
        // checked.
        ConfigResult.Data configData = ConfigCache.getConfigData();
        if (configData == null) {
            keyBehaviorMatch = null;
        } else {
            ConfigResult.Convert convert2 = configData.getConvert();
            if (convert2 == null) {
                keyBehaviorMatch = null;
            } else {
                ConfigResult.ConvertConfig keyBehaviorCallback = convert2.getKeyBehaviorCallback();
                if (keyBehaviorCallback == null) {
                    keyBehaviorMatch = null;
                } else {
                    List<String> functionStart2 = keyBehaviorCallback.getFunctionStart();
                    if (functionStart2 == null) {
                        keyBehaviorMatch = null;
                    } else {
                        // This check uses getExtra1, while the first one uses getExtra0.
                        keyBehaviorMatch = CollectionsKt.contains(functionStart2, getConvertSceneData().getExtra1());
                    }
                }
            }
        }
        if (Intrinsics.areEqual(keyBehaviorMatch, true)) {
            convertType += 2;
        } else {
            Logger.debug("测试转化, 功能开始kbcb转化不符合，pageCode:" + getConvertSceneData().getExtra0(), new Object[0]);
        }
        return convertType;
    }

}
