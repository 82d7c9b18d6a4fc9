package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends Binder implements OaidInterface {
    /**
     * Casts an IBinder object into the advertising id service interface,
     * wrapping it in a proxy if it is not local.
     */
    public static OaidInterface asInterface(IBinder obj) {
        // A null binder yields null rather than a proxy.
        if (obj == null) {
            return null;
        }
        // Non-null only when the binder lives in this process and implements this descriptor.
        IInterface iInterface = obj.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (iInterface instanceof OaidInterface) {
            return (OaidInterface) iInterface;
        }
        return new AdvertisingIdProxy(obj);
    }

    public static OaidInterface getDefaultInstance() {
        return AdvertisingIdProxy.sDefaultHelper;
    }
}
