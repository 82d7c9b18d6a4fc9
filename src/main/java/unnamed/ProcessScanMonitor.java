/*
 * Holds listener lists for a scan's progress, finish and data-change events, plus a
 * ScanProgressHandler that the work is posted to. dispatchCallbacks wraps each non-null listener
 * in its own what=1 message whose arg1 marks its kind, and the handler decides what to do with it.
 * Static getters expose the lists and the handler to helper classes. The default progress and
 * finish callbacks are objects built around this monitor.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public class ProcessScanMonitor {
    public final Handler handler = new ScanProgressHandler(this);
    /**
     * The three lists start with capacity 2 and are reached from other classes through the static
     * getters below.
     */
    public final ArrayList<ScanListener> progressListeners = new ArrayList<>(2);
    public final ArrayList<FinishListener> finishListeners = new ArrayList<>(2);
    public final ArrayList<DataChangeListener> dataListeners = new ArrayList<>(2);
    /**
     * Default callbacks bound to this monitor; they are plain public fields, so they can be
     * replaced.
     */
    public ScanListener progressCallback = new ScanEventForwarder(this);
    public FinishListener finishCallback = new ClearStateListener(this);

    public ProcessScanMonitor() {
        new ScanDataChangeListener(this);
    }

    public interface ScanListener {
        void onDataUpdate(int trashType, long length, long checkedLength);

        void onFinish(boolean cancelled);

        void onProgressUpdate(int current, int total);

        void onStart();
    }

    public interface FinishListener {
        void onFinish(boolean cancelled);

        void onStart();
    }

    public interface DataChangeListener {
        void onDataChanged();
    }

    public static ArrayList getProgressListeners(ProcessScanMonitor x0) {
        return x0.progressListeners;
    }

    public static ArrayList getFinishListeners(ProcessScanMonitor x0) {
        return x0.finishListeners;
    }

    public static ArrayList getDataListeners(ProcessScanMonitor x0) {
        return x0.dataListeners;
    }

    public static Handler getHandler(ProcessScanMonitor x0) {
        return x0.handler;
    }



    public void dispatchCallbacks(ScanListener progressListener, FinishListener finishCallback, DataChangeListener dataChangeCallback) {
        // Messages are enqueued in the order progress, finish, data change, and a single handler
        // processes them in that order.
        Message startMsg = handler.obtainMessage(1);
        if (progressListener != null) {
            // The arg1 codes are 2 for a progress listener, 3 for a finish callback and 1 for a
            // data-change callback.
            startMsg.arg1 = 2;
            startMsg.obj = progressListener;
            handler.sendMessage(startMsg);
        }
        if (finishCallback != null) {
            Message finishMsg = handler.obtainMessage(1);
            finishMsg.arg1 = 3;
            finishMsg.obj = finishCallback;
            handler.sendMessage(finishMsg);
        }
        if (dataChangeCallback != null) {
            Message dataMsg = handler.obtainMessage(1);
            dataMsg.arg1 = 1;
            dataMsg.obj = dataChangeCallback;
            handler.sendMessage(dataMsg);
        }
    }



}
