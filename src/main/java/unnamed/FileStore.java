package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The clean engine's small line files (in the app's files directory) and file moves.
 */
public abstract class FileStore {

    /**
     * The lines of the file, or null when it cannot be read.
     */
    public static List<String> readLines(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            List<String> lines = new ArrayList<>();
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
            return lines;
        } catch (IOException e) {
            return null;
        } finally {
            ArrayOps.closeQuietly(reader);
        }
    }

    /**
     * Writes the lines, replacing the file.
     */
    public static boolean writeLines(String path, List<String> lines) {
        return writeLines(new File(path), lines, false);
    }

    /**
     * Appends the lines to the file name of the app's files directory.
     */
    public static boolean appendLines(Context context, List<String> lines, String name) {
        return writeLines(new File(context.getFilesDir(), name), lines, true);
    }

    public static boolean writeLines(File file, List<String> lines, boolean append) {
        BufferedWriter writer = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            writer = new BufferedWriter(new FileWriter(file, append));
            if (lines != null) {
                for (String line : lines) {
                    writer.write(line);
                    writer.newLine();
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            ArrayOps.closeQuietly(writer);
        }
    }

    /**
     * True when path is one of paths or lies inside one of them (case ignored).
     */
    public static boolean containsPath(List<String> paths, String path) {
        String lower = path.toLowerCase(Locale.US);
        for (String p : paths) {
            if (p == null) {
                continue;
            }
            String lp = p.toLowerCase(Locale.US);
            if (lower.equals(lp) || lower.startsWith(lp.endsWith(File.separator) ? lp : lp + File.separator)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes a directory with everything in it (or a file).
     */
    public static boolean deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete() || !dir.exists();
    }

    public static boolean deleteFile(File file) {
        return file.isDirectory() ? deleteDir(file) : file.delete() || !file.exists();
    }

    /**
     * Moves src to dst, renaming when both are on one volume and else copying the tree and deleting
     * the source.
     */
    public static void move(File src, File dst) throws IOException {
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (src.renameTo(dst)) {
            return;
        }
        copy(src, dst);
        deleteDir(src);
    }

    public static void copy(File src, File dst) throws IOException {
        if (src.isDirectory()) {
            dst.mkdirs();
            File[] children = src.listFiles();
            if (children != null) {
                for (File child : children) {
                    copy(child, new File(dst, child.getName()));
                }
            }
            return;
        }
        java.io.FileInputStream in = new java.io.FileInputStream(src);
        java.io.FileOutputStream out = new java.io.FileOutputStream(dst);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            ArrayOps.closeQuietly(in);
            ArrayOps.closeQuietly(out);
        }
    }

    /**
     * Makes a file that was just written readable by other processes (the clean helper process
     * reads it).
     */
    public static void prepareFile(String path) {
        File file = new File(path);
        file.setReadable(true, false);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.setExecutable(true, false);
        }
    }
}
