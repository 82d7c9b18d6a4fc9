/*
 * Works out a conversion type from the scene's stored action id, checked against two lists of
 * privacy-agree actions read from the cached config. The result adds 1 when the id is in the
 * active-callback list and 2 when it is in the key-behavior list. For example, id 7 in both lists
 * gives 3, and in neither list gives 0. The stored id is then cleared, so an immediate second call
 * returns 0.
 */
package unnamed;

import com.valtaza.mobile.library.net.result.ConfigResult;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ConvertSceneStrategy extends ConvertSceneBase {
    @Override
    public int getConvertType() {
        Object opId = this.getConvertSceneData().getExtra0();
        ConfigResult.Data data = ConfigCache.getConfigData();
        ConfigResult.Convert convert;
        ConfigResult.ConvertConfig config;
        List<Integer> agreeList;
        if (data != null && (convert = data.getConvert()) != null
                && (config = convert.getActiveCallback()) != null) {
            agreeList = config.getUserAgreePrivacy();
        } else {
            agreeList = null;
        }
        int convertType;
        // A missing config or list, or an id that is not an Integer, counts as no match and logs
        // why.
        if (agreeList != null && opId != null && opId instanceof Integer) {
            if (agreeList.contains(opId)) {
                convertType = 1;
            } else {
                Logger.debug("测试转化, 隐私协议按钮acb转化动作不包含此动作", new Object[0]);
                convertType = 0;
            }
        } else {
            Logger.debug("测试转化, 隐私协议按钮acb转化动作为空", new Object[0]);
            convertType = 0;
        }

        ConfigResult.Data data2 = ConfigCache.getConfigData();
        ConfigResult.Convert convert2;
        ConfigResult.ConvertConfig config2;
        List<Integer> agreeList2;
        if (data2 != null && (convert2 = data2.getConvert()) != null
                && (config2 = convert2.getKeyBehaviorCallback()) != null) {
            agreeList2 = config2.getUserAgreePrivacy();
        } else {
            agreeList2 = null;
        }
        if (agreeList2 != null && opId != null && opId instanceof Integer) {
            if (agreeList2.contains(opId)) {
                convertType += 2;
            } else {
                Logger.debug("测试转化, 隐私协议按钮kbcb转化动作不包含此动作", new Object[0]);
            }
        } else {
            Logger.debug("测试转化, 隐私协议按钮kbcb转化动作为空", new Object[0]);
        }

        // Clearing the id makes each stored action count toward a conversion only once.
        this.getConvertSceneData().setExtra0(null);
        return convertType;
    }

    public ConvertSceneStrategy(ConvertSceneData convertSceneData) {
        super(convertSceneData);
        Intrinsics.checkNotNullParameter(convertSceneData, "convertSceneData");
    }
}
