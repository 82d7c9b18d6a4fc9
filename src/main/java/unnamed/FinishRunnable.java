/*
 * Runnable that, when run, tells the listener held by a ProcessScanNotifier that the item at the
 * stored index has finished.
 */
package unnamed;

public class FinishRunnable implements Runnable {
    public final ProcessScanNotifier owner;
   public final int index;

    public FinishRunnable(ProcessScanNotifier owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public void run() {
        ProcessScanNotifier.getListener(this.owner).onFinished(this.index);
    }
}
