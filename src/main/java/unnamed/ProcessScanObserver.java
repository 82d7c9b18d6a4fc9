/*
 * Scan listener for process clearing that records each app reported during a scan and forwards
 * memory sizes, scaled by 1024, to the controller's scan monitor as update type 2. When the scan
 * finishes it passes the controller's trash list to its result notification, finishes the clear
 * and empties the recorded app list, so the list only holds apps from the scan in progress.
 */
package unnamed;

import com.dratetor.cleandroid.sdk.i.processclear.AppPackageInfo;
import com.dratetor.cleandroid.sdk.i.trashclear.TrashInfo;

import java.util.ArrayList;
import java.util.List;

public class ProcessScanObserver extends ScanListener {
    /**
     * Apps reported since the last onScanFinished.
     */
    public final ArrayList<AppPackageInfo> scannedApps = new ArrayList<>();
    public final ProcessClearController manager;

    public ProcessScanObserver(ProcessClearController manager) {
        this.manager = manager;
    }

    @Override
    public void onScanProgress(AppPackageInfo info, int totalMem, int clearMem) {
        scannedApps.add(info);
        // Sizes are multiplied by 1024, so 2048 becomes 2,097,152. The product is computed in long
        // so large sizes stay exact.
        ProcessClearController.getScanMonitor(manager).progressCallback.onDataUpdate(2, (long) totalMem * 1024, (long) clearMem * 1024);
        Logger.tag(manager.context).verbose("onProgress ProcessScancan mTotalMem=" + SizeFormatter.format((long) (totalMem * 1024)) + " mScanClearMem=" + SizeFormatter.format((long) (clearMem * 1024)));
    }

    @Override
    public void onScanFinished(int count, int totalMem, int clearMem) {
        Logger.tag(manager.context).warn("onFinished ProcessScancan totalMem=" + SizeFormatter.format(totalMem * 1024) + " clearMem=" + SizeFormatter.format(clearMem * 1024) + " count=" +  count);
        // setScanning is called with true before the results are sent.
        ProcessClearController.setScanning(manager, true);
        List<TrashInfo> list = ProcessClearController.getTrashHelper(manager).getTrashList();
        ProcessClearController.notifyResults(manager, list, false);
        ProcessClearController.finishClear(manager);
        this.scannedApps.clear();
    }

    @Override
    public void onScanStart() {
    }
}
