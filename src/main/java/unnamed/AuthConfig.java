package unnamed;

import android.content.Context;

/**
 * Process-wide settings of the auth guide, written by AuthGuideManager.initialize.
 */
public final class AuthConfig {

    public static final String TAG = "AuthGuide";

    public static boolean debug;

    public static Context context;

    public static String packageName;

    public static String appName;

    public static AuthResultCallback authResultCallback;

    public static AuthGuideManager.BroadcastHelper broadcastHelper;

    public static AuthEventListener eventListener;

    public static ByteSource byteSource;

    public static boolean enableCache;

    public static boolean isExternalApp;

    public static boolean newSdkVersion;

    /**
     * The notification listener whose access code 27 asks for (package/class).
     */
    public static String listenerComponent = "com.sofo.ttclean/com.valtaza.mobile.notify_clean.NotificationBlockerService";

    /**
     * The screen broadcasts are the system's own unless the app sends its own ones.
     */
    public static boolean useSystemActions = true;

    private AuthConfig() {
    }
}
