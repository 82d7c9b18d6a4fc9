/*
 * Handles a config request result. On success it applies the config, resets the URL config, the
 * base stats reporter and the stats info provider, then notifies the listener. On failure it only
 * logs and sends a custom crash log.
 */
package unnamed;

import com.valtaza.mobile.library.net.result.ConfigResult;
import com.umeng.umcrash.UMCrash;

public final class ConfigInitCallback implements ResultCallback2<ConfigResult> {

    public final ConfigCache.ConfigCallback listener;

    public ConfigInitCallback(ConfigCache.ConfigCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(ConfigResult result) {
        Logger.tag("initConfig").debug("配置请求成功", new Object[0]);
        ConfigCache.applyConfigResult(result);
        UrlConfig.reset();
        BaseStatsReporter.reset();
        StatsInfoProvider.clearInstance();
        // listener may be null; when present it is called only after the resets.
        if (listener != null) {
            listener.onConfigFetched();
        }
    }

    @Override
    public void onFailure(int code, Throwable throwable) {
        Logger.tag("initConfig").error("配置请求失败，code:" + code + ",msg:" + throwable.getMessage());
        UMCrash.generateCustomLog("配置请求失败，code:" + code + ",msg:" + throwable.getMessage(), "login_error");
    }
}
