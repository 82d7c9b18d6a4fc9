/*
 * Relays the start and finish of a clear operation to the owning ProcessScanMonitor's handler as
 * messages, both tagged with arg1 3.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

public class ClearStateListener implements ProcessScanMonitor.FinishListener {
    public final ProcessScanMonitor owner;

    public ClearStateListener(ProcessScanMonitor processScanMonitor) {
        this.owner = processScanMonitor;
    }

    @Override
    public void onStart() {
        Logger.debug("onStart clear", new Object[0]);
        Message message = ProcessScanMonitor.getHandler(this.owner).obtainMessage(3);
        message.arg1 = 3;
        ProcessScanMonitor.getHandler(this.owner).sendMessage(message);
    }

    @Override
    public void onFinish(boolean isCanceled) {
        Logger.debug("onFinish clear:" + isCanceled, new Object[0]);
        // Finish uses what 6 and carries the cancel flag in the message bundle under isCanceled;
        // getData creates the bundle when the message has none.
        Message message = ProcessScanMonitor.getHandler(this.owner).obtainMessage(6);
        Bundle data = message.getData();
        data.putBoolean("isCanceled", isCanceled);
        message.setData(data);
        message.arg1 = 3;
        ProcessScanMonitor.getHandler(this.owner).sendMessage(message);
    }
}
