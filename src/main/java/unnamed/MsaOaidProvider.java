/*
 * Gets an OAID from the com.android.creator package. isSupported checks that the package is
 * installed, and requestOaid binds to its android.service.action.msa service through
 * OaidServiceBinder with an MsaRemoteCaller.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class MsaOaidProvider implements OaidProvider {
    public final Context context;

    public MsaOaidProvider(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSupported() {
        Context ctx = this.context;
        if (ctx == null) {
            return false;
        }
        // An absent package makes getPackageInfo throw, and that error is logged and reported as
        // false.
        try {
            return ctx.getPackageManager().getPackageInfo("com.android.creator", 0) != null;
        } catch (Exception e) {
            OaidLogger.log(e);
            return false;
        }
    }

    @Override
    public void requestOaid(OaidCallback callback) {
        if (this.context != null && callback != null) {
            Intent intent = new Intent("android.service.action.msa");
            intent.setPackage("com.android.creator");
            OaidServiceBinder.bind(this.context, intent, callback, new MsaRemoteCaller(this));
        }
    }
}
