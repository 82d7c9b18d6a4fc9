package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import com.dratetor.cleandroid.sdk.i.IClearModule;
import com.dratetor.cleandroid.sdk.i.IFunctionManager;
import com.dratetor.cleandroid.sdk.i.plugins.INativeFuncs;
import com.dratetor.cleandroid.sdk.i.plugins.IStatistician;

import java.util.HashMap;
import java.util.Locale;

/**
 * The clean engine's module: the context it runs with and its switches. keySeed, when set,
 * replaces the package-derived key.
 */
public class AppChannel implements IClearModule {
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

    /** The host package as installed, null when it cannot be read. */
    public static PackageInfo hostPackage;

    public Context context;
    public IFunctionManager functionManager;
    public IStatistician statistician;
    /**
     * The native functions, set by a host that ships the native library (e.g. with
     * NativeFuncsUtil.getInstance(context)); null otherwise, and the callers' fallbacks run.
     */
    public INativeFuncs nativeFuncs;
    /** Options set through the IClearModule, e.g. "scan_ram_usage". */
    public final HashMap<String, String> options = new HashMap<>();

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

    @Override
    public void setOption(String key, String value) {
        synchronized (options) {
            options.put(key, value);
        }
    }

    public IStatistician getStatistician() {
        return statistician;
    }

    public INativeFuncs getNativeFuncs() {
        return nativeFuncs;
    }
}
