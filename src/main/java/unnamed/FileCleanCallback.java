package unnamed;

import java.io.File;

/**
 * Events of a file download: its start, its progress in bytes, and the finished file.
 */
public interface FileCleanCallback {
    void onStart();

    void onProgress(long total, long done);

    void onFileFound(File file);
}
