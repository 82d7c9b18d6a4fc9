/*
 * Initializes an Application's third-party SDKs and logging. Each SDK has its own init method
 * guarded by a ready flag. initAllSdks repeats the same guarded steps in one pass once
 * initSdksAsync has fetched the remote config. The ad, push, analytics and web SDKs start only
 * while ContractPrefs reports privacy info as on, and the flags stop any SDK from being
 * initialized twice, whichever path reaches it first. Subclasses supply the lifecycle hooks and
 * shouldInitSdks.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.HandlerThread;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.DiskLogStrategy;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTAdSdk;
import com.valtaza.mobile.api.ActionBarColorTheme;
import com.valtaza.mobile.api.AppActivity;
import com.valtaza.mobile.api.BDAdConfig;
import com.valtaza.mobile.api.MobadsPermissionSettings;
import com.tencent.mmkv.MMKV;
import com.valtaza.mobile.library.base.BaseApplication;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.util.HashMap;

public abstract class SdkInitializer {
    /**
     * Receives onConfigFetched at the end of every initAllSdks run, whether or not any SDK
     * started.
     */
    public ConfigCache.ConfigCallback initListener;
    public Application application;
    /**
     * Each flag is set right after its SDK's init call, without waiting for any callback. The
     * flags are shared by the single-SDK methods and initAllSdks.
     */
    public boolean umengReady = false;
    public boolean x5Ready = false;
    public boolean ttAdReady = false;
    public boolean gdtReady = false;
    public boolean jpushReady = false;
    public boolean baiduReady = false;

    public SdkInitializer(Application application) {
        this.application = application;
    }

    /**
     * Passes the base context, not the Application itself, to OaidProvider together with the given
     * CrashConfig.
     */
    public final void initCrashReporter(CrashConfig type) {
        OaidProvider.init(this.application.getBaseContext(), type);
    }

    public final DiskLogAdapter createFileLogger() {
        // Log files go under a subdirectory "l" of the app's files directory and are written
        // through a dedicated HandlerThread whose name includes that path.
        String filesDir = this.application.getFilesDir().getAbsolutePath();
        File file = new File(filesDir, "l");
        HandlerThread handlerThread = new HandlerThread("AndroidFileLogger." + file.getAbsolutePath());
        handlerThread.start();
        CsvLogHandler2 csvLogHandler2 = new CsvLogHandler2(handlerThread.getLooper(), file.getAbsolutePath(), 500 * 1024);
        DiskLogStrategy handlerMessenger = new DiskLogStrategy(csvLogHandler2);
        CsvLoggerBuilder newBuilder = CsvLogger.newBuilder();
        newBuilder.setMessenger(handlerMessenger);
        return new DiskLogAdapter(newBuilder.build());
    }

    public final void initDebugLogger() {
        DebugLogger.init(this.application, BaseApplication.sIsDebug);
    }

    public final void initBaiduAds() {
        // Runs only when privacy info is on and Baidu setup has not yet run. It then sets the
        // landing page theme and lock-screen display, and grants device ID, app list, location and
        // storage access.
        if (ContractPrefs.INSTANCE.isPrivacyInfoOn() && !this.baiduReady) {
            BDAdConfig bDAdConfig = new BDAdConfig.Builder().setAppsid("YOUR_BAIDU_APP_SID").build(this.application.getApplicationContext());
            bDAdConfig.init();
            AppActivity.setActionBarColorTheme(ActionBarColorTheme.ACTION_BAR_WHITE_THEME);
            AppActivity.canLpShowWhenLocked(true);
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            MobadsPermissionSettings.setPermissionAppList(true);
            MobadsPermissionSettings.setPermissionLocation(true);
            MobadsPermissionSettings.setPermissionStorage(true);
            this.baiduReady = true;
        }
    }

    public final void initStaticContext() {
        StaticContext.init(this.application.getBaseContext());
    }

    public final void initSdksAsync() {
        // Fetch the remote config after the pre-login finishes, or right away when no pre-login was started.
        boolean tryPreLogin = DeviceInfoStore.INSTANCE.tryPreLogin((LoginCallback2) () -> ConfigCache.fetchRemoteConfig(this::initAllSdks));
        if (!tryPreLogin) {
            ConfigCache.fetchRemoteConfig(this::initAllSdks);
        }
    }

    public final void initGdtAds() {
        if (ContractPrefs.INSTANCE.isPrivacyInfoOn() && !this.gdtReady) {
            GDTAdSdk.init(this.application.getBaseContext(), "YOUR_GDT_APP_ID");
            this.gdtReady = true;
        }
    }

    public final void initDeviceIdentifiers() {
        // Any Exception from DeviceIdentifierInit.init is printed and swallowed, so the caller
        // continues.
        try {
            DeviceIdentifierInit.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initJPush() {
        // Debug mode is set even when privacy info is off; only init is gated.
        JPushInterface.setDebugMode(BaseApplication.sIsDebug);
        if (ContractPrefs.INSTANCE.isPrivacyInfoOn()) {
            if (!this.jpushReady) {
                JPushInterface.init(this.application);
                this.jpushReady = true;
            }
        }
    }

    public final void registerLifecycleCallbacks() {
        Application application = this.application;
        LifecycleCallbacks instance = LifecycleCallbacks.INSTANCE.get();
        application.registerActivityLifecycleCallbacks(instance);
    }

    public final void installMultiDex() {
        MultiDex.install(this.application.getBaseContext());
    }

    public final void initTtAds() {
        if (ContractPrefs.INSTANCE.isPrivacyInfoOn() && !this.ttAdReady) {
            Context baseContext = this.application.getBaseContext();
            // Same configuration as in initAllSdks; the two paths differ only in the callback,
            // TtInitCallback here and TtInitCallback2 there.
            TTAdConfig build = new TTAdConfig.Builder().appId("YOUR_PANGLE_APP_ID").useTextureView(true).titleBarTheme(1).allowShowNotify(true).debug(BaseApplication.sIsDebug).directDownloadNetworkType(4, 5, 3, 2).supportMultiProcess(true).needClearTaskReset().customController(new TtCustomController()).build();
            TtInitCallback ttInitCallback = new TtInitCallback(this);
            TTAdSdk.init(baseContext, build, ttInitCallback);
            this.ttAdReady = true;
        }
    }

    public final void initNetworkAndLogs() {
        // Debug builds plant DebugTree and other builds plant ReleaseTree; the file logger is
        // added on top only when shouldInitSdks returns true.
        if (BaseApplication.sIsDebug) {
            Logger.plant(new DebugTree());
        } else {
            Logger.plant(new ReleaseTree());
        }
        // MMKV.initialize is called before any of the later setup in this method.
        MMKV.initialize(this.application);
        // NetworkUtils reads the connection and WiFi state through the app's context.
        NetworkUtils.appContext = this.application;
        if (shouldInitSdks()) {
            com.orhanobut.logger.Logger.addLogAdapter(createFileLogger());
            Logger.plant(new ReleaseFileTree(this));
        }
    }

    public final void initUmeng() {
        UMConfigure.setLogEnabled(BaseApplication.sIsDebug);
        // preInit runs on every call without the privacy check; full init needs privacy info on
        // and runs once. Both read the key from the UMENG_APPKEY manifest metadata and use the
        // app's channel.
        UMConfigure.preInit(this.application.getBaseContext(), ManifestReader.getMetaData(this.application.getBaseContext(), "UMENG_APPKEY"), BaseApplication.getChannel());
        if (ContractPrefs.INSTANCE.isPrivacyInfoOn()) {
            if (!this.umengReady) {
                UMConfigure.init(this.application.getBaseContext(), ManifestReader.getMetaData(this.application.getBaseContext(), "UMENG_APPKEY"), BaseApplication.getChannel(), 1, "");
                this.umengReady = true;
            }
        }
        // The page collection mode and process events are set on every call, outside the privacy
        // check.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
    }

    public final void initX5Environment() {
        if (ContractPrefs.INSTANCE.isPrivacyInfoOn() && !this.x5Ready) {
            X5InitCallback x5InitCallback = new X5InitCallback(this);
            QbSdk.initX5Environment(this.application.getBaseContext(), x5InitCallback);
            HashMap<String, Object> hashMap = new HashMap<>();
            // Both TBS settings are passed right after initX5Environment is called.
            hashMap.put("use_speedy_classloader", true);
            hashMap.put("use_dexloader_service", true);
            QbSdk.initTbsSettings(hashMap);
            this.x5Ready = true;
        }
    }

    @CallSuper
    public void initAllSdks() {
        // With privacy info off nothing here starts, but initListener is still notified below. A
        // later call made after the setting turns on starts whichever SDKs the flags still mark as
        // not ready.
        if (ContractPrefs.INSTANCE.isPrivacyInfoOn()) {
            if (!this.umengReady) {
                UMConfigure.init(this.application.getBaseContext(), ManifestReader.getMetaData(this.application.getBaseContext(), "UMENG_APPKEY"), BaseApplication.getChannel(), 1, "");
                this.umengReady = true;
            }
            if (!this.jpushReady) {
                JPushInterface.init(this.application);
                this.jpushReady = true;
            }
            if (!this.ttAdReady) {
                Context baseContext = this.application.getBaseContext();
                TTAdConfig build = new TTAdConfig.Builder().appId("YOUR_PANGLE_APP_ID").useTextureView(true).titleBarTheme(1).allowShowNotify(true).debug(BaseApplication.sIsDebug).directDownloadNetworkType(4, 5, 3, 2).supportMultiProcess(true).needClearTaskReset().customController(new TtCustomController()).build();
                TTAdSdk.init(baseContext, build, new TtInitCallback2(this));
                this.ttAdReady = true;
            }
            if (!this.gdtReady) {
                GDTAdSdk.init(this.application.getBaseContext(), "YOUR_GDT_APP_ID");
                this.gdtReady = true;
            }
            if (!this.x5Ready) {
                X5InitCallback2 x5InitCallback2 = new X5InitCallback2(this);
                QbSdk.initX5Environment(this.application.getBaseContext(), x5InitCallback2);
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("use_speedy_classloader", true);
                hashMap.put("use_dexloader_service", true);
                QbSdk.initTbsSettings(hashMap);
                this.x5Ready = true;
            }
            if (!this.baiduReady) {
                BDAdConfig bDAdConfig = new BDAdConfig.Builder().setAppsid("YOUR_BAIDU_APP_SID").build(this.application.getApplicationContext());
                bDAdConfig.init();
                AppActivity.setActionBarColorTheme(ActionBarColorTheme.ACTION_BAR_WHITE_THEME);
                AppActivity.canLpShowWhenLocked(true);
                MobadsPermissionSettings.setPermissionReadDeviceID(true);
                MobadsPermissionSettings.setPermissionAppList(true);
                MobadsPermissionSettings.setPermissionLocation(true);
                MobadsPermissionSettings.setPermissionStorage(true);
                this.baiduReady = true;
            }
        }
        if (this.initListener != null) {
            this.initListener.onConfigFetched();
        }
    }

    public abstract void onInitFinish();

    public abstract void onInitStart();

    /**
     * Empty: terminating does not shut down any SDK started here.
     */
    public final void onTerminate() {
    }

    public abstract void onSdkError();

    public abstract void onSdkReady();

    /**
     * Returning true enables the file logger and ReleaseFileTree in initNetworkAndLogs.
     */
    public abstract boolean shouldInitSdks();

    public void setInitListener(ConfigCache.ConfigCallback listener) {
        this.initListener = listener;
    }
}
