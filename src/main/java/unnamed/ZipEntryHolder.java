/*
 * Mutable pair that links a zip file with one entry from it.
 */
package unnamed;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipEntryHolder {
    public ZipFile zipFile;
    public ZipEntry zipEntry;

    public ZipEntryHolder(ZipFile zipFile, ZipEntry zipEntry) {
        this.zipFile = zipFile;
        this.zipEntry = zipEntry;
    }
}
