package unnamed;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.valtaza.mobile.library.base.BaseApplication;

/**
 * Picks the permission checker for this phone's ROM, and tells whether an auth code is granted
 * (1) or not (2), read from the system: notification access (27), usage access (24), overlay
 * (66), battery optimisation (12), notifications (28), storage (43, 44). Other codes have no
 * system query; the ROM checker answers them, 6 (unsupported) without one.
 */
public class AuthStatusProvider {

    private static final AuthStatusProvider INSTANCE = new AuthStatusProvider();

    public static AuthStatusProvider getInstance() {
        return INSTANCE;
    }

    /**
     * The checker of the ROM the phone runs, or null when it cannot guide this phone.
     */
    public PermissionStatusChecker createAdapter() {
        PermissionStatusChecker checker;
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (RomUtils.isEmui()) {
            checker = new HuaweiRomAdapter();
        } else if (RomUtils.isFlyme()) {
            checker = new FlymeRom();
        } else if (maker.contains("samsung")) {
            checker = new SamsungRom();
        } else if (maker.contains("gionee")) {
            checker = new PermissionChecker();
        } else if (maker.contains("nokia")) {
            checker = new RomPowerSaveChecker();
        } else {
            checker = new CommonRomChecker();
        }
        return checker.isEnabled() ? checker : null;
    }

    public AuthStatusProvider getStatusHolder() {
        return this;
    }

    public int getStatus(int authCode) {
        Context context = BaseApplication.getAppContext();
        String packageName = context.getPackageName();
        switch (authCode) {
            case 27:
                return NotificationManagerCompat.getEnabledListenerPackages(context).contains(packageName) ? 1 : 2;
            case 24:
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), packageName) == AppOpsManager.MODE_ALLOWED ? 1 : 2;
            case 66:
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context) ? 1 : 2;
            case 12:
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || powerManager.isIgnoringBatteryOptimizations(packageName) ? 1 : 2;
            case 28:
                return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 2;
            case 43:
            case 44:
                String permission = authCode == 43 ? Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.WRITE_EXTERNAL_STORAGE;
                return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED ? 1 : 2;
            default:
                PermissionStatusChecker checker = AuthGuideManager.getAdapter();
                return checker == null ? 6 : checker.resolveStatus(authCode);
        }
    }
}
