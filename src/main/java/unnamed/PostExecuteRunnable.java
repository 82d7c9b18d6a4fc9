package unnamed;

import com.valtaza.mobile.wx.WXCleanActivity;

/**
 * A WXCleanActivity size task's result, handed on 500 ms after it finished: counts the item as
 * scanned, adds its size to the header's total, keeps the files it found for the detail pages, and
 * shows its size.
 */
public class PostExecuteRunnable implements Runnable {
    public final WXCleanActivity activity;
    public final WXCleanActivity.SizeTask task;
    public final Long size;

    public PostExecuteRunnable(WXCleanActivity activity, WXCleanActivity.SizeTask task, Long size) {
        this.activity = activity;
        this.task = task;
        this.size = size;
    }

    @Override
    public void run() {
        activity.finishedCount++;
        activity.totalSize += size;
        activity.showTotalSize(activity.totalSize);
        if (task.item.realmFileObjects != null) {
            activity.dataManager.saveAll(task.item.realmFileObjects);
        }
        activity.notifyItemSized(size, task.position, task.item);
    }
}
