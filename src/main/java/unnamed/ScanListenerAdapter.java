package unnamed;

import com.dratetor.cleandroid.sdk.i.processclear.AppPackageInfo;

/**
 * Forwards scan events from the process scanner to the controller's optional scan callback and
 * progress listener. Each listener is checked for null on every event, so either may be set or
 * cleared between events. Start resets the controller's found size, and finish asks the controller
 * to rescan its state before notifying.
 */
public class ScanListenerAdapter extends ScanListener {
    public final ProcessClearController2 controller;

    @Override
    public void onScanStart() {
        Logger.info("scan onStart");
        // The found size is reset before any listener hears about the start, so counts begin at 0.
        ProcessClearController2.setFoundSize(this.controller, 0);
        if (ProcessClearController2.getScanCallback(this.controller) != null) {
            ProcessClearController2.getScanCallback(this.controller).onStart();
        }

        if (ProcessClearController2.getProgressListener(this.controller) != null) {
            ProcessClearController2.getProgressListener(this.controller).onScanStart();
        }

    }

    @Override
    public void onScanFinished(int count, int totalMem, int clearMem) {
        Logger.info("scan onFinished count=" + count + " totalMem=" + totalMem + " clearMem=" + clearMem);
        ProcessClearController2.rescanAll(this.controller);
        if (ProcessClearController2.getScanCallback(this.controller) != null) {
            // The scan callback always gets 0, while the progress listener receives the real count
            // and memory figures.
            ProcessClearController2.getScanCallback(this.controller).onFinished(0);
        }

        if (ProcessClearController2.getProgressListener(this.controller) != null) {
            ProcessClearController2.getProgressListener(this.controller).onScanFinished(count, totalMem, clearMem);
        }

    }

    @Override
    public void onScanProgress(AppPackageInfo pkgInfo, int scanIndex, int scanTotal) {
        Logger.info("scan onProgress name" + pkgInfo.packageName + "scanIndex:" + scanIndex + "scanTotal:" + scanTotal);
        // Items are dispatched through the controller only when a scan callback is present.
        if (ProcessClearController2.getScanCallback(this.controller) != null) {
            ProcessClearController2.dispatchItem(this.controller, pkgInfo);
        }

        if (ProcessClearController2.getProgressListener(this.controller) != null) {
            // The listener gets the controller's own scan progress and cleared memory, not the
            // scanner's index and total.
            ProcessClearController2.getProgressListener(this.controller).onScanProgress(pkgInfo, ProcessClearController2.getProcessClear(this.controller).scanProgress, ProcessClearController2.getProcessClear(this.controller).clearedMemory);
        }

    }

    public ScanListenerAdapter(ProcessClearController2 controller) {
        this.controller = controller;
    }
}
