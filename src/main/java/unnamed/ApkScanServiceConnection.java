package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dratetor.cleandroid.sdk.i.plugins.IApkScanService;

/**
 * APK扫描服务连接
 */
public class ApkScanServiceConnection implements ServiceConnection {

    /**
     * The host whose service reference is set on connect and cleared on disconnect.
     */
    public final ApkScanHost owner;

    public ApkScanServiceConnection(ApkScanHost owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // This is called when the connection with the service has been
        // established. We are communicating with our service through an
        // IDL interface, so get a client-side representation of that
        // from the raw service object.
        ApkScanHost.setApkScanService(owner, IApkScanService.Stub.asInterface(service));

    }

    /**
     * Clearing to null leaves the host without a service until onServiceConnected runs again once
     * the system rebinds.
     */
    @Override
    public void onServiceDisconnected(ComponentName className) {
        // This is called when the connection with the service has been lost.
        ApkScanHost.setApkScanService(owner, null);
    }
}
