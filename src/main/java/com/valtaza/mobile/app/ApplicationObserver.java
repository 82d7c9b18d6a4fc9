/*
 * Tracks process-wide lifecycle events, logs each one, and keeps a foreground flag plus a
 * start-time stamp in the preference store "byteww_llqql_user_st". onCreate writes the stamp once
 * per process. Each later onStart compares the current time with that stamp. When more than
 * sessionTimeoutMillis have passed and the device store holds a non-zero sid, onStart refreshes
 * the stamp and sends an unstart heartbeat. onStart resets stopCount, onStop increments it, and
 * isForeground reads it; QLApplication.onCreate registers INSTANCE with ProcessLifecycleOwner.
 */
package com.valtaza.mobile.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import unnamed.AppProcessInfo;
import unnamed.DeviceInfoStore;
import unnamed.HeartbeatReporter;
import unnamed.Logger;
import unnamed.PrefsStore;
import unnamed.ColorUtil;

public final class ApplicationObserver implements LifecycleObserver {
    /**
     * 30 * 1000 = 30000 ms. onStart treats a gap strictly greater than this as a new session.
     */
    public static final long sessionTimeoutMillis = 30 * 1000; // 默认session过期时间
    /**
     * Counts ON_STOP events since the last ON_START. isForeground() is true only while this count is zero.
     */
    public static int stopCount;
    /**
     * Shared instance. All counters and flags live in static fields, not in the instance.
     */
    public static final ApplicationObserver INSTANCE = new ApplicationObserver();

    public static final boolean isForeground() {
        Logger.debug("----------stopTime:" + stopCount, new Object[0]);
        // Also true before any event arrives, since the count starts at zero.
        return stopCount == 0;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        Logger.tag("进程监听").warn("onCreate,进程：%s,线程：%s,时间：%s",
                AppProcessInfo.getCurrentProcessName(), Thread.currentThread(), ColorUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss:SSS"));
        long currentTime = System.currentTimeMillis();
        // This stamp is the baseline that onStart measures against. The first onStart right after
        // process creation sees a gap near zero and reports nothing.
        PrefsStore.get("byteww_llqql_user_st").put("last_process_start_time", currentTime);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        Logger.tag("进程监听").warn("onDestroy,进程：%s,线程：%s,时间：%s",
                AppProcessInfo.getCurrentProcessName(), Thread.currentThread(), ColorUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss:SSS"));
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        Logger.tag("进程监听").warn("onPause,进程：%s,线程：%s,时间：%s",
                AppProcessInfo.getCurrentProcessName(), Thread.currentThread(), ColorUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss:SSS"));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        Logger.tag("进程监听").warn("onResume,进程：%s,线程：%s,时间：%s",
                AppProcessInfo.getCurrentProcessName(), Thread.currentThread(), ColorUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss:SSS"));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        stopCount = 0;
        Logger.tag("进程监听").warn("onStart,进程：%s,线程：%s,时间：%s",
                AppProcessInfo.getCurrentProcessName(), Thread.currentThread(), ColorUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss:SSS"));
        // 上次记录的进程启动时间
        long lastProcessStartTime = PrefsStore.get("byteww_llqql_user_st")
                .getLong("last_process_start_time", 0L);
        long currentTime = System.currentTimeMillis();
        long gap = currentTime - lastProcessStartTime;
        // Example: stamp 10000 and now 45000 gives a gap of 35000, which is over 30000, so a
        // report is due; with now 35000 the gap is 25000 and nothing happens.
        boolean sessionExpired = gap > sessionTimeoutMillis;
        if (sessionExpired && DeviceInfoStore.INSTANCE.getSid() != 0) {
            // 前台信息上报
            PrefsStore.get("byteww_llqql_user_st").put("last_process_start_time", currentTime);
            HeartbeatReporter.reportUnstart();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        // Only the next onStart brings this back to zero.
        stopCount++;
        Logger.tag("进程监听").warn("onStop,进程：%s,线程：%s,时间：%s",
                AppProcessInfo.getCurrentProcessName(), Thread.currentThread(), ColorUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss:SSS"));


    }

}
