/*
 * Reports start, unstart and heartbeat events to "data/..." endpoints through StatsInfoProvider,
 * each with its own callback. Heartbeats also keep a per-day online total in one PrefsStore area,
 * storing the app start time, the day total and the last reported length after every call so the
 * next call can compare against them. The static hbeatCount grows with each non-zero heartbeat and
 * drives getHeartbeatInterval, so reporting slows as a session goes on.
 */
package unnamed;

import com.valtaza.mobile.library.base.BaseApplication;
import com.valtaza.mobile.library.net.result.BaseResult;

import java.util.HashMap;

public abstract class HeartbeatReporter {
    public static int hbeatCount;

    public static final void reportStart(final int from, final int bg) {
        // With no session id yet the event is dropped before the session is refreshed or anything
        // is sent.
        if (DeviceInfoStore.INSTANCE.getSid() == 0) {
            return;
        }
        StatsManager.INSTANCE.refreshSession();
        final HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("mode", from);
        hashMap.put("bg", bg);
        StatsInfoProvider.getInstance().request("data/start", hashMap,
                BaseResult.class, new StartCallback(from,bg));
    }

    /**
     * Sends an empty parameter map, and unlike reportStart does not check the session id.
     */
    public static void reportUnstart() {
        final HashMap<String, Object> hashMap = new HashMap<>();
        StatsInfoProvider.getInstance()
                .request("data/ustart", hashMap,
                        BaseResult.class,
                        new UnstartCallback());
    }

    public static final void reportHeartbeat(final int from, final int bg, final boolean isZero) {
        String str = "byteww_llqql_user_st";
        int total;
        int sumTime;

        // A zero from starts a new run: the stored day total carries over only when there is no
        // stored start time or it falls on the same day as this app start; otherwise the total
        // restarts at zero.
        if (from == 0) {
            long lastStartTime = PrefsStore.get(str).getLong("last_hbeat_start_time", BaseApplication.getAppStartMillisTime());
            if (lastStartTime == BaseApplication.getAppStartMillisTime() || TimeUtil.getDayStart(lastStartTime) == TimeUtil.getDayStart(BaseApplication.getAppStartMillisTime())) {
                total = PrefsStore.get(str).getInt("sum_hbeat_time_day", 0) + from;
                sumTime = total;
                Logger.debug("心跳统计在线时长111，lastHbeatStartTime=%s, startTime=%s", lastStartTime, BaseApplication.getAppStartMillisTime());
            } else {
                sumTime = from;
                Logger.debug("心跳统计在线时长222，lastHbeatStartTime=%s, startTime=%s", lastStartTime, BaseApplication.getAppStartMillisTime());
            }
        } else {
            // A non-zero from is treated as a running length, so only its growth since the stored
            // last_hbeat_time is added: stored total 300, last 120 and from 180 give 300 + 180 -
            // 120 = 360.
            total = (PrefsStore.get(str).getInt("sum_hbeat_time_day", 0) + from) - PrefsStore.get(str).getInt("last_hbeat_time", 0);
            Logger.debug("心跳统计在线时长333，currentTimeLength \u4e0d\u4e3a0", new Object[0]);
            sumTime = total;
        }

        // All three values are written on every call, so the next heartbeat measures against this
        // one.
        PrefsStore.get(str).putLong("last_hbeat_start_time", BaseApplication.getAppStartMillisTime());
        PrefsStore.get(str).putInt("sum_hbeat_time_day", sumTime);
        PrefsStore.get(str).putInt("last_hbeat_time", from);

        // Only non-zero heartbeats advance the counter that getHeartbeatInterval backs off on.
        if (!isZero) {
            hbeatCount += 1;
        }

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("curtml", from);
        hashMap.put("bg", bg);
        hashMap.put("sumtml", sumTime);
        StatsInfoProvider.getInstance().request("data/hbeat", hashMap, BaseResult.class,new HeartbeatCallback(from, sumTime, bg, isZero));
    }

    // Interval doubles every ten heartbeats, bounded by the configured maximum.
    public static int getHeartbeatInterval() {
        // The configured minimum, raised to at least 1, is the base interval. Integer division
        // groups the count: hbeatCount 0 to 10 give exponent 0 and 11 to 20 give 1, so with base 5
        // count 25 gives 5 * 4 = 20.
        int max = Math.max(ConfigCache.getConfigData().getLog().getHbeat().getCrontmMin(), 1);
        // Math.max makes 32 the lowest possible cap even if the configured maximum is smaller;
        // with base 5, count 35 gives 40, capped to 32.
        int maxInterval = Math.max(ConfigCache.getConfigData().getLog().getHbeat().getCrontmMax(), 32);
        return (int) Math.min(max * Math.pow(2.0, (hbeatCount - 1) / 10), maxInterval);
    }
}
