package unnamed;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Whether one of this app's services is running, sent with conversions as "bcs".
 */
public final class ServiceStateChecker {
    public static final ServiceStateChecker INSTANCE = new ServiceStateChecker();

    public boolean isServiceRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
