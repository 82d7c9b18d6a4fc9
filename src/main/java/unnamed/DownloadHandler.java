/*
 * Android Handler that turns messages into FileCleanCallback calls on the handler's thread. A what
 * of 1 reads totalSize and downloadSize from the message bundle and reports progress. A what of 2
 * reports the stored file, and a what of 3 reports a start. Other codes do nothing, as does any
 * code while listener is null.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.io.File;

public class DownloadHandler extends Handler {
    public FileCleanCallback listener;
    public File file;

    /**
     * The worker argument is not stored.
     */
    public DownloadHandler(BackgroundWorker worker, FileCleanCallback listener, File file) {
        this.listener = listener;
        this.file = file;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // A key missing from the bundle reads as 0.
            long total = msg.getData().getLong("totalSize");
            long size = msg.getData().getLong("downloadSize");
            if (this.listener != null) {
                this.listener.onProgress(total, size);
            }
        } else if (msg.what == 2) {
            if (this.listener != null) {
                this.listener.onFileFound(this.file);
            }
        } else if (msg.what == 3 && this.listener != null) {
            this.listener.onStart();
        }
    }
}
