package unnamed;

import com.umeng.analytics.MobclickAgent;
import com.valtaza.mobile.library.base.BaseApplication;

/**
 * Counts of the app manager's scans, sent as analytics events.
 */
public abstract class StatsReporter3 {
    /**
     * Sends event key once; count and size are logged with it.
     */
    public static void report(String key, int count, long size) {
        Logger.debug(key + " count=" + count + " size=" + size);
        MobclickAgent.onEvent(BaseApplication.getAppContext(), key);
    }
}
