package com.dratetor.cleandroid.sdk.i.plugins;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The APK scan service's binder interface, as ApkScanServiceConnection receives it.
 */
public interface IApkScanService extends IInterface {

    abstract class Stub extends Binder implements IApkScanService {
        public static final String DESCRIPTOR = "com.dratetor.cleandroid.sdk.i.plugins.IApkScanService";

        /**
         * The service's own object when it runs in this process; otherwise a client that wraps the
         * binder.
         */
        public static IApkScanService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IApkScanService) {
                return (IApkScanService) local;
            }
            return () -> obj;
        }
    }
}
