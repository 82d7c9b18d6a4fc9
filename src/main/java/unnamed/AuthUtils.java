package unnamed;

import android.app.Activity;

/**
 * Registers the app with the auth guide: the first call creates the shared AuthGuideManager, which
 * picks the ROM checker and listens for the guide's broadcasts.
 */
public final class AuthUtils {

    private AuthUtils() {
    }

    public static void register(Activity activity) {
        if (AuthGuideManager.getSharedInstance() != null) {
            return;
        }
        try {
            new AuthGuideManager(activity.getApplicationContext(), false, null, null, null, null, null);
        } catch (Exception e) {
            Logger.tag(AuthConfig.TAG).error(e);
        }
    }
}
