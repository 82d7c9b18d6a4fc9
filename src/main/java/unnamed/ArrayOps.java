package unnamed;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * File, asset and package helpers of the clean engine. Its data files (.dat assets) are encrypted
 * and are not decoded here: the decoding members give null, and the callers' fallbacks run.
 */
public abstract class ArrayOps {

    /** An asset of the app, or null when it is missing. */
    public static InputStream openAsset(Context context, String name) {
        try {
            return context.getAssets().open(name);
        } catch (IOException e) {
            return null;
        }
    }

    /** Encrypted data is not decoded: always null (the stream is closed). */
    public static InputStream decryptStream(InputStream in, String key) {
        closeQuietly(in);
        return null;
    }

    /** Encrypted files are not decoded, so nothing is written. */
    public static void transferFile(File src, File dst, String key) {
    }

    /** Scrambled values are not decoded: null. */
    public static byte[] transformBytes(byte[] data) {
        return null;
    }

    /** Scrambled values are not decoded: null. */
    public static String transformString(String input, String key) {
        return null;
    }

    /** Scrambled values are not decoded: null. */
    public static String decodeString(String encoded) {
        return null;
    }

    /** The middle part of the engine's key is hidden data, not decoded here: empty. */
    public static String getKeyBody(Context context) {
        return "";
    }

    /** The first part of the engine's key, hidden data as well: empty. */
    public static String getKeyPrefix(Context context) {
        return "";
    }

    /** The last part of the engine's key, hidden data as well: empty. */
    public static String getKeySuffix(Context context) {
        return "";
    }

    /** All lines of the reader, which is closed; null when reading fails. */
    public static List<String> readLines(Reader reader) {
        BufferedReader in = new BufferedReader(reader);
        try {
            List<String> lines = new ArrayList<>();
            String line;
            while ((line = in.readLine()) != null) {
                lines.add(line);
            }
            return lines;
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The number in text, or defaultValue when it is no number. */
    public static int parse(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static String joinPath(String dir, String name) {
        return new File(dir, name).getPath();
    }

    public static Object getSystemService(Context context, String name) {
        return context.getSystemService(name);
    }

    /** Empties the app's cache directory. */
    public static void clearCache(Context context) {
        File[] children = context.getCacheDir().listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtils.deleteFile(child);
            }
        }
    }

    /** Whether the app may read and write shared storage. */
    public static boolean isAllowed(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static ArrayList<String> getInstalledPackageNames(Context context) {
        ArrayList<String> names = new ArrayList<>();
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            names.add(info.packageName);
        }
        return names;
    }

    public static boolean hasUsageStatsPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /** Size of a file in the app's files directory; 0 when it is missing. */
    public static long getFileSize(Context context, String fileName) {
        return context.getFileStreamPath(fileName).length();
    }

    /** Size of the asset the file comes from; 0 when there is none. */
    public static long getExpectedSize(Context context, String fileName) {
        InputStream in = openAsset(context, fileName);
        try {
            return in == null ? 0 : in.available();
        } catch (IOException e) {
            return 0;
        } finally {
            closeQuietly(in);
        }
    }

    /** Marks a file of the files directory as due for a fresh copy. */
    public static void setNeedsUpdate(Context context, String fileName, boolean needsUpdate) {
        context.getSharedPreferences("plugin_files", Context.MODE_PRIVATE).edit().putBoolean(fileName, needsUpdate).apply();
    }
}
