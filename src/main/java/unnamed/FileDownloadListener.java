/*
 * Passes each found file, with the host task's context, to ActivityResultHandler.installApk; start
 * and progress events are ignored.
 */
package unnamed;

import java.io.File;

public class FileDownloadListener implements FileCleanCallback {

    public final DownloadTask host;

    public FileDownloadListener(DownloadTask host) {
        this.host = host;
    }

    @Override
    public void onFileFound(File file) {
        ActivityResultHandler.installApk(host.context, file);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(long total, long done) {

    }
}
