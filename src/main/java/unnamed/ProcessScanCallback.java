package unnamed;

import com.dratetor.cleandroid.sdk.i.processclear.AppPackageInfo;
import com.dratetor.cleandroid.sdk.i.processclear.ICallbackScan;

/**
 * Receives the process cleaner's scan events for a ProcessCleanManager: counts the apps and their
 * memory, queues the clearable packages, and tells the manager's scan listener.
 */
public class ProcessScanCallback implements ICallbackScan {
    public final ProcessCleanManager manager;

    public ProcessScanCallback(ProcessCleanManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStart() {
        Logger.info("process scan onStart id=" + ProcessCleanManager.getTaskId(manager));
    }

    @Override
    public void onProgress(int index, int total, AppPackageInfo info) {
        ProcessCleanManager.incrementScanCount(manager);
        // scanProgress sums the memory of every app, clearedMemory that of the clearable ones.
        manager.scanProgress += info.usedMemory;
        if (ProcessCleanManager.addPackageIfSelected(manager, info, manager.scanType)) {
            manager.clearedMemory += info.usedMemory;
        }
        if (ProcessCleanManager.getScanListener(manager) != null) {
            ProcessCleanManager.getScanListener(manager).onScanProgress(info, index, total);
        }
    }

    @Override
    public void onFinished(int result) {
        Logger.info("process scan onFinished count=" + ProcessCleanManager.getScanCount(manager));
        ProcessCleanManager.setScanning(manager, false);
        if (ProcessCleanManager.getScanListener(manager) != null) {
            ProcessCleanManager.getScanListener(manager).onScanFinished(ProcessCleanManager.getScanCount(manager), manager.scanProgress, manager.clearedMemory);
        }
    }
}
