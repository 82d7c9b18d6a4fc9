package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public abstract class FileUtils {

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** Deletes a file, or a directory with everything under it. */
    public static boolean delete(String path) {
        return path != null && deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /** Bytes of a file, or of all files under a directory. */
    public static long getFileSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFileSize(child);
        }
        return size;
    }

    /** Paths of all files under dir, at any depth; empty when dir is missing. */
    public static List<String> listFileNames(String dir) {
        List<String> result = new ArrayList<>();
        File[] children = new File(dir).listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    result.addAll(listFileNames(child.getPath()));
                } else {
                    result.add(child.getPath());
                }
            }
        }
        return result;
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        out.flush();
    }

    /** The whole stream as UTF-8 text; null when it cannot be read. The stream is closed. */
    public static String readString(Context context, InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copyStream(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        } finally {
            ArrayOps.closeQuietly(in);
        }
    }

    /** The lines of a text file; null when it is missing or cannot be read. */
    public static List<String> readLines(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try {
            return ArrayOps.readLines(new FileReader(file));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The list of app folders that video classification matches against ships inside the encrypted
     * data; nothing is decoded here, so there is no list and callers skip the classification.
     */
    public static ArrayList<String> readPathList(Context context) {
        return null;
    }

    /** Debug overrides come from an encrypted config, which is not decoded: there is none. */
    public static String getConfig(String section, String key) {
        return null;
    }

    /** Roots of the primary and any secondary external storage, e.g. /storage/emulated/0. */
    public static ArrayList<String> getStorageRoots(Context context) {
        ArrayList<String> roots = new ArrayList<>();
        File[] dirs = context.getExternalFilesDirs(null);
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir == null) {
                    continue;
                }
                String path = dir.getAbsolutePath();
                int end = path.indexOf("/Android/data/");
                String root = end > 0 ? path.substring(0, end) : path;
                if (!roots.contains(root)) {
                    roots.add(root);
                }
            }
        }
        return roots;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
