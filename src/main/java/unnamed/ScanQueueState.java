/*
 * Holds a queue of packages awaiting processing plus total, processed and error counters; both
 * constructors ignore their arguments, so the queue starts null and the counters at zero.
 */
package unnamed;

import com.dratetor.cleandroid.sdk.i.processclear.AppPackageInfo;

import java.util.concurrent.LinkedBlockingQueue;

public class ScanQueueState {
    public LinkedBlockingQueue<AppPackageInfo> pendingPackages;
    public int totalCount;
    public int processedCount;
    public int errorCount;

    public ScanQueueState(ScanQueueOwner owner, ScanQueueAccess access) {
        this(owner);
    }

    public ScanQueueState(ScanQueueOwner owner) {}
}
