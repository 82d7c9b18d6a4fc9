package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the auth guide's worker thread; message 1 takes the next queued auth code and requests
 * it.
 */
public class WorkerHandler extends Handler {

    public WorkerHandler(WorkerThread thread) {
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        Integer authCode;
        synchronized (AuthGuideManager.getLock()) {
            authCode = AuthGuideManager.pendingQueue == null ? null : AuthGuideManager.pendingQueue.poll();
        }
        if (authCode != null && AuthGuideManager.getSharedInstance() != null) {
            AuthGuideManager.getSharedInstance().requestAuthForUi(authCode);
        }
    }
}
