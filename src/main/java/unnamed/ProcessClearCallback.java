/*
 * Relays progress of a process clear from the ICallbackClear interface to the
 * ProcessCleanManager's listener, logging each event with the manager's task id. Each onProgress
 * reports one item, adds its cache value to the manager's clear-done figure and advances its
 * progress count. onFinished reports the final figures and then resets the manager.
 */
package unnamed;

import com.dratetor.cleandroid.sdk.i.processclear.ICallbackClear;

public class ProcessClearCallback implements ICallbackClear {

    public final ProcessCleanManager clearTask;

    public ProcessClearCallback(ProcessCleanManager cleanManager) {
        this.clearTask = cleanManager;
    }

    @Override
    public void onFinished(int i) {
        Logger.info("onFinished mClearPackageCallback process clear mClearing=" + ProcessCleanManager.sClearing + " mHasPkgClearTask=" + ProcessCleanManager.isPkgClearing(clearTask) + " mId=" + ProcessCleanManager.getTaskId(clearTask));
        if (ProcessCleanManager.getClearListener(clearTask) != null) {
            // Passes the finishing value i with the manager's scanProgress and clearedMemory
            // fields.
            ProcessCleanManager.getClearListener(clearTask).onProgress(i, clearTask.scanProgress, clearTask.clearedMemory);
        }

        // The reset runs whether or not a listener is set.
        ProcessCleanManager.resetState(clearTask);

    }

    @Override
    public void onProgress(int totalCount, int currentIndex, String pkg, int cache) {
        Logger.info("onProgress mClearPackageCallback process clear item=" + pkg + " memory=" + cache + " mId=" + ProcessCleanManager.getTaskId(clearTask));

        if (ProcessCleanManager.getClearListener(clearTask) != null) {
            // The progress value sent is the one read before this item is counted, because
            // incrementClearProgress runs afterwards.
            ProcessCleanManager.getClearListener(clearTask).onFileFound(1, pkg, cache, ProcessCleanManager.getClearProgress(clearTask), ProcessCleanManager.getClearTotal(clearTask));
        }

        ProcessCleanManager.setClearDone(clearTask, ProcessCleanManager.getClearDone(clearTask) + cache);
        ProcessCleanManager.incrementClearProgress(clearTask);
    }

    @Override
    public void onStart() {
        Logger.info("onStart mClearPackageCallback process clear mId=" + ProcessCleanManager.getTaskId(this.clearTask));

    }
}
