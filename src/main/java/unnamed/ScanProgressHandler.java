/*
 * Relays scan events to the listener lists held by a ProcessScanMonitor, running each callback on
 * the main thread. Only a weak reference to the monitor is kept, so messages that arrive after it
 * is collected are dropped. A what of 1 adds and 2 removes the listener in msg.obj, with arg1
 * choosing the data (1), progress (2) or finish (3) list. Events 3 to 6 go to progress listeners
 * when arg1 is 2; otherwise start and finish go to finish listeners while data and progress
 * updates are dropped. Event 7 notifies data listeners.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class ScanProgressHandler extends Handler {
    public final WeakReference<ProcessScanMonitor> taskRef;

    public ScanProgressHandler(ProcessScanMonitor task) {
        // The main looper makes every add, remove and callback run on the main thread, one message
        // at a time.
        super(Looper.getMainLooper());
        this.taskRef = new WeakReference<>(task);
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        ProcessScanMonitor task = this.taskRef.get();
        if (task == null) {
            return;
        }
        // A shared index for the indexed loops in cases 3 and 6. Each path uses it for at most one
        // loop, so it is never reset.
        int i = 0;
        switch (msg.what) {
            case 1:
                switch (msg.arg1) {
                    case 1:
                        // msg.obj must match the listener type selected by arg1, or the cast
                        // throws ClassCastException.
                        ProcessScanMonitor.getDataListeners(task).add((ProcessScanMonitor.DataChangeListener) msg.obj);
                        return;
                    case 2:
                        ProcessScanMonitor.getProgressListeners(task).add((ProcessScanMonitor.ScanListener) msg.obj);
                        return;
                    case 3:
                        ProcessScanMonitor.getFinishListeners(task).add((ProcessScanMonitor.FinishListener) msg.obj);
                        return;
                    default:
                        return;
                }
            case 2:
                switch (msg.arg1) {
                    case 1:
                        ProcessScanMonitor.getDataListeners(task).remove(msg.obj);
                        return;
                    case 2:
                        ProcessScanMonitor.getProgressListeners(task).remove(msg.obj);
                        return;
                    case 3:
                        ProcessScanMonitor.getFinishListeners(task).remove(msg.obj);
                        return;
                    default:
                        return;
                }
            case 3:
                // arg1 2 targets progress listeners, and any other value falls through to the
                // finish listeners.
                if (2 == msg.arg1) {
                    ArrayList<ProcessScanMonitor.ScanListener> listeners = ProcessScanMonitor.getProgressListeners(task);
                    int length = listeners.size();
                    while (i < length) {
                        ProcessScanMonitor.ScanListener scheduler = listeners.get(i);
                        scheduler.onStart();
                        i++;
                    }
                    return;
                }
                ArrayList<ProcessScanMonitor.FinishListener> listeners2 = ProcessScanMonitor.getFinishListeners(task);
                int length2 = listeners2.size();
                while (i < length2) {
                    ProcessScanMonitor.FinishListener scheduler2 = listeners2.get(i);
                    scheduler2.onStart();
                    i++;
                }
                return;
            case 4:
                Bundle bundle = msg.getData();
                // Missing bundle keys read as 0, so an empty bundle reports zero sizes.
                int trashType = bundle.getInt("trashType");
                long typeSize = bundle.getLong("length");
                long scanSize = bundle.getLong("checkedLength");
                if (2 == msg.arg1) {
                    // A listener added or removed by a later message takes effect only after this
                    // loop ends, because messages are handled one at a time.
                    Iterator<ProcessScanMonitor.ScanListener> it = ProcessScanMonitor.getProgressListeners(task).iterator();
                    while (it.hasNext()) {
                        ProcessScanMonitor.ScanListener l = it.next();
                        l.onDataUpdate(trashType, typeSize, scanSize);
                    }
                    return;
                }
                return;
            case 5:
                Bundle bundle2 = msg.getData();
                int scannedCount = bundle2.getInt("progress");
                int totalCount = bundle2.getInt("max");
                if (2 == msg.arg1) {
                    Iterator<ProcessScanMonitor.ScanListener> it2 = ProcessScanMonitor.getProgressListeners(task).iterator();
                    while (it2.hasNext()) {
                        ProcessScanMonitor.ScanListener listener = it2.next();
                        listener.onProgressUpdate(scannedCount, totalCount);
                    }
                    return;
                }
                return;
            case 6:
                // A missing key reads as false, so the finish is reported as not cancelled.
                boolean cancelled = msg.getData().getBoolean("isCanceled");
                if (2 == msg.arg1) {
                    Iterator<ProcessScanMonitor.ScanListener> it3 = ProcessScanMonitor.getProgressListeners(task).iterator();
                    while (it3.hasNext()) {
                        ProcessScanMonitor.ScanListener listener = it3.next();
                        listener.onFinish(cancelled);
                    }
                    return;
                }
                ArrayList<ProcessScanMonitor.FinishListener> listeners3 = ProcessScanMonitor.getFinishListeners(task);
                int length3 = listeners3.size();
                while (i < length3) {
                    ProcessScanMonitor.FinishListener scheduler3 = listeners3.get(i);
                    scheduler3.onFinish(cancelled);
                    i++;
                }
                return;
            case 7:
                // Data-change listeners are notified whatever arg1 holds.
                Iterator<ProcessScanMonitor.DataChangeListener> it4 = ProcessScanMonitor.getDataListeners(task).iterator();
                while (it4.hasNext()) {
                    ProcessScanMonitor.DataChangeListener listener = it4.next();
                    listener.onDataChanged();
                }
                return;
            default:
                return;
        }
    }
}
