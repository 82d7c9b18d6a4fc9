/*
 * Receives process-clear events for a ProcessCleanManager and mirrors them into the manager's
 * state. Each progress event is logged, reported to the manager's clear listener if one is set,
 * added to the freed total and counted. On finish, the callback clears the static sClearing flag.
 * Unless a package clear is still running, it then reports the result code with the scan progress
 * and the freed total, and resets the manager.
 */
package unnamed;

import com.dratetor.cleandroid.sdk.i.processclear.ICallbackClear;

public class ProcessClearCallback2 implements ICallbackClear {

    public final ProcessCleanManager owner;

    public ProcessClearCallback2(ProcessCleanManager owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        Logger.info("onStart mClearProcCallback process clear mId=" + ProcessCleanManager.getTaskId(this.owner));
    }

    @Override
    public void onProgress(int step, int idx, String label, int cost) {
        Logger.info("onProgress mClearProcCallback process clear item="
                + label + " memory=" + cost + " mId=" + ProcessCleanManager.getTaskId(this.owner));

        // The listener receives the progress counter and scan count as they stand before this item
        // is counted.
        if (ProcessCleanManager.getClearListener(this.owner) != null) {
            ProcessCleanManager.getClearListener(this.owner).onFileFound(0, label,
                    cost, ProcessCleanManager.getClearProgress(this.owner), ProcessCleanManager.getScanCount(this.owner));
        }
        // Costs accumulate; for example, items costing 120 and 80 leave the done total at 200 for
        // onFinished.
        ProcessCleanManager.setClearDone(this.owner,
                ProcessCleanManager.getClearDone(this.owner) + cost);
        ProcessCleanManager.incrementClearProgress(this.owner);
    }

    @Override
    public void onFinished(int code) {
        Logger.info("onFinished mClearProcCallback process clear mClearing="
                + ProcessCleanManager.sClearing
                + " mHasPkgClearTask=" + ProcessCleanManager.isPkgClearing(owner)
                + " mId=" + ProcessCleanManager.getTaskId(this.owner)
                + " rtcode=" + code);

        // Cleared before the branch, so the flag is false even when the report below is skipped.
        ProcessCleanManager.sClearing = false;

        // The final report and reset happen only when no package clear is pending. Otherwise the
        // accumulated totals are left in place.
        if (!ProcessCleanManager.isPkgClearing(this.owner)) {
            if (ProcessCleanManager.getClearListener(this.owner) != null) {
                ProcessCleanManager.getClearListener(this.owner).onProgress(code,
                        this.owner.scanProgress,
                        ProcessCleanManager.getClearDone(this.owner));
            }
            ProcessCleanManager.resetState(this.owner);
        } else {
            Logger.warn("has not pkg clear task");
        }
    }

}
