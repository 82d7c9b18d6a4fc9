package unnamed;

import android.app.Activity;

/**
 * Registers the app with the auth guide: the first call gives ServiceLocator its shared-data
 * source and creates the shared AuthGuideManager, which picks the ROM checker and listens for the
 * guide's broadcasts.
 */
public final class AuthUtils {

    private AuthUtils() {
    }

    public static void register(Activity activity) {
        if (AuthGuideManager.getSharedInstance() != null) {
            return;
        }
        ServiceLocator.translator = new SharedDataTransformer(activity.getApplicationContext());
        try {
            new AuthGuideManager(activity.getApplicationContext(), false, null, null, null, null, null);
        } catch (Exception e) {
            Logger.tag(AuthConfig.TAG).error(e);
        }
    }
}
