/*
 * Holds one named, categorized download job. The constructor builds a DownloadHandler for this
 * worker, using a "temp" file under the source task's root directory. start() launches a
 * DownloadThread bound to this worker, and stop() interrupts that thread. The static getters
 * expose the fields to other classes.
 */
package unnamed;

public class BackgroundWorker {

    public String name;
    public String category;
    public DownloadHandler store;
    public Thread thread;

    public BackgroundWorker(DownloadTask source, String name, String category, FileCleanCallback l) {
        this.name = name;
        this.category = category;
        store = new DownloadHandler(this, l, ActivityResultHandler.getApkFile(DownloadTask.getRootDir(source), "temp"));
    }

    public static String getName(BackgroundWorker backgroundWorker) {
        return backgroundWorker.name;
    }

    public static DownloadHandler getStore(BackgroundWorker backgroundWorker) {
        return backgroundWorker.store;
    }

    public static String getCategory(BackgroundWorker backgroundWorker) {
        return backgroundWorker.category;
    }

    public void stop() {
        // If stop runs before start, thread is still null; the resulting NullPointerException is
        // caught and printed instead of propagating.
        try {
            thread.interrupt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start() {
        thread = new DownloadThread(this);
        thread.start();
    }
}
