package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.dratetor.cleandroid.sdk.ResultSummaryInfo;
import com.dratetor.cleandroid.sdk.TrashClearSDKHelper;
import com.dratetor.cleandroid.sdk.i.processclear.ICallbackScan2;
import com.dratetor.cleandroid.sdk.i.trashclear.TrashCategory;
import com.dratetor.cleandroid.sdk.i.trashclear.TrashInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The junk clean module: one scan of the storage trash (TrashClearSDKHelper) together with the
 * running apps (ProcessClearController2, trash type 31), and the clean of what is selected. Its
 * events reach the UI through the ProcessScanMonitor's listeners on the main thread. One instance
 * serves the whole process, so a finished scan can be shown again by a new page.
 */
public class ProcessClearController {
    /** Results older than this are scanned again. */
    public static final long CACHE_TIME = 5 * 60 * 1000L;

    public static ProcessClearController instance;
    /** 0 while no scan has been cancelled. */
    public static int scanState = 0;

    /** The log tag of the owner. */
    public final String context;
    public final Context appContext;
    public final ProcessScanMonitor scanMonitor;
    public final TrashClearSDKHelper trashClear;
    public final ProcessClearController2 trashHelper;
    public final TrashCategory processCategory = new TrashCategory(31);
    public ProcessScanMonitor.ScanListener scanListener;
    public ProcessScanMonitor.FinishListener finishListener;
    public ProcessScanMonitor.DataChangeListener dataListener;
    public volatile boolean scanning;
    public volatile boolean clearing;
    public volatile boolean scanFinished;
    public volatile boolean trashDone;
    public volatile boolean processDone;
    public long finishTime;
    public long processFoundSize;

    protected ProcessClearController(Context context, String tag) {
        this.context = tag;
        this.appContext = context == null ? null : context.getApplicationContext();
        if (appContext == null) {
            scanMonitor = null;
            trashClear = null;
            trashHelper = null;
            return;
        }
        scanMonitor = new ProcessScanMonitor();
        trashClear = new TrashClearSDKHelper(appContext);
        trashHelper = new ProcessClearController2(appContext, tag);
        trashHelper.setProgressListener(new ProcessScanObserver(this));
        trashHelper.setCallback(new ICallbackScan2() {
            @Override
            public void onStart() {
                processFoundSize = 0;
            }

            @Override
            public void onFoundJunk(long totalSize, long size, TrashInfo info) {
                processFoundSize = totalSize;
                scanMonitor.progressCallback.onDataUpdate(2, totalSize, size);
            }

            @Override
            public void onFinished(int result) {
            }
        }, null);
        processCategory.trashInfoList = new ArrayList<>();
    }

    public static synchronized ProcessClearController newInstance(Context context, String tag) {
        if (instance == null) {
            instance = new ProcessClearController(context, tag);
        }
        return instance;
    }

    public static ProcessScanMonitor getScanMonitor(ProcessClearController controller) {
        return controller.scanMonitor;
    }

    public static ProcessClearController2 getTrashHelper(ProcessClearController controller) {
        return controller.trashHelper;
    }

    public static void setScanning(ProcessClearController controller, boolean scanning) {
        controller.scanning = scanning;
    }

    public static void setScanFinished(ProcessClearController controller, boolean finished) {
        controller.scanFinished = finished;
    }

    /** The storage part of the scan ended. */
    public static void finishScan(ProcessClearController controller) {
        controller.trashDone = true;
        controller.checkFinished();
    }

    /** The running-app part of the scan ended. */
    public static void finishClear(ProcessClearController controller) {
        controller.processDone = true;
        controller.checkFinished();
    }

    /**
     * Takes the running apps found as trash type 31.
     */
    public static void notifyResults(ProcessClearController controller, List<TrashInfo> list, boolean append) {
        synchronized (controller.processCategory) {
            if (!append) {
                controller.processCategory.trashInfoList.clear();
            }
            if (list != null) {
                controller.processCategory.trashInfoList.addAll(list);
            }
            controller.recount(controller.processCategory);
        }
    }

    /**
     * Replaces the listeners registered before (a page registers its own each time it opens).
     */
    public void registerCallbacks(ProcessScanMonitor.ScanListener scan, ProcessScanMonitor.FinishListener finish, ProcessScanMonitor.DataChangeListener data) {
        Handler handler = ProcessScanMonitor.getHandler(scanMonitor);
        Object[] old = {dataListener, scanListener, finishListener};
        for (int i = 0; i < old.length; i++) {
            if (old[i] != null) {
                Message message = handler.obtainMessage(2);
                message.arg1 = i + 1;
                message.obj = old[i];
                handler.sendMessage(message);
            }
        }
        scanListener = scan;
        finishListener = finish;
        dataListener = data;
        scanMonitor.dispatchCallbacks(scan, finish, data);
    }

    /**
     * 0 idle, 1 scanning, 2 cleaning.
     */
    public int getState() {
        return scanning ? 1 : clearing ? 2 : 0;
    }

    public boolean isScanning() {
        return scanning;
    }

    public boolean isScanFinished() {
        return scanFinished;
    }

