/*
 * Relays scan events to its CleanupScanTask. Each found item is published right away. Progress is
 * scaled to a count of 0–400 under the task's lock, and finishing sets it to the full 400. Start
 * and single-task-end events are ignored.
 */
package unnamed;

public class TaskListener implements CleanListener {

    public final CleanupScanTask owner;

    public TaskListener(CleanupScanTask owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }


    @Override
    public void onTaskItem(ApkEntry testEntry) {
        CleanupScanTask.publishResult(owner,testEntry);
    }

    @Override
    public void onFinished(int status) {
        synchronized (CleanupScanTask.getLock(owner)) {
            CleanupScanTask.setScannedCount(owner,400);
        }
    }

    @Override
    public void onProgress(int scanned, int inst, String name) {
        synchronized (CleanupScanTask.getLock(owner)) {
            // For example, 30 scanned of 120 gives 400 × 30 / 120 = 100. When inst is 0 the count
            // is left as it was, but the name is still forwarded.
            if (inst > 0)
                CleanupScanTask.setScannedCount(owner, 400 * scanned / inst);
            CleanupScanTask.forwardProgress(owner, name);
        }
    }


    @Override
    public void onSingleTaskEnd(int code) {

    }
}
