/*
 * Adapts OaidHelper to the OaidProvider2 interface. OAIDException and RemoteException pass through
 * unchanged, while any other exception is wrapped in an OAIDException.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.github.gzuliyujiang.oaid.OAIDException;

public class OaidBinderAdapter implements OaidProvider2 {
  public final OaidHelper helper;

  public OaidBinderAdapter(OaidHelper helper) {
    this.helper = helper;
  }

  @Override
  public String getOaid(IBinder service) throws OAIDException, RemoteException {
    try {
      return OaidHelper.getOaid(helper, service);
    } catch (OAIDException | RemoteException e) {
      throw e;
    } catch (Exception e) {
      throw new OAIDException(e);
    }
  }
}
