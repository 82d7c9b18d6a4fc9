package unnamed;

import android.content.Context;

public abstract class WebViewReleaser {
    /**
     * True when every one of permissions is granted.
     */
    public static boolean checkPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!PermissionUtils.hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }
}
