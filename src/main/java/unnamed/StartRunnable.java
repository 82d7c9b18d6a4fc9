/*
 * Runnable that calls onStart on the owning notifier's listener when run.
 */
package unnamed;

public class StartRunnable implements Runnable {
    public final ProcessScanNotifier owner;

    public StartRunnable(ProcessScanNotifier processScanNotifier) {
        this.owner = processScanNotifier;
    }

    @Override
    public void run() {
        ProcessScanNotifier.getListener(this.owner).onStart();
    }
}
