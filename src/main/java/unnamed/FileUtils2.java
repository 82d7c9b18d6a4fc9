/*
 * Static file helpers that rename a file, copy a stream or an app asset to a path, and check that
 * a file or path names a readable, non-empty file. Most of them swallow exceptions and return
 * false, while copyAssetToFile reports them instead.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileUtils2 {
    public static boolean renameFile(String src, String dest) {
        try {
            File f_src = new File(src);
            File f_dest = new File(dest);
            if (f_src.exists()) {
                // Returns false both when the source is missing and when renameTo fails.
                return f_src.renameTo(f_dest);
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public static void copyStreamToFile(InputStream in, String to_file_name) throws IOException {
        OutputStream out = null;
        try {
            out = new FileOutputStream(to_file_name);
            byte[] buf = new byte[1024];
            int len;
            //write to file
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            // This method closes the caller's input stream, so it cannot be reused afterwards.
            in.close();
            out.close();
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    public static void copyAssetToFile(Context cur, String asset_name, String to_path) {
        try {
            InputStream data = cur.getAssets().open(asset_name);
            copyStreamToFile(data, to_path);
        } catch (Exception e) {
            // Errors are reported rather than thrown, so callers get no signal that the copy
            // failed.
            ErrorReporter.report(e);
        }
    }

    /**
     * A zero-length file counts as invalid, as does a null, missing or unreadable one.
     */
    public static boolean isValidFile(File file) {
        try {
            return file != null && file.exists() && file.canRead() && file.length() > 0;
        } catch (Exception ignored) {
        }

        return false;
    }

    public static boolean isValidFilePath(String pathname) {
        try {
            if (TextUtils.isEmpty(pathname)) return false;
            File file = new File(pathname);
            return file.exists() && file.canRead() && file.length() > 0;
        } catch (Exception ignored) {
        }
        return false;
    }
}