    /**
     * True when the results of the last scan are too old to be shown again.
     */
    public boolean hasCache() {
        return scanFinished && SystemClock.elapsedRealtime() - finishTime > CACHE_TIME;
    }

    /**
     * The storage roots with their top folders, shown while a scan runs.
     */
    public List<String> getScanPathList() {
        List<String> paths = new ArrayList<>();
        for (String root : trashClear.getScanPathList()) {
            paths.add(root);
            String[] names = new File(root).list();
            if (names != null) {
                for (String name : names) {
                    paths.add(root + File.separator + name);
                }
            }
        }
        return paths;
    }

    public void startScan() {
        if (scanning) {
            return;
        }
        scanning = true;
        scanFinished = false;
        trashDone = false;
        processDone = false;
        scanState = 0;
        synchronized (processCategory) {
            processCategory.trashInfoList.clear();
            recount(processCategory);
        }
        scanMonitor.progressCallback.onStart();
        trashClear.setType(TrashClearSDKHelper.TYPE_ONEKEY, null);
        trashClear.setCallback(new TrashScanCallback(this), null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                trashClear.scan();
            }
        }, "trash-scan").start();
        trashHelper.startScan(true);
    }

    public final synchronized void checkFinished() {
        if (scanning && trashDone && processDone) {
            scanning = false;
            scanFinished = true;
            finishTime = SystemClock.elapsedRealtime();
            scanMonitor.progressCallback.onFinish(scanState != 0);
        }
    }

    public ResultSummaryInfo getSummary(int scanType) {
        ResultSummaryInfo info = trashClear.getResultInfo();
        synchronized (processCategory) {
            info.count += processCategory.count;
            info.size += processCategory.size;
            info.selectedCount += processCategory.selectedCount;
            info.selectedSize += processCategory.selectedSize;
        }
        return info;
    }

    /**
     * @param type      12 one-key clean, 13 deep clean
     * @param trashType the trash type, 31 for the running apps
     */
    public TrashCategory getCategory(int type, int trashType) {
        if (trashType == 31) {
            return processCategory;
        }
        return trashClear.getCategory(trashType);
    }

    /**
     * Every item found, of every trash type.
     */
    public List<TrashInfo> getTrashList(int categoryType, int scanType) {
        List<TrashInfo> list = new ArrayList<>();
        for (TrashCategory category : trashClear.getCategoryList()) {
            list.addAll(category.trashInfoList);
        }
        synchronized (processCategory) {
            list.addAll(processCategory.trashInfoList);
        }
        return list;
    }

    /**
     * The selected items of list that are on the user's whitelist, which a clean must not touch
     * without asking.
     */
    public List<TrashInfo> filter(List<TrashInfo> list) {
        List<TrashInfo> kept = new ArrayList<>();
        if (list != null) {
            for (TrashInfo info : list) {
                if (info.isSelected && info.isInWhiteList) {
                    kept.add(info);
                }
            }
        }
        return kept;
    }

    /**
     * Cleans the selected storage trash and stops the selected running apps, on a worker thread.
     */
    public void clear(int scanType, int trashType) {
        if (clearing) {
            return;
        }
        clearing = true;
        scanMonitor.finishCallback.onStart();
        final List<TrashInfo> processes = new ArrayList<>();
        synchronized (processCategory) {
            for (TrashInfo info : processCategory.trashInfoList) {
                if (info.isSelected) {
                    processes.add(info);
                }
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                trashClear.setCallback(null, null);
                trashClear.clear();
                if (!processes.isEmpty()) {
                    trashHelper.clearSelected(processes);
                    synchronized (processCategory) {
                        processCategory.trashInfoList.removeAll(processes);
                        recount(processCategory);
                    }
                }
                clearing = false;
                scanMonitor.finishCallback.onFinish(false);
            }
        }, "trash-clear").start();
    }

    /**
     * Recounts a category after the user changed its selection.
     */
    public void updateCategory(TrashCategory category) {
        if (category == null) {
            return;
        }
        if (category.type == 31) {
            synchronized (processCategory) {
                for (TrashInfo info : processCategory.trashInfoList) {
                    trashHelper.onItemChecked(info);
                }
                recount(processCategory);
            }
        } else {
            trashClear.updateCategory(category);
        }
    }

    /**
     * Recounts the category of an item after the user changed its selection.
     */
    public void updateItem(TrashInfo info) {
        if (info == null) {
            return;
        }
        if (info.type == 31) {
            trashHelper.onItemChecked(info);
            synchronized (processCategory) {
                recount(processCategory);
            }
            return;
        }
        for (TrashCategory category : trashClear.getCategoryList()) {
            trashClear.updateCategory(category);
        }
    }

    public final void recount(TrashCategory category) {
        long size = 0;
        long selectedCount = 0;
        long selectedSize = 0;
        for (TrashInfo info : category.trashInfoList) {
            size += info.size;
            if (info.isSelected) {
                selectedCount++;
                selectedSize += info.size;
            }
        }
        category.count = category.trashInfoList.size();
        category.size = size;
        category.selectedCount = selectedCount;
        category.selectedSize = selectedSize;
        category.isSelectedAll = category.count > 0 && selectedCount == category.count;
    }
}
