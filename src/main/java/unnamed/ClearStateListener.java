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
        Message obtainMessage = ProcessScanMonitor.getHandler(this.owner).obtainMessage(3);
        obtainMessage.arg1 = 3;
        ProcessScanMonitor.getHandler(this.owner).sendMessage(obtainMessage);
    }

    @Override
    public void onFinish(boolean z) {
        Logger.debug("onFinish clear:" + z, new Object[0]);
        Message obtainMessage = ProcessScanMonitor.getHandler(this.owner).obtainMessage(6);
        Bundle data = obtainMessage.getData();
        data.putBoolean("isCanceled", z);
        obtainMessage.setData(data);
        obtainMessage.arg1 = 3;
        ProcessScanMonitor.getHandler(this.owner).sendMessage(obtainMessage);
    }
}
