package unnamed;

import com.dratetor.cleandroid.sdk.i.plugins.IApkScanService;

/**
 * Holds the APK scan service that ApkScanServiceConnection hands over on connect and clears on
 * disconnect.
 */
public class ApkScanHost {

    public IApkScanService apkScanService;

    public static void setApkScanService(ApkScanHost host, IApkScanService service) {
        host.apkScanService = service;
    }
}
