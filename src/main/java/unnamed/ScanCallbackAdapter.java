/*
 * Task callback that hands each found ApkEntry to CleanupScanTask.publishResult together with the
 * owner controller's task. Start, progress, single-task end and finish events are ignored.
 */
package unnamed;

public class ScanCallbackAdapter implements TaskCallback {
    public final ScanController owner;

    public ScanCallbackAdapter(ScanController scanController) {
        owner = scanController;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onItemFound(ApkEntry apkEntry) {
        // owner.task is read on each call, so if the controller replaces its task, the new one is
        // used from then on.
        CleanupScanTask.publishResult(this.owner.task, apkEntry);
    }

    @Override
    public void onProgress(int i, int i2, String str) {
    }

    @Override
    public void onSingleTaskEnd(int i) {
    }

    @Override
    public void onFinished(int i) {
    }
}
