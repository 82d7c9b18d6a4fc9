/*
 * Turns each scan-engine callback into a message for the monitor's Handler, so the handling runs
 * on that handler's thread. The message codes are 3 for start, 4 for data updates, 5 for progress
 * and 6 for finish, and every message carries arg1 = 2.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

/**
 * 将扫描引擎的回调转换为消息，发送给 ProcessScanMonitor 的 Handler。
 */
public class ScanEventForwarder implements ProcessScanMonitor.ScanListener {

    public final ProcessScanMonitor controller;

    public ScanEventForwarder(ProcessScanMonitor controller) {
        this.controller = controller;
    }

    @Override
    public void onDataUpdate(int trashType, final long length, long checkedLength) {
        Logger.verbose("onDataUpdate scan checkedLength:" + checkedLength + " length:" + length);
        Message message = ProcessScanMonitor.getHandler(controller).obtainMessage(4);
        // getData creates an empty Bundle when the message has none, so keys can be added to it
        // directly.
        Bundle b = message.getData();
        b.putInt("trashType", trashType);
        b.putLong("length", length);
        b.putLong("checkedLength", checkedLength);
        message.setData(b);
        message.arg1 = 2;
        ProcessScanMonitor.getHandler(controller).sendMessage(message);
    }

    @Override
    public void onFinish(boolean isCanceled) {
        Logger.debug("onFinish scan:" + isCanceled);
        Message message = ProcessScanMonitor.getHandler(controller).obtainMessage(6);
        Bundle b = message.getData();
        b.putBoolean("isCanceled", isCanceled);
        message.setData(b);
        message.arg1 = 2;
        ProcessScanMonitor.getHandler(controller).sendMessage(message);
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
        Message message = ProcessScanMonitor.getHandler(controller).obtainMessage(5);
        Bundle b = message.getData();
        b.putInt("progress", progress);
        // The total is stored under the key max rather than total.
        b.putInt("max", total);
        message.setData(b);
        message.arg1 = 2;
        ProcessScanMonitor.getHandler(controller).sendMessage(message);
    }

    @Override
    public void onStart() {
        Logger.debug("onStart scan");
        Message message = ProcessScanMonitor.getHandler(controller).obtainMessage(3);
        // The start message carries no Bundle, so only its what code and arg1 tell it apart.
        message.arg1 = 2;
        ProcessScanMonitor.getHandler(controller).sendMessage(message);
    }

}
