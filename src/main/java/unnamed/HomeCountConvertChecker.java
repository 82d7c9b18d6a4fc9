/*
 * Computes a bitmask conversion type from the home-page visit count stored in the scene data's
 * extra0. The count is checked against two home-count thresholds read from the cached config. Bit
 * 1 marks a match on the active-callback threshold and bit 2 a match on the key-behavior
 * threshold. Each miss is logged with both values.
 */
package unnamed;

import com.valtaza.mobile.library.net.result.ConfigResult;

/**
 * 基于首页回调次数进行转化判断
 */
public final class HomeCountConvertChecker extends ConvertSceneBase {
    public HomeCountConvertChecker(ConvertSceneData convertSceneData) {
        super(convertSceneData);
    }

    @Override
    public int getConvertType() {
        // Bits 1 and 2 are set independently, so the result ranges from 0 to 3.
        int convertSourceAcb = 0;
        Object currentHomePageCountObj = getConvertSceneData().getExtra0();

        Integer activeCallbackHomeCount = null;
        {
            // Null-safe walk through the config; a missing level at any point gives a null
            // threshold, which never matches.
            ConfigResult.Data configData = ConfigCache.getConfigData();
            ConfigResult.Convert convert = configData == null ? null : configData.getConvert();
            ConfigResult.ConvertConfig acbConfig = convert == null ? null : convert.getActiveCallback();
            activeCallbackHomeCount = acbConfig == null ? null : acbConfig.getHomeCount();
        }
        // A threshold must be positive and the count an Integer at least that large. Example:
        // thresholds 3 and 5 with count 4 give 1, count 5 gives 3, and a threshold of 0 never sets
        // its bit.
        boolean isAcbCrtMatched = activeCallbackHomeCount != null
                && currentHomePageCountObj != null
                && currentHomePageCountObj instanceof Integer
                && activeCallbackHomeCount > 0
                && ((Integer) currentHomePageCountObj >= activeCallbackHomeCount);
        if(isAcbCrtMatched){
            convertSourceAcb =  convertSourceAcb | 1;
        }
        else{
            Logger.debug("测试转化, 进入首页acb转化次数不符合，"
                    + "activeCallbackHomeCount:"+activeCallbackHomeCount + ", currentHomePageCount："+currentHomePageCountObj);
        }

        Integer keyBehaviorCallbackHomeCount = null;
        {
            // The config is read again here, so the two checks may see different snapshots if it
            // changes between them.
            ConfigResult.Data configData = ConfigCache.getConfigData();
            ConfigResult.Convert convert = configData == null ? null : configData.getConvert();
            ConfigResult.ConvertConfig kbcbConfig = convert == null ? null : convert.getKeyBehaviorCallback();
            keyBehaviorCallbackHomeCount = kbcbConfig == null ? null : kbcbConfig.getHomeCount();
        }
        boolean isKbcbCrtMatched = keyBehaviorCallbackHomeCount != null
                && currentHomePageCountObj != null
                && currentHomePageCountObj instanceof Integer
                && keyBehaviorCallbackHomeCount > 0
                && ((Integer) currentHomePageCountObj >= keyBehaviorCallbackHomeCount);
        if(isKbcbCrtMatched){
            convertSourceAcb =  convertSourceAcb | 2;
        }
        else{
            Logger.debug("测试转化, 进入首页kbcb转化次数不符合，"
                    + "keyBehaviorCallbackHomeCount:"+keyBehaviorCallbackHomeCount + ", currentHomePageCount："+currentHomePageCountObj);
        }
        return convertSourceAcb;
    }
}
