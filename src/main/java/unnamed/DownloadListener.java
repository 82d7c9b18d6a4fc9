/*
 * Callbacks for a download's start, its progress with an ApkEntry, and its finish.
 */
package unnamed;

public interface DownloadListener {

    void onProgress(int i, int i2, ApkEntry apkEntry);

    void onFinished(int i);

    void onStart();
}
