package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.dratetor.cleandroid.sdk.i.IClearModule;
import com.dratetor.cleandroid.sdk.i.IFunctionManager;
import com.dratetor.cleandroid.sdk.i.plugins.INativeFuncs;
import com.dratetor.cleandroid.sdk.i.plugins.IStatistician;
import com.dratetor.sdk.nativefunction.NativeFuncsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The clean SDK's module: its context, options and process-wide switches, shared by its scanners
 * and cleaners. Created by ClearModuleFactory.
 */
public class AppChannel implements IClearModule {
    public static AppChannel instance;

    /** Set from outside to seed the SDK's data key instead of the package's. */
    public static String keySeed;
    /** The host package as installed, null when it cannot be read. */
    public static PackageInfo hostPackage;
    /** True when the app runs with system rights (it may then clear other apps' caches). */
    public static boolean hasSystemPermission;
    /** True while the process killer must stop apps directly. */
    public static volatile boolean restricted;
    /** True to read running processes from the ActivityManager only. */
    public static boolean useActivityManagerOnly;

    public static volatile boolean autoStart;
    public static volatile boolean safeMode;

    /** The APK files found by the last trash scan. */
    public static final List<String> apkPaths = new ArrayList<>();

    public Context context;
    public IFunctionManager functionManager;
    public IStatistician statistician;
    public final HashMap<String, String> options = new HashMap<>();

    public static synchronized AppChannel getInstance() {
        if (instance == null) {
            instance = new AppChannel();
        }
        return instance;
    }

    @Override
    public void setOption(String key, String value) {
        synchronized (options) {
            options.put(key, value);
        }
    }

    public String getOption(String key, String defaultValue) {
        synchronized (options) {
            String value = options.get(key);
            return value == null ? defaultValue : value;
        }
    }

    public static Context getContext() {
        return getInstance().context;
    }

    public IStatistician getStatistician() {
        return statistician;
    }

    public INativeFuncs getNativeFuncs() {
        return NativeFuncsUtil.getInstance(context);
    }

    /**
     * The SDK's own preferences, or those named name.
     */
    public SharedPreferences getPreferences(String name) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(name == null ? "clear_sdk" : name, Context.MODE_PRIVATE);
    }

    public static void setAutoStart(boolean value) {
        autoStart = value;
    }

    public static void setSafeMode(boolean value) {
        safeMode = value;
    }

    /**
     * The background walk of the storage runs only while the storage is mounted.
     */
    public static boolean isScanAllowed() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isMediaResultEnabled() {
        return !"0".equals(getInstance().getOption("trash_media_result", "1"));
    }

    public static boolean isFileResultEnabled() {
        return !"0".equals(getInstance().getOption("trash_file_result", "1"));
    }

    public static String getChannel() {
        return getInstance().getOption("channel", "");
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static List<String> getApkPaths() {
        synchronized (apkPaths) {
            return new ArrayList<>(apkPaths);
        }
    }

    public static void setApkPaths(List<String> paths) {
        synchronized (apkPaths) {
            apkPaths.clear();
            apkPaths.addAll(paths);
        }
    }
}
