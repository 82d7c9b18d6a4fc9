// Stands in for the OAID library's copy of Lenovo ZUI's device-id AIDL interface: there is no ZUI
// service here, so the interface got from a binder answers that it is not supported.
package repeackage.com.zui.deviceidservice;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDeviceidInterface extends IInterface {
    boolean isSupport() throws RemoteException;

    String getOAID() throws RemoteException;

    abstract class Stub {
        public static IDeviceidInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return new IDeviceidInterface() {
                @Override
                public boolean isSupport() {
                    return false;
                }

                @Override
                public String getOAID() {
                    return null;
                }

                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
