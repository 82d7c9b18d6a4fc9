package com.dratetor.cleandroid.sdk.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads single entries out of zip files.
 */
public class ZipUtil {
    /**
     * Copies entry entryName of zip file zipPath to dest.
     *
     * @return true when the entry was found and written
     */
    public static boolean extract(String zipPath, String entryName, File dest) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipPath);
            ZipEntry entry = zip.getEntry(entryName);
            if (entry == null) {
                return false;
            }
            InputStream in = zip.getInputStream(entry);
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
