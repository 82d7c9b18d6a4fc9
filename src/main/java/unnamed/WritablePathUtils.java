/*
 * Checks whether directories are writable by creating and deleting a probe file in them. It can
 * also filter a list in place so that only writable paths remain.
 */
package unnamed;

import android.os.Build;

import java.io.File;
import java.util.List;

public abstract class WritablePathUtils {

    /**
     * 移除不可写路径
     *
     * @param paths 路径列表
     */
    public static void removeUnwritablePaths(List<String> paths) {
        // The loop walks backwards so each removal shifts only indices already visited. The list
        // must be mutable.
        for (int i = paths.size() - 1; i >= 0; i--) {
            if (!isPathWritable(paths.get(i))) {
                Logger.warn("removeUnWriteSdcardPath can't write " + paths.get(i) + " " + Build.VERSION.RELEASE);
                paths.remove(i);
            }
        }
    }

    /**
     * 判读路径是否可写
     *
     * @param path 路径
     * @return true:可写
     */
    public static boolean isPathWritable(String path) {
        boolean rc = false;
        if (path == null) {
            return false;
        }
        long ct = System.currentTimeMillis();
        // The probe file is named after the current time in milliseconds. If a file with that name
        // already exists, the result is whether deleting it succeeds. Otherwise the file is
        // created and, on success, deleted again. A failed create, or an exception, returns false.
        File f = new File(path + File.separator + ct);
        if (f.exists()) {
            rc = f.delete();
        } else {
            try {
                rc = f.createNewFile();
            } catch (Exception ignore) {
                Logger.error(ignore);
            }
            if (rc)
                f.delete();
        }
        return rc;
    }
}
