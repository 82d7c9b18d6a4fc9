package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * The clean engine's module: the context it runs with and its switches. keySeed, when set,
 * replaces the package-derived key.
 */
public class AppChannel {
    public static AppChannel instance;
    public static String keySeed;
    public static boolean restricted;
    public static boolean hasSystemPermission;
    public static boolean useActivityManagerOnly;
    public static boolean autoStart;
    public static boolean safeMode;
    public static boolean scanAllowed = true;
    public static boolean mediaResultEnabled = true;
    public static boolean fileResultEnabled = true;

    public Context context;

    public static synchronized AppChannel getInstance() {
        if (instance == null) {
            instance = new AppChannel();
        }
        return instance;
    }

    public static Context getContext() {
        return getInstance().context;
    }

    /** The named preferences, or the default ones for a null name. */
    public SharedPreferences getPreferences(String name) {
        if (context == null) {
            return null;
        }
        return name == null ? PreferenceManager.getDefaultSharedPreferences(context) : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Language and country, e.g. "zh_CN"; it picks the data file variant. */
    public static String getLanguage() {
        return Locale.getDefault().toString();
    }

    public static void setAutoStart(boolean enabled) {
        autoStart = enabled;
    }

    public static void setSafeMode(boolean enabled) {
        safeMode = enabled;
    }

    public static boolean isScanAllowed() {
        return scanAllowed;
    }

    public static boolean isMediaResultEnabled() {
        return mediaResultEnabled;
    }

    public static boolean isFileResultEnabled() {
        return fileResultEnabled;
    }
}
