/*
 * Static pass-through helpers that hand every call straight to AppSettings, ArrayOps or
 * SecureKeyUtils and return the delegate's result unchanged. The class keeps no state and adds no
 * checks, so null, empty or failing input behaves exactly as it does in the delegate. Package
 * queries go to AppSettings, stream, file, byte and string transforms go to ArrayOps, and key and
 * value lookups go to SecureKeyUtils.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class AppUtils2 {

    /**
     * Declares NameNotFoundException so that a missing package reported by AppSettings reaches the
     * caller unchanged instead of being caught here.
     */
    public static PackageInfo getPackageInfo(PackageManager pm, String packageName, int flags)
        throws PackageManager.NameNotFoundException {
        return AppSettings.getPackageInfo(pm, packageName, flags);
    }

    public static ArrayList<String> getInstalledPackageNames(Context context) {
        return ArrayOps.getInstalledPackageNames(context);
    }

    public static List<ApplicationInfo> getInstalledApps(PackageManager pm, int flags) {
        return AppSettings.getInstalledApps(pm, flags);
    }

    public static List<ResolveInfo> queryResolvers(PackageManager pm, Intent intent, int flags) {
        return AppSettings.queryResolvers(pm, intent, flags);
    }

    public static String getAppId(Context context) {
        return SecureKeyUtils.getKey(context);
    }

    /**
     * The returned stream is the one ArrayOps.decryptStream builds over src with key.
     */
    public static InputStream wrapStream(InputStream src, String key) {
        return ArrayOps.decryptStream(src, key);
    }

    public static void transferFile(File src, File dst, String key) {
        ArrayOps.transferFile(src, dst, key);
    }

    public static int getFlagName(int digit) {
        return SecureKeyUtils.safeGetValue(digit);
    }

    public static byte[] transformBytes(byte[] data) {
        return ArrayOps.transformBytes(data);
    }

    public static String transformString(String input, String key) {
        return ArrayOps.transformString(input, key);
    }

    public static String decodeString(String encoded) {
        return ArrayOps.decodeString(encoded);
    }
}
