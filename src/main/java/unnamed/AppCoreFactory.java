package unnamed;

import android.app.Application;

/**
 * Gives QLApplication the SDK initializer of its process: the main process initialises every
 * SDK (behind the privacy consent, as SdkInitializer gates them); the other processes only log.
 */
public final class AppCoreFactory {

    private AppCoreFactory() {
    }

    public static SdkInitializer create(Application application) {
        return new AppSdkInitializer(application);
    }

    static final class AppSdkInitializer extends SdkInitializer {

        AppSdkInitializer(Application application) {
            super(application);
        }

        @Override
        public boolean shouldInitSdks() {
            return application.getPackageName().equals(AppProcessInfo.getCurrentProcessName());
        }

        /** attachBaseContext, before anything else of the app runs. */
        @Override
        public void onInitStart() {
            installMultiDex();
            initStaticContext();
            initNetworkAndLogs();
            initDebugLogger();
        }

        /** On its own thread, while the app goes on starting. */
        @Override
        public void onInitFinish() {
            initDeviceIdentifiers();
        }

        /** onCreate: the SDKs of the main process. */
        @Override
        public void onSdkReady() {
            if (!shouldInitSdks()) {
                return;
            }
            registerLifecycleCallbacks();
            initUmeng();
            initJPush();
            initTtAds();
            initGdtAds();
            initBaiduAds();
            initX5Environment();
            initSdksAsync();
        }

        /** On its own thread after onCreate. */
        @Override
        public void onSdkError() {
        }
    }
}
