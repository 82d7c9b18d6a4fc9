/*
 * Builds a bitmask from the cached config: bit 1 when the active-callback config's privacy-popup
 * value is at least 1, and bit 2 when the key-behavior-callback config's value is. A missing
 * config, convert section or callback counts as 0, so its bit stays clear and a debug line is
 * logged. The result ranges from 0 to 3; for example, an active-callback value of 1 with no
 * key-behavior callback returns 1.
 */
package unnamed;

import com.valtaza.mobile.library.net.result.ConfigResult;

public final class ConvertFlagsProvider extends ConvertSceneBase {
    public ConvertFlagsProvider(ConvertSceneData convertSceneData) {
        super(convertSceneData);
    }

    @Override
    public int getConvertType() {
        int flags = 0;

        ConfigResult.ConvertConfig acb = null;
        ConfigResult.Data config = ConfigCache.getConfigData();
        if (config != null) {
            ConfigResult.Convert convert = config.getConvert();
            if (convert != null) {
                acb = convert.getActiveCallback();
            }
        }

        if (1 <= (acb == null ? 0 : acb.getUserAgreePrivacyPopup())) {
            flags |= 1;
        } else {
            Logger.debug("测试转化, 弹出隐私协议acb转化开关关闭", new Object[0]);
        }

        ConfigResult.ConvertConfig cb = null;
        // The config is fetched again rather than reused, so each bit reflects the cache at the
        // moment of its own read.
        ConfigResult.Data config1 = ConfigCache.getConfigData();
        if (config1 != null) {
            ConfigResult.Convert convert = config1.getConvert();
            if (convert != null) {
                cb = convert.getKeyBehaviorCallback();
            }
        }

        if (1 <= (cb == null ? 0 : cb.getUserAgreePrivacyPopup())) {
            flags |= 2;
        } else {
            Logger.debug("测试转化, 弹出隐私协议kbcb转化开关关闭", new Object[0]);
        }

        return flags;
    }
}
