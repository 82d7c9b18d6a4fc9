/*
 * Receives trash scan events from the clear SDK on behalf of a ProcessClearController. Start and
 * progress are logged under the owner's context tag. Progress and found-junk sizes go to the
 * owner's scan monitor callback, and the end of all tasks marks the scan finished and calls
 * finishScan. The onFoundJunk overload that takes a type, and onSingleTaskEnd, do nothing.
 */
package unnamed;

import com.dratetor.cleandroid.sdk.i.IClear;
import com.dratetor.cleandroid.sdk.i.trashclear.TrashInfo;

public class TrashScanCallback implements IClear.ICallbackScan {
    public final ProcessClearController owner;

    public TrashScanCallback(ProcessClearController controller) {
        owner = controller;
    }

    @Override // com.dratetor.cleandroid.sdk.i.IClear.ICallbackScan
    public void onFoundJunk(int type, long totalSize, long checkedSize, TrashInfo info) {
    }

    @Override // com.dratetor.cleandroid.sdk.i.IClear.ICallbackScan
    public void onAllTaskEnd(boolean directory) {
        Logger.tag(owner.context).debug("onFinish TrashScan:"+directory);
        ProcessClearController.setScanFinished(owner, true);
        ProcessClearController.finishScan(owner);
        if (ProcessClearController.scanState == 0) {

        }
    }

    @Override // com.dratetor.cleandroid.sdk.i.IClear.ICallbackScan
    public void onFoundJunk(long totalSize, long checkedSize, TrashInfo info) {
        // Forwards the running total and checked sizes under fixed category 1; the TrashInfo is
        // not passed on.
        ProcessClearController.getScanMonitor(owner).progressCallback.onDataUpdate(1, totalSize, checkedSize);
    }

    @Override // com.dratetor.cleandroid.sdk.i.IClear.ICallbackScan
    public void onSingleTaskEnd(int type, long totalSize, long checkedSize) {
    }

    @Override // com.dratetor.cleandroid.sdk.i.IClear.ICallbackScan
    public void onStart() {
        Logger.tag(owner.context).debug("onStart TrashScan");
    }

    @Override // com.dratetor.cleandroid.sdk.i.IClear.ICallbackScan
    public void onProgressUpdate(int j, int max, String str) {
        StringBuilder text = new StringBuilder();
        text.append("onProgressUpdate TrashScan progress:");
        text.append(j);
        text.append(" max:");
        text.append(max);
        Logger.tag(owner.context).verbose(text.toString());
        // Passes the same current and max values that the log line shows.
        ProcessClearController.getScanMonitor(owner).progressCallback.onProgressUpdate(j, max);
    }
}
