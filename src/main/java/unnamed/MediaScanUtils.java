/*
 * Batches media file paths for the system media scanner. queueForScan adds the absolute path of
 * each file FileTypeDetector reports as media to a static list. flushScan passes the whole list to
 * MediaScannerConnection.scanFile in one call, then drops the list. Both methods lock the class,
 * so queuing and flushing never interleave, and flushing with nothing queued does nothing.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayList;

public abstract class MediaScanUtils {

    public static ArrayList<String> pendingFiles;

    public static final synchronized void queueForScan(File file) {
        if (FileTypeDetector.isMediaFile(file)) {
            if (pendingFiles == null)
                pendingFiles = new ArrayList<String>();
            pendingFiles.add(file.getAbsolutePath());
        }
    }

    public static final synchronized void flushScan(Context context) {
        if (pendingFiles != null) {
            MediaScannerConnection.scanFile(context, pendingFiles.toArray(new String[pendingFiles.size()]), null, null);
            pendingFiles.clear();
            pendingFiles = null;
        }
    }
}
