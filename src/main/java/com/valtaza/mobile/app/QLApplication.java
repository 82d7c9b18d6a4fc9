/*
 * Application entry point that sets up the SDK initializer, per-process startup state and the
 * keep-alive service. attachBaseContext builds the initializer and, in the main process, records
 * launch and install times. onCreate registers ApplicationObserver, drives the initializer's later
 * stages, and then branches on the current process name. The main process syncs or removes the
 * account, starts KpCpService and attaches InnerGuider, while the ":fore" process starts and binds
 * KpCpService. Other processes get only the observer and initializer steps.
 */
package com.valtaza.mobile.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.valtaza.mobile.library.base.BaseApplication;
import com.valtaza.mobile.library.client.keeplive.ForgroundServiceHelper;
import com.valtaza.mobile.library.clntv.keeplive.ext.KpCpService;

import unnamed.AppCoreFactory;
import unnamed.AppProcessInfo;
import unnamed.ConfigCache;
import unnamed.InnerGuider;
import unnamed.Logger;
import unnamed.PrefsStore;
import unnamed.SdkInitializer;
import unnamed.SyncHelper;

public class QLApplication extends BaseApplication {

    public static final String APP_EXTERNAL_FOLDER = "007_clean_master/";//外部存储路径
    public static final String APP_EXTERNAL_PATH = "/byteww/";//外部存储路径

    /**
     * Null when AppCoreFactory returns none, and every use checks for that first.
     */
    public SdkInitializer initializer;

    static {
        // Runs when the class loads, before attachBaseContext, so debug is off for all later
        // startup code.
        BaseApplication.sIsDebug = false;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // onInitStart runs on the startup thread while onInitFinish runs on a new thread, so
        // attachBaseContext does not wait for it to finish.
        if ((initializer = AppCoreFactory.create(this)) != null) {
            initializer.onInitStart();
            // 创建独立线程初始化
            new Thread(() -> initializer.onInitFinish()).start();
        }

        String processName = AppProcessInfo.getCurrentProcessName();
        //主进程，记录启动时间并重置锁屏计数
        if (processName.equals(getPackageName())) {
            long launchTime = System.currentTimeMillis();
            PrefsStore.get("byteww_llqql_user_st").put("launcher_time", launchTime);
            // Lock and unlock counters restart at zero on every main-process launch.
            PrefsStore.get("byteww_llqql_user_st").put("screen_lock_count", 0);
            PrefsStore.get("byteww_llqql_user_st").put("screen_unlock_count", 0);
            //初次安装
            if (!PrefsStore.get("byteww_llqql_user_st").contains("install_time")) {
                PrefsStore.get("byteww_llqql_user_st").put("install_time", launchTime);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered in every process, since this line sits outside the process-name checks.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(ApplicationObserver.INSTANCE);

        if (initializer != null) {
            initializer.onSdkReady();
            // onSdkReady runs on the main thread, then onSdkError runs on a separate thread.
            new Thread(() -> initializer.onSdkError()).start();
        }

        String processName = AppProcessInfo.getCurrentProcessName();

        // 主进程
        if (processName.equals(getPackageName())) {
            // 自建帐户的创建、同步
            if (ConfigCache.isAccountLoggedIn()) {
                // A logged-in account is synced; otherwise any existing account is removed, so the
                // sync account follows the login state.
                SyncHelper.autoSyncAccount(this, true);
            } else {
                SyncHelper.removeAccount(this);
            }
            ForgroundServiceHelper.startForGroundSerivceSafe(this, KpCpService.class);
        }

        // 监听KpCpService是否存活
        if (processName.equals(getPackageName() + ":fore")) {
            Logger.debug(":fore try to start KpCpService", new Object[]{});

            ForgroundServiceHelper.startForGroundSerivceSafe(this, KpCpService.class);

            Logger.debug("try to bind KpCpService", new Object[]{});
            // The ":fore" process both starts and binds KpCpService; the connection callbacks
            // below only log.
            Intent service = new Intent(BaseApplication.getAppContext(), KpCpService.class);
            ServiceConnection conn = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    Logger.debug("KpCpService onServiceConnected, name = " + name.flattenToString(), new Object[]{});

                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    Logger.debug("KpCpService onServiceDisconnected,name = " + name.flattenToString(), new Object[]{});

                }
            };
            // BIND_AUTO_CREATE creates the service if it is not running, and BIND_IMPORTANT asks
            // the system to treat it as important to this client.
            bindService(service, conn, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
        }

        if (processName.equals(getPackageName())) {
            //内部导流
            InnerGuider guider = InnerGuider.getInstance();
            guider.attach(this);
            registerActivityLifecycleCallbacks(guider);
            if (initializer != null) {
                // Runs when the initializer reports completion. The config is read at that point,
                // so the guider is attached again only if the config still asks for it; otherwise
                // the guider is stopped.
                initializer.setInitListener(() -> {
                    if (ConfigCache.getConfigData().getBaseConfig().needShowInnerGuide()) {
                        if (InnerGuider.getInstance().isEnteredInner() && !InnerGuider.getInstance().isLauncherEntered()) {
                            InnerGuider guider1 = InnerGuider.getInstance();
                            guider1.attach(this);
                            registerActivityLifecycleCallbacks(guider1);
                        }
                    } else {
                        InnerGuider.getInstance().stop();
                    }
                });
            }
        }
    }
}
