/*
 * Mutable pair of a file and an integer index.
 */
package unnamed;

import java.io.File;

public final class FileEntry {
    public File file;
    public int index;

    public FileEntry(File file, int index) {
        this.file = file;
        this.index = index;
    }
}
