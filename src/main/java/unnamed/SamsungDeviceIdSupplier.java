/*
 * IdSupplier backed by a device-ID service package. isSupported checks whether that package is
 * installed, and fetchOaid binds to its DeviceIdService through ServiceBinder, passing the
 * callback and a SamsungServiceConnection tied to this supplier.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class SamsungDeviceIdSupplier implements IdSupplier {

    public final Context context;

    @Override
    public boolean isSupported() {
        // A null context means unsupported; lookup errors, such as NameNotFoundException for an
        // absent package, are logged and also give false.
        if (context == null) {
            return false;
        }
        try {
            if (context.getPackageManager().getPackageInfo("com.samsung.android.deviceidservice", 0) != null) {
                return true;
            }
            return false;
        } catch (Exception e) {
            OaidLogger.log(e);
            return false;
        }
    }

    @Override
    public void fetchOaid(ResultCallback4 callback) {
        // A null context or callback makes this a silent no-op, and the callback is then never
        // invoked.
        if (context != null && callback != null) {
            Intent intent = new Intent();
            intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
            ServiceBinder.bind(context, intent, callback, new SamsungServiceConnection(this));
        }
    }

    public SamsungDeviceIdSupplier(Context context) {
        this.context = context;
    }
}
