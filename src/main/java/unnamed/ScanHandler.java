package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * The app manager's message thread: every message of an AppScanManager is handled here, one at a
 * time.
 */
public class ScanHandler extends Handler {
    public static HandlerThread thread;
    public final AppScanManager manager;

    public ScanHandler(AppScanManager manager) {
        super(looperThread().getLooper());
        this.manager = manager;
    }

    public static synchronized HandlerThread looperThread() {
        if (thread == null) {
            thread = new HandlerThread("app-scan");
            thread.start();
        }
        return thread;
    }

    @Override
    public void handleMessage(Message msg) {
        AppScanManager.dispatchTo(manager, msg);
    }
}
