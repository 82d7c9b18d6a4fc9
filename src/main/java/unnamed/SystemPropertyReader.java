package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * System-side checks of the permission status helpers.
 */
public final class SystemPropertyReader {

    private SystemPropertyReader() {
    }

    /**
     * True when the user has granted notification access to the listener named (package/class).
     */
    public static boolean isComponentEnabled(Context context, String component) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return !TextUtils.isEmpty(enabled) && enabled.contains(component);
    }

    /**
     * True when the app may write the shared storage.
     */
    public static boolean isRomCompatible() {
        return AuthConfig.context.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * From Android 6 the system holds the permission state itself.
     */
    public static boolean usesSystemPermissionChecks() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
