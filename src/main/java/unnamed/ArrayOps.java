package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Small helpers of the clean SDK: parsing, data files, streams, services and packages. The data
 * files the SDK ships encrypted are not decoded here: the decoding calls answer null (or do
 * nothing), so the callers' own fallbacks run.
 */
public abstract class ArrayOps {

    public static int parse(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * The data file name from the app's files directory when a copy is there, else from the
     * assets; null when neither has it.
     */
    public static InputStream openStream(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        if (file.isFile()) {
            try {
                return new FileInputStream(file);
            } catch (Exception e) {
                // fall back to the asset
            }
        }
        return openAsset(context, name);
    }

    public static InputStream openFile(Context context, String name) {
        return openStream(context, name);
    }

    public static InputStream openAsset(Context context, String name) {
        try {
            return context.getAssets().open(name);
        } catch (Exception e) {
            return null;
        }
    }

    /** Encrypted data: not decoded, see the class comment. */
    public static InputStream decodeStream(InputStream in, String key) {
        closeQuietly(in);
        return null;
    }

    /** Encrypted data: not decoded, see the class comment. */
    public static InputStream decryptStream(InputStream in, String key) {
        closeQuietly(in);
        return null;
    }

    /** Encrypted data: not decoded, see the class comment. */
    public static InputStream wrapStream(InputStream in, String key) {
        closeQuietly(in);
        return null;
    }

    /** Encrypted data: not converted, see the class comment. */
    public static void transferFile(File src, File dst, String key) {
    }

    /** Encrypted data: not converted, see the class comment. */
    public static void transferFile(String src, String dst, String key) {
    }

    /** Encrypted data: not converted, see the class comment. */
    public static byte[] transformBytes(byte[] data) {
        return null;
    }

    /** Encrypted data: not converted, see the class comment. */
    public static String transformString(String input, String key) {
        return null;
    }

    /** Encrypted data: not decoded, see the class comment. */
    public static String decodeString(String encoded) {
        return null;
    }

    /** A hidden key part: not given, see the class comment. */
    public static String getKeyBody(Context context) {
        return "";
    }

    /**
     * Every line of the reader, which is closed; null when reading fails.
     */
    public static List<String> readLines(Reader reader) {
        List<String> lines = new ArrayList<>();
        BufferedReader br = new BufferedReader(reader);
        try {
            String line;
            while ((line = br.readLine()) != null) {
                lines.add(line);
            }
            return lines;
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(br);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static Object getSystemService(Context context, String name) {
        try {
            return context.getSystemService(name);
        } catch (Exception e) {
            return null;
        }
    }

    public static Object getService(Context context, String name) {
        return getSystemService(context, name);
    }

    /**
     * Drops what a scan kept in memory. This build's scans keep nothing beyond their own objects.
     */
    public static void clearCache(Context context) {
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Whether the device data may be handed to the native config check. It is not: that check
     * belongs to the native library, which holds its keys.
     */
    public static boolean isAllowed(Context context) {
        return false;
    }

    public static ArrayList<String> getInstalledPackageNames(Context context) {
        ArrayList<String> names = new ArrayList<>();
        try {
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            for (PackageInfo info : packages) {
                names.add(info.packageName);
            }
        } catch (Exception e) {
            // an empty list then
        }
        return names;
    }

    public static String joinPath(String dir, String name) {
        return dir == null ? null : dir + File.separator + name;
    }

    /**
     * Size of the copy of asset name in the app's files directory, 0 when there is none.
     */
    public static long getFileSize(Context context, String name) {
        return new File(context.getFilesDir(), name).length();
    }

    /**
     * Size of asset name as shipped, 0 when it is not shipped.
     */
    public static long getExpectedSize(Context context, String name) {
        try {
            return context.getAssets().openFd(name).getLength();
        } catch (Exception e) {
            InputStream in = openAsset(context, name);
            long size = 0;
            try {
                if (in != null) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        size += n;
                    }
                }
            } catch (Exception ignored) {
                // what was counted
            } finally {
                closeQuietly(in);
            }
            return size;
        }
    }

    /**
     * Marks the files-directory copy of asset name as stale; extractToFile copies it again.
     */
    public static void setNeedsUpdate(Context context, String name, boolean needsUpdate) {
        context.getSharedPreferences("clear_sdk_files", Context.MODE_PRIVATE).edit().putBoolean(name, needsUpdate).apply();
    }

    /**
     * Copies asset name to dest.
     */
    public static void extractToFile(Context context, String name, File dest) throws Exception {
        InputStream in = context.getAssets().open(name);
        OutputStream out = new FileOutputStream(dest);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        setNeedsUpdate(context, name, false);
    }

    /** Base64 form of data, as the SDK's own cache files store paths. */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static boolean hasUsageStatsPermission(Context context) {
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }

    /** Lower-case hex of data. */
    public static String bytesToString(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
