/*
 * Scans the zip's entries in order and copies the first one whose name matches into dstFile.
 * Returns false when no entry matches, or when any exception occurs, which is logged. The entry
 * stream, the output stream and the zip are closed in finally on every path.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;

/**
 * 将 zip 文件中名为 entryName 的条目写入 dstFile，成功时返回 true
 */
public abstract class ZipEntryExtractor {

    public static boolean extractZipEntry(String zipFilePath, String entryName, File dstFile) {
        ZipFile zipFile = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            zipFile = new ZipFile(zipFilePath);
            Enumeration<ZipEntry> entries = zipFile.getEntries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                // The match is exact and case-sensitive. With duplicate names, the first entry
                // wins.
                if (entryName.equals(zipEntry.getName())) {
                    inputStream = zipEntry.getInputStream();
                    // dstFile is opened, and truncated, only once a match is found, so a zip with
                    // no match leaves it untouched.
                    fileOutputStream = new FileOutputStream(dstFile);
                    FileUtils.copyStream(inputStream, fileOutputStream);
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Logger.error(e);
            return false;
        } finally {
            ArrayOps.closeQuietly(inputStream);
            ArrayOps.closeQuietly(fileOutputStream);
            ArrayOps.closeQuietly(zipFile);
        }
    }

}
