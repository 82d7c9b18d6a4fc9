/*
 * Reads the OAID through a bound service binder. The binder is converted with
 * IDeviceidInterface.Stub.asInterface, an OAIDException is thrown when that yields null or the
 * service reports no support, and otherwise getOAID's value is returned.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.github.gzuliyujiang.oaid.OAIDException;

import repeackage.com.zui.deviceidservice.IDeviceidInterface;

public class ZuiOaidProvider implements OaidProvider2 {

    public ZuiOaidProvider(OaidConfig config) {
    }

    @Override
    public String readOaid(IBinder binder) throws OAIDException, RemoteException {
        IDeviceidInterface deviceidInterface = IDeviceidInterface.Stub.asInterface(binder);
        if (deviceidInterface == null) {
            throw new OAIDException("IDeviceidInterface is null");
        }
        // Support is checked before reading, so an unsupporting service fails with an exception
        // instead of returning a value.
        if (!deviceidInterface.isSupport()) {
            throw new OAIDException("IDeviceidInterface#isSupport return false");
        }
        return deviceidInterface.getOAID();
    }
}
