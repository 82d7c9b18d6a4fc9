/*
 * Handles the log configuration request. On success it saves the returned data and then notifies
 * AppInitializer. On failure it only logs the code and message. The ConfigHost argument is not
 * stored.
 */
package unnamed;

import com.valtaza.mobile.library.net.result.LogConfigResult;

public class LogConfigCallback implements ResultCallback2<LogConfigResult> {
    public LogConfigCallback(ConfigHost configHost) {

    }

    @Override
    public void onSuccess(LogConfigResult logConfigResult) {
        Logger.tag("initConfig").debug("日志配置请求成功");
        ConfigCache.saveLogConfig(logConfigResult.getData());
        AppInitializer.onLogConfigReady();
    }

    @Override
    public void onFailure(int i, Throwable throwable) {
        Logger.tag("initConfig").error("日志配置请求失败，code:" + i + ",msg:" + throwable.getMessage());
    }
}
