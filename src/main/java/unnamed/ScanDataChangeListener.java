/*
 * Forwards data-change events to the ProcessScanMonitor handler as a message with what 7, so the
 * change is handled on that handler's thread.
 */
package unnamed;

import android.os.Message;

public class ScanDataChangeListener implements ProcessScanMonitor.DataChangeListener {
    public final ProcessScanMonitor mManager;

    public ScanDataChangeListener(ProcessScanMonitor processScanMonitor) {
        this.mManager = processScanMonitor;
    }

    @Override
    public void onDataChanged() {
        Message obtainMessage = ProcessScanMonitor.getHandler(this.mManager).obtainMessage(7);
        ProcessScanMonitor.getHandler(this.mManager).sendMessage(obtainMessage);
    }
}
