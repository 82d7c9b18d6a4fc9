/*
 * Holds web cache naming and a one-time cookie setup for the com.tencent.smtt web SDK. initOnce
 * creates the CookieSyncManager instance at most once, and only on API levels below 21.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.tencent.smtt.sdk.CookieSyncManager;

import java.io.File;

public abstract class WebCacheUtils {
    public static final String cacheDirName = File.separator + "llqql-web-cache";
    public static String cachePath;
    public static boolean cookieSyncDone = false;
    /**
     * True on API 19 (KitKat) and below.
     */
    public static final boolean isLegacySdk = Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT;
    public static int sessionCount = 1;
    public static volatile boolean initialized = false;

    public static void syncCookies(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context);
        }
    }

    /**
     * Appends cacheDirName, which begins with the file separator, to the app's cache directory
     * path.
     */
    public static String getCacheDirPath(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getCacheDir().getAbsolutePath());
        sb.append(cacheDirName);
        return sb.toString();
    }

    public static synchronized void initOnce(Context context) {
        // The synchronized modifier and this block both lock WebCacheUtils.class, so checking and
        // setting initialized happen under one lock.
        synchronized (WebCacheUtils.class) {
            if (!initialized) {
                syncCookies(context);
                initialized = true;
            }
        }
    }
}
