/*
 * Runs a staged storage cleanup scan and forwards its progress and found items to listener2.
 * runCleanup refreshes cache settings, resets counters and filter lists, runs executeScan, reports
 * completion, then releases resources and clears caches. executeScan starts the RequestHost cache
 * pass, may start a background ScanWorker thread, then runs TaskManager and DiskScanner in turn,
 * reporting each enabled option id as its stage ends. The three listener objects built in the
 * constructor hold this task and use the static accessors to update counters, publish progress and
 * store items under the shared lock. Stages are skipped once isCancelled reports true.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.dratetor.cleandroid.sdk.i.plugins.IStatistician;
import com.dratetor.mobileclean.opti.utils.dex.StorageDeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CleanupScanTask extends BaseTask2 {
    /**
     * Denominator passed to onProgress; publishProgress caps the numerator at 950, so the reported
     * value stays below this default until the task finishes.
     */
    public volatile int maxProgress = 1000;
    /**
     * The three counters are written by the listeners through the static setters and summed by
     * publishProgress; resetCounters zeroes them before each scan.
     */
    public int cleanedCount;
    public int scannedCount;
    public int skippedCount;

    /**
     * storeResult holds this monitor so items from concurrent stages reach listener2 one at a
     * time; getLock exposes it to the listeners.
     */
    public final Object lock = new Object();

    public PathFilter cacheStore;
    public CleanWhitelist resultRecorder;
    public List<String> ignoredPaths;
    public List<StorageDeviceUtils.StorageDevice> storageDevices;
    public ArrayList<String> scanPaths;
    public DirCacheManager progressListener = null;

    /**
     * Set through setScanTask; executeScan's wait loop treats null as already finished.
     */
    public ScanTask scanTask = null;

    public RequestHost cacheTask;
    public TaskManager residualTask;
    public DiskScanner systemTask;

    public final ScanCallback cacheCallback; // 缓存路径 扫描回调
    /**
     * Each callback is created once in the constructor and handed to its stage's configure call in
     * executeScan.
     */
    public final ScanCallback residualCallback;
    public final ScanCallback systemCallback;


    public CleanupScanTask(Context context) {
        super(context);
        cacheCallback = new CacheTaskListener(this);
        residualCallback = new TaskListener(this);
        systemCallback = new SystemTaskListener(this);
    }

    /**
     * The static accessors let the listener classes read and change this task's state; each setter
     * returns the value it stored.
     */
    public static Object getLock(CleanupScanTask task) {
        return task.lock;
    }

    public static int setScannedCount(CleanupScanTask task, int scannedCount) {
        task.scannedCount = scannedCount;
        return scannedCount;
    }

    public static int setSkippedCount(CleanupScanTask task, int skippedCount) {
        task.skippedCount = skippedCount;
        return skippedCount;
    }

    public static CleanWhitelist getResultRecorder(CleanupScanTask task) {
        return task.resultRecorder;
    }

    public static int setCleanedCount(CleanupScanTask task, int cleanedCount) {
        task.cleanedCount = cleanedCount;
        return cleanedCount;
    }

    public static ScanTask getScanTask(CleanupScanTask task) {
        return task.scanTask;
    }

    public static PathFilter getCacheStore(CleanupScanTask task) {
        return task.cacheStore;
    }

    public static void reportProgress(CleanupScanTask task, String path) {
        task.publishProgress(path);
    }

    public static void dispatchResult(CleanupScanTask task, ApkEntry ae) {
        task.storeResult(ae);
    }

    public static ScanTask setScanTask(CleanupScanTask task, ScanTask scanTask) {
        task.scanTask = scanTask;
        return scanTask;
    }

    /**
     * Must run before executeScan, because each stage is built with cacheStore, resultRecorder and
     * ignoredPaths; it also reloads the filter's lists.
     */
    public final void resetCounters() {
        cleanedCount = 0;
        scannedCount = 0;
        skippedCount = 0;
        cacheStore = PathFilter.getInstance(context);
        cacheStore.reloadLists();
        resultRecorder = new CleanWhitelist(context);
        ignoredPaths = ApkInfoUtils.getApkPaths(context);
    }

    /**
     * Dereferences resultRecorder without a null check, so resetCounters must have run first; then
     * stops the disk scanner's APK scan and drops the ignored-path list.
     */
    public final void releaseResources() {
        resultRecorder.reloadRules();
        if (null != systemTask) {
            systemTask.stopApkScan();
        }
        try {
            if (null != ignoredPaths) {
                ignoredPaths.clear();
                ignoredPaths = null;
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Order matters: settings are refreshed before startTask, state is reset before the scan, and
     * cleanup runs only after notifyFinished has reported.
     */
    public void runCleanup() {
        System.currentTimeMillis();
        CacheSettings.enabled = CacheSettings.isEnabled(context);
        if (CacheSettings.enabled) {
            CacheSettings.init();
            CacheSettings.flush();
        }
        startTask();
        resetCounters();
        executeScan();
        // Passes true only when the scan was not cancelled.
        notifyFinished(!isCancelled());

        releaseResources();
        new CacheCleaner(context).clean(null, null, false);

        AppChannel.setAutoStart(true);
        AppChannel.setSafeMode(true);

        ArrayOps.clearCache(context);

        // scanPaths is filled in executeScan; the statistic is logged at most once, on the first
        // storage path that holds the marker file.
        if (null != scanPaths){
            for(String scanPath: scanPaths) {
                File cacheFile = new File(scanPath + File.separator + DebugFlags.markerFileName);
                if (cacheFile.exists()) {
                    IStatistician statistician = AppChannel.getInstance().getStatistician();
                    if (null != statistician) {
                        statistician.log(5, 1);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Stages run in a fixed order: the cache pass runs first and may still be running while the
     * residual and system stages execute; then the method waits for it and for any ScanWorker
     * task.
     */
    public final void executeScan() {
        System.currentTimeMillis();
        // Start time for the 40-second cap on the final wait loop.
        long costTime = System.currentTimeMillis();
        cacheTask = new RequestHost(context, cacheStore, resultRecorder);
        cacheTask.configure(taskType, options, cacheCallback);
        cacheTask.setIgnoredPaths(ignoredPaths);
        cacheTask.execute();


        System.currentTimeMillis();
        // Clears mountPoints on the callback before reading the storage paths from it.
        callback.mountPoints = null;
        scanPaths = callback.getStoragePaths();
        storageDevices = StorageDeviceUtils.getStorageDevices(context);

        DirCacheManager obsManager = progressListener;
        if (null != obsManager) {
            obsManager.ensureLoaded();
        }

        // The same session object is shared by the background worker and the residual stage.
        ScanSession paths = new ScanSession(context);
        runInBackground(paths, scanPaths);

        residualTask = new TaskManager(context, cacheStore, resultRecorder);
        residualTask.setProgressListener(obsManager);

        residualTask.configure(taskType, options, residualCallback);
        residualTask.start(storageDevices, scanPaths, ignoredPaths, paths);
        residualTask.init();

        System.currentTimeMillis();
        systemTask = new DiskScanner(context);
        systemTask.configure(taskType, options, systemCallback);
        // The disk scanner takes the residual stage's results and sharedList, so the residual
        // stage must be started and initialised first.
        systemTask.configure(storageDevices, scanPaths, residualTask.getScanResults(), residualTask.sharedList, resultRecorder);
        systemTask.setProtectChecker(callback);
        systemTask.initScan();
        residualTask.setDiskScanner(systemTask);
        if (!isCancelled()) {
            System.currentTimeMillis();
            residualTask.run();
            if (isTaskEnabled(options, 323)) {
                listener2.onSingleTaskEnd(323);
            }

            if (isTaskEnabled(options, 33)) {
                listener2.onSingleTaskEnd(33);
            }

            System.currentTimeMillis();
            if (!isCancelled()) {
                systemTask.runScan();
                if (isTaskEnabled(options, 34)) {
                    listener2.onSingleTaskEnd(34);
                }
                if (isTaskEnabled(options, 35)) {
                    listener2.onSingleTaskEnd(35);
                }
                if (isTaskEnabled(options, 36)) {
                    listener2.onSingleTaskEnd(36);
                }

                // 等待缓存扫描结束，最多 40 秒
                while (true) {
                    // Polls every 100 ms; for example, with no ScanWorker task and the cache pass
                    // ending at 12 s, the loop exits at about 12.1 s, otherwise it stops at 40 s;
                    // on cancel it returns without reporting option 32.
                    ScanTask currentScanTask = scanTask;
                    if ((null == currentScanTask || currentScanTask.finished) && cacheTask.finished
                            || System.currentTimeMillis() - costTime >= 40000) {
                        break;
                    }
                    if (isCancelled()) {
                        return;
                    }
                    SystemClock.sleep(100);
                }

                // After a timeout, anything still running is cancelled before option 32 is
                // reported as ended.
                if (!cacheTask.finished) {
                    cacheTask.cancel();
                }

                if ((null != scanTask && !scanTask.finished)) {
                    scanTask.cancel();
                }
                if (isTaskEnabled(options, 32)) {
                    listener2.onSingleTaskEnd(32);
                }
            }

        }
    }

    public void setProgressListener(DirCacheManager obsManager) {
        this.progressListener = obsManager;
    }

    /**
     * Starts the worker only when AppChannel allows scanning and option 32 is enabled; the thread
     * is not joined here.
     */
    public final void runInBackground(ScanSession paths, ArrayList<String> scanPaths2) {
        if (AppChannel.isScanAllowed()) {
            if (isTaskEnabled(options, 32)) {
                Thread aT = new Thread(new ScanWorker(CleanupScanTask.this, paths, scanPaths2));
                aT.start();
            }
        }
    }

    public final void publishProgress(String tmpPath) {
        // 进度最多到 950
        int progress = cleanedCount + scannedCount + skippedCount;
        if (progress > 950) {
            progress = 950;
        }

        listener2.onProgress(progress, maxProgress, tmpPath);
    }

    /**
     * Refreshes the item's state from cacheStore and recomputes its enabled flag before handing it
     * to listener2.
     */
    public final void storeResult(ApkEntry ae) {
        synchronized (lock) {
            PathFilter.refreshItemState(ae, cacheStore);

            ae.updateEnabled();

            listener2.onTaskItem(ae);
        }
    }

    /**
     * Cancels whichever stages have been created before the base class cancel.
     */
    @Override
    public void cancel() {
        if (null != cacheTask) {
            cacheTask.cancel();
        }

        if (null != residualTask) {
            residualTask.cancel();
        }

        if (null != systemTask) {
            systemTask.cancel();
        }
        super.cancel();
    }

    /**
     * Example: options {32, 34} enable 32, 322 and 34, but not 33; an empty array enables nothing.
     */
    public static boolean isTaskEnabled(int[] options, int taskType) {
        // 默认支持全部
        if (null == options) {
            return true;
        }

        for (int option : options) {
            if (option == taskType) {
                return true;
            }

            // 32 同时包含子选项 322
            if (32 == option) {
                if (322 == taskType) {
                    return true;
                }
            }
        }
        return false;
    }
}
