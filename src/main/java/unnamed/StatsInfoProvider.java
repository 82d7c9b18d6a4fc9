/*
 * A lazily created singleton reporter. It sends to the log URL from ConfigCache when one is set
 * and to the base class's URL otherwise. Before the base class builds the parameters, it adds the
 * current time, the launch time and two day counts taken from the byteww_llqql_user_st
 * preferences.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class StatsInfoProvider extends BaseStatsReporter {
    public static StatsInfoProvider instance;

    public static StatsInfoProvider getInstance() {
        // Locking on the class means at most one instance is created until clearInstance;
        // clearInstance itself takes no lock.
        synchronized (StatsInfoProvider.class) {
            if (instance == null) {
                instance = new StatsInfoProvider();
            }
            return instance;
        }
    }

    public static void clearInstance() {
        instance = null;
    }

    @Override
    public String getReportUrl() {
        if (ConfigCache.getConfigData().getLog().getUrl() != null) {
            return ConfigCache.getConfigData().getLog().getUrl();
        }

        return super.getReportUrl();
    }

    @Override
    public HashMap<String, Object> buildParams(HashMap<String, Object> paraMap) {
        // ts and lchtm are in seconds; a missing launcher_time defaults to now, so lchtm then
        // equals ts.
        long now = System.currentTimeMillis() / 1000;
        long launcherTime = PrefsStore.get("byteww_llqql_user_st").getLong("launcher_time", now * 1000) / 1000;
        paraMap.put("ts", now);
        paraMap.put("lchtm", launcherTime);
        // device_activate_time is read as seconds, hence the *1000 below, while install_time is
        // used as milliseconds.
        long initTime = PrefsStore.get("byteww_llqql_user_st").getLong("device_activate_time", 0);
        long currentTimeMillis = System.currentTimeMillis();
        // Day count is the difference of the two getDayStart values divided by 86,400,000 ms, so
        // values exactly one day apart give 1; an unset time gives 0.
        paraMap.put("stayd", initTime == 0 ? 0 : (int) ((TimeUtil.getDayStart(currentTimeMillis) - TimeUtil.getDayStart(initTime * 1000)) / TimeUnit.DAYS.toMillis(1)));
        long installTime = PrefsStore.get("byteww_llqql_user_st").getLong("install_time", 0L);
        paraMap.put("listayd", installTime == 0 ? 0 : (int) ((TimeUtil.getDayStart(currentTimeMillis) - TimeUtil.getDayStart(installTime)) / TimeUnit.DAYS.toMillis(1)));
        return super.buildParams(paraMap);

    }

}
