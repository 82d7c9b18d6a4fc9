/*
 * Drives one process scan and clear cycle over a ProcessCleanManager and keeps the resulting
 * TrashInfo items in processTrashList. startScan creates and initialises the manager on first use,
 * then scanImpl empties the list and the TrashCache and starts a scan with defaultListener;
 * scanned packages reach buildItemForUi through dispatchItem, and addTrashItem appends items and
 * reports running totals to scanCallback. clearItems splits the chosen items into pid and
 * package-name lists, prunes them from the list and the cache through tempDataToCacheData, then
 * asks the manager to clear with killCallback. Clear progress and completion are posted as
 * Messages to a handler on the main looper, and only while the clearing flag is set.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.dratetor.cleandroid.sdk.i.processclear.AppPackageInfo;
import com.dratetor.cleandroid.sdk.i.processclear.ICallbackClear;
import com.dratetor.cleandroid.sdk.i.processclear.ICallbackScan2;
import com.dratetor.cleandroid.sdk.i.trashclear.TrashCategory;
import com.dratetor.cleandroid.sdk.i.trashclear.TrashInfo;
import com.dratetor.cleandroid.sdk.utils.SystemUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ProcessClearController2
{
    public static boolean debugMode = false;
    /**
     * Bound to the main looper, so the progress and finish Messages sent by the notify methods are
     * handled on the main thread.
     */
    public final Handler handler;
    public TrashCache cacheData;
    public ProcessCleanManager processClear;
    public final ScanListener defaultListener;
    public final ClearResultCallback killCallback;
    public final Context context;
    public PackageManager packageManager;
    public boolean scanning;
    /**
     * True from the clear call until the first finish report; both notify methods drop events
     * while it is false.
     */
    public boolean clearing;
    /**
     * final and edited in place by scanImpl, addTrashItem and tempDataToCacheData, so any
     * reference taken to it sees each change.
     */
    public final List<TrashInfo> processTrashList;
    public ICallbackScan2 scanCallback;
    public ICallbackClear clearCallback;
    public ScanListener progressListener;
    /**
     * Recomputed by each clearItems call over the whole input list, selected or not; totalSize
     * sums each size cast to int.
     */
    public int clearedCount;
    public int totalSize;
    /**
     * Passed unchanged to both scan and clear on the manager.
     */
    public int killMode;
    /**
     * addTrashItem only adds to this total; setFoundSize is the one place that sets it directly,
     * and scanImpl does not reset it.
     */
    public int foundSize;
    public boolean clearMemoryEnabled;
    public String tag;
    /**
     * Set by the constructor when the platform's Manifest.permission class declares
     * REAL_GET_TASKS; while true, buildItemForUi builds no memory items.
     */
    public boolean hasRealGetTasks;

    public ProcessClearController2(final Context context, final String tag) {
        this.processClear = null;
        this.packageManager = null;
        this.processTrashList = new ArrayList<TrashInfo>();
        this.clearedCount = 0;
        this.totalSize = 0;
        this.killMode = 2;
        this.handler = new ProgressMessageHandler(this, Looper.getMainLooper());
        this.foundSize = 0;
        this.defaultListener = new ScanListenerAdapter(this);
        this.killCallback = new ClearResultAdapter(this);
        this.context = context;
        this.tag = tag;
        this.packageManager = context.getPackageManager();
        try {
            // Reflection only tests for the field's presence; a NoSuchFieldException leaves
            // hasRealGetTasks false.
            Manifest.permission.class.getDeclaredField("REAL_GET_TASKS");
            this.hasRealGetTasks = true;
        }
        catch (NoSuchFieldException e) {
            Logger.debug("has not REAL_GET_TASKS field, let go", new Object[0]);
        }
    }

    // Accessors used by the listener, callback and handler classes.
    public static ICallbackClear getClearCallback(final ProcessClearController2 controller) {
        return controller.clearCallback;
    }

    public static ICallbackScan2 getScanCallback(final ProcessClearController2 controller) {
        return controller.scanCallback;
    }

    public static ScanListener getProgressListener(final ProcessClearController2 controller) {
        return controller.progressListener;
    }

    public static ProcessCleanManager getProcessClear(final ProcessClearController2 controller) {
        return controller.processClear;
    }

    public static void rescanAll(final ProcessClearController2 controller) {
        controller.scanAll();
    }

    public static boolean isScanning(final ProcessClearController2 controller) {
        return controller.scanning;
    }

    public final void scanAll() {
        // A null list gives tempDataToCacheData an empty ignore set, so every item is kept,
        // re-sorted and written back to the cache.
        this.tempDataToCacheData((List<TrashInfo>)null);
    }

    public static int setFoundSize(final ProcessClearController2 controller, final int foundSize) {
        // Returns the assigned value so the call can be used inside an expression.
        controller.foundSize = foundSize;
        return foundSize;
    }

    /**
     * Starts a fresh scan unless one is already running. If force is false and supportsKill is
     * false, the cached list is copied back and onFinished(0) is reported without scanning. Any
     * exception reports onFinished(-1).
     */
    public final void scanImpl(final boolean force) {
        Logger.info("scanImpl: force? " + force);
        try {
            if (null != this.processClear) {
                // A scan already in progress is left running and no scan callback fires.
                if (this.processClear.isScanning()) {
                    Logger.info("process scanning...");
                }
                else {
                	if (this.supportsKill() || force) {
                        Logger.info("scanImpl reset cache");
                        if (this.processTrashList != null) {
                            // The list and the cache are both emptied before scanning, so items
                            // from an earlier scan cannot mix with the new ones.
                            this.processTrashList.clear();
                        }
                        this.getCacheData().reset();
                        this.processClear.scan(this.killMode, this.defaultListener);
                    }
                    else {
                        Logger.debug("use cache, do not need to scan", new Object[0]);
                        if (null != this.processTrashList) {
                            this.processTrashList.clear();
                            final List<TrashInfo> trashList = this.getTrashList();
                            if (null != trashList) {
                                this.processTrashList.addAll(trashList);
                            }
                        }
                        if (null != this.scanCallback) {
                            this.scanCallback.onFinished(0);
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            Logger.error(ex);
            ICallbackScan2 scanCallback;
            if ((scanCallback = this.scanCallback) != null) {
                scanCallback.onFinished(-1);
            }
        }
    }

    public List<TrashInfo> getTrashList() {
        Logger.verbose("getTrashList");
        TrashCategory category;
        // Returns null when the cache has no category or the category has no list, so callers must
        // check for null.
        if ((category = this.getCacheData().getCategory()) != null && category.trashInfoList != null) {
            return category.trashInfoList;
        }
        return null;
    }

    // Always true, so every scan request starts a fresh scan.
    public final boolean supportsKill() {
        return true;
    }

    public final void initProcessClear() {
        Logger.info("initProcessClear");
        // Runs once; later calls keep the existing manager.
        if (this.processClear == null) {
            this.processClear = new ProcessCleanManager();
            if (this.processClear != null) {
                // An empty tag is replaced by "unknown" both in the field and in the init call.
                if (TextUtils.isEmpty(this.tag)) {
                    this.tag = "unknown";
                }
                this.processClear.init(this.context.getApplicationContext(), this.tag);
                // The kill_process_by_flag option is set after init, once for each new manager.
                this.processClear.setOption("kill_process_by_flag", "on");
            }
        }
    }

    public static void dispatchItem(final ProcessClearController2 controller, final AppPackageInfo appPackageInfo) {
        controller.buildItemForUi(appPackageInfo);
    }

    public static void dispatchProgress(final ProcessClearController2 controller, final String packageName, final int index, final int total, final int memory, final int type) {
        controller.notifyClearProgress(packageName, index, total, memory, type);
    }

    public static void dispatchFinished(final ProcessClearController2 controller, final boolean cancelled, final int count, final int memory) {
        controller.notifyClearFinished(cancelled, count, memory);
    }

    /**
     * Turns one scanned package into zero, one or two items: a process item, plus a pid-based
     * memory item when memoryItem is true. For clearType 2, flags 6 and 7 and system core objects
     * (processType 1) get no process item. clearType 3 yields only the memory item. Other types
     * add the process item when shouldSelect says so or when the flag is neither 1 nor 6.
     */
    public final void buildItemForUi(final AppPackageInfo appPackageInfo) {
        Logger.debug("buildItemForUi name=" + appPackageInfo.packageName, new Object[0]);
        if (appPackageInfo == null) {
            return;
        }
        final boolean isClearMemory = this.isClearMemory();
        // clearMemoryEnabled keeps the value seen for the last package processed.
        this.clearMemoryEnabled = isClearMemory;
        // withMemoryItem is true only when memory clearing is on, REAL_GET_TASKS is absent and at
        // least one clearable pid exists. isClearMemory returns false here, so withMemoryItem stays
        // false unless it is overridden.
        final boolean withMemoryItem = isClearMemory && !this.hasRealGetTasks && appPackageInfo.clearablePids != null && appPackageInfo.clearablePids.length > 0;
        final int clearType = appPackageInfo.getClearType();
        final int processType = ProcessCleanManager.getProcessType(appPackageInfo);
        if (clearType == 2) {
            if (appPackageInfo.flag != 6 && appPackageInfo.flag != 7) {
                if (processType == 1) {
                    Logger.info("ignore system core object：" + appPackageInfo.packageName);
                }
                else {
                    this.addTrashItem(appPackageInfo, clearType, processType, false, withMemoryItem);
                }
                if (withMemoryItem) {
                    this.addTrashItem(appPackageInfo, clearType, processType, true, withMemoryItem);
                }
                return;
            }
            // Flags 6 and 7 under clearType 2 produce no items at all, not even a memory item.
            Logger.info("skip user or super whitelist:" + appPackageInfo.packageName + " clearType:" + clearType + " flag:" + appPackageInfo.flag);
        }
        else if (clearType == 3) {
            if (withMemoryItem) {
                this.addTrashItem(appPackageInfo, clearType, processType, true, withMemoryItem);
            }
        }
        else if (ProcessCleanManager.shouldSelect(this.context, appPackageInfo, clearType)) {
            this.addTrashItem(appPackageInfo, clearType, processType, false, withMemoryItem);
            if (withMemoryItem) {
                this.addTrashItem(appPackageInfo, clearType, processType, true, withMemoryItem);
            }
        }
        else {
            // Example: clearType 1 with flag 6 and shouldSelect false gets no process item; with
            // flag 4 it gets one, which addTrashItem marks unselected because shouldSelect already
            // returned false.
            if (appPackageInfo.flag != 1 && appPackageInfo.flag != 6) {
                this.addTrashItem(appPackageInfo, clearType, processType, false, withMemoryItem);
            }
            if (withMemoryItem) {
                this.addTrashItem(appPackageInfo, clearType, processType, true, withMemoryItem);
            }
        }
    }

    /**
     * memoryItem selects the memory item. withMemoryItem says a memory item is also being built for
     * this package, so the process item's size leaves out the clearable part.
     */
    public final void addTrashItem(final AppPackageInfo appPackageInfo, final int clearType, final int processType, final boolean memoryItem, final boolean withMemoryItem) {
        final TrashInfo trashInfo = new TrashInfo();
        // Every item built here has type 31; the memory and process variants differ in dataType,
        // size and bundle keys.
        trashInfo.type = 31;
        trashInfo.packageName = appPackageInfo.packageName;
        trashInfo.desc = SystemUtils.getAppName(trashInfo.packageName, this.packageManager);
        if (memoryItem) {
            if (appPackageInfo.clearMemory <= 0) {
                Logger.warn("addCacheProcess Fail processInfo.clearMemory <= 0" + appPackageInfo.packageName);
                // A memory item with no clearable memory is dropped before it is counted or added.
                return;
            }
            trashInfo.dataType = 0;
            // The memory item's size is clearMemory unscaled, while the process item's size is
            // usedMemory multiplied by 1024.
            trashInfo.size = appPackageInfo.clearMemory;
            final Boolean saved = SelectionStore.getInstance(this.context).getSelection(appPackageInfo.packageName, clearType);
            // A missing saved choice means selected; a saved false keeps the item unselected.
            trashInfo.isSelected = (saved == null || saved);
            // clr_pids later makes clearItems kill this item by pid rather than by package name.
            trashInfo.bundle.putIntArray("clr_pids", appPackageInfo.clearablePids);
            trashInfo.clearAdvice = "cache";
        }
        else {
            trashInfo.dataType = appPackageInfo.flag;
            if (withMemoryItem) {
                // Example: usedMemory 5000 and clearMemory 2000 give keptMemory 3000 and size
                // 3072000; if clearMemory is 5000 or more, keptMemory is not positive and the full
                // 5120000 is used.
                final int keptMemory = appPackageInfo.usedMemory - appPackageInfo.clearMemory;
                if (keptMemory > 0) {
                    trashInfo.size = keptMemory * 1024;
                }
                else {
                    trashInfo.size = appPackageInfo.usedMemory * 1024;
                }
            }
            else {
                trashInfo.size = appPackageInfo.usedMemory * 1024;
            }
            trashInfo.clearType = clearType;
            if (trashInfo.bundle != null) {
                // s_usr_white is true exactly when processType is 1.
                trashInfo.bundle.putBoolean("s_usr_white", processType == 1);
            }
            // a_clear is written only when the package's importance flag is true; a false flag
            // leaves the key out.
            final boolean important = appPackageInfo.bundle.getBoolean("importance");
            if (important) {
                trashInfo.bundle.putBoolean("a_clear", important);
            }
            final int killFlag = appPackageInfo.bundle.getInt("killFlag", 0);
            // killFlag 0 means absent, so only a non-zero flag is copied onto the item.
            if (killFlag != 0) {
                Logger.info("add process kill flag, package:" + appPackageInfo.packageName + ", killflag:" + killFlag);
                trashInfo.bundle.putInt("killFlag", killFlag);
            }
            trashInfo.isSelected = ProcessCleanManager.shouldSelect(this.context, appPackageInfo, clearType);
        }
        if (trashInfo.isSelected && this.scanCallback != null) {
            // Only selected items are added to foundSize, each size cast to int; unselected ones
            // are listed but not reported.
            this.foundSize += (int)trashInfo.size;
            try {
                this.scanCallback.onFoundJunk(this.foundSize, trashInfo.size, null);
            }
            catch (Throwable t) {
                // A failing callback is only printed, so the item is still added below.
                t.printStackTrace();
            }
        }
        this.processTrashList.add(trashInfo);
    }

    public boolean isClearMemory() {
        return false;
    }

    public void setProgressListener(final ScanListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setCallback(final ICallbackScan2 scanCallback, final ICallbackClear clearCallback) {
        Logger.info("setCallback");
        // A null argument or the same callback leaves the stored one in place, so a callback
        // cannot be removed through this method.
        if (scanCallback != null && this.scanCallback != scanCallback) {
            this.scanCallback = scanCallback;
        }
        if (clearCallback != null && this.clearCallback != clearCallback) {
            this.clearCallback = clearCallback;
        }
    }

    public void startScan(final boolean force) {
        Logger.info("onStart scan");
        // The manager is created lazily, and scanImpl runs only when one exists.
        if (this.processClear == null) {
            this.initProcessClear();
        }
        if (this.processClear != null) {
            this.scanImpl(force);
        }
    }

    public boolean clearSelected(final List<TrashInfo> list) {
        // false means only selected items are cleared and, for a non-empty list, the cache expiry
        // time is set.
        return this.clearItems(list, false);
    }

    /**
     * Clears the selected items of list, or all of them when refreshAfterKilled is true.
     * clearedCount and totalSize cover every entry, selected or not. Items carrying "clr_pids" are killed by pid and the rest
     * by package name. Returns false for a null list, a missing manager or a failing clear call.
     */
    public boolean clearItems(final List<TrashInfo> list, final boolean refreshAfterKilled) {
        Logger.info("clear refreshAfterKilled=" + refreshAfterKilled);
        if (list != null && !list.isEmpty() && !refreshAfterKilled) {
            // The expiry is set before the manager check, so it happens even when the method then
            // returns false.
            this.getCacheData().setCacheExpiredTime();
        }
        // Both counters are reset on every call, including calls that return false.
        this.clearedCount = 0;
        this.totalSize = 0;
        if (null == list) {
            return false;
        }
        if (this.processClear == null) {
            return false;
        }
        this.clearing = true;
        final ArrayList<String> packageNames = new ArrayList<String>();
        final ArrayList<String> pids = new ArrayList<String>();
        final ArrayList<TrashInfo> selectedItems = new ArrayList<TrashInfo>();
        boolean hasPidItem = false;
        final Iterator<TrashInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            // Example: three items of sizes 100, 200 and 300 with one unselected give clearedCount
            // 3 and totalSize 600.
            ++this.clearedCount;
            this.totalSize += (int)iterator.next().size;
        }
        for (final TrashInfo trashInfo : list) {
            if (!trashInfo.isSelected && !refreshAfterKilled) {
                Logger.info("add remain by name=" + trashInfo.packageName);
            }
            else {
                final int[] intArray = trashInfo.bundle.getIntArray("clr_pids");
                if (null != intArray && intArray.length > 0) {
                    Logger.info("add clear by id name=" + trashInfo.packageName + " entryList=" + intArray + " procmemSize=" + trashInfo.size);
                    // Each pid is added as its decimal string, and the item also goes into
                    // selectedItems so it is pruned from the list.
                    for (int length = intArray.length, i = 0; i < length; ++i) {
                        pids.add(String.valueOf(intArray[i]));
                    }
                    selectedItems.add(trashInfo);
                    hasPidItem = true;
                }
                else {
                    Logger.info("add clear by name=" + trashInfo.packageName + " entryList=" + intArray + " procmemSize=" + trashInfo.size);
                    // Items without a non-empty clr_pids array are passed to the manager by
                    // package name instead.
                    packageNames.add(trashInfo.packageName);
                    selectedItems.add(trashInfo);
                }
            }
        }
        // The items are removed from processTrashList and the cache before the clear call, so
        // readers already see them gone. When refreshAfterKilled is true, the whole input list is
        // removed if any pid item was seen; otherwise each package's entries are removed one
        // package at a time.
        if (!refreshAfterKilled) {
            Logger.info("clear update temp data");
            this.tempDataToCacheData(selectedItems);
        }
        else {
            if (hasPidItem) {
                Logger.info("clear remove piditem");
                this.tempDataToCacheData(list);
            }
            else if (null != list) {
                for (final TrashInfo trashInfo2 : list) {
                    final List<TrashInfo> removeList = this.getRemoveList(trashInfo2.packageName);
                    if (removeList != null) {
                        Logger.info("clear remove package name=" + trashInfo2.packageName + " size=" + removeList.size());
                        this.tempDataToCacheData(removeList);
                    }
                }
            }
        }
        try {
            if (null != this.processClear) {
                Logger.info("clear pkg=" + packageNames.size() + " pid=" + pids.size());
                // A true result means only that the clear call returned without throwing.
                this.processClear.clear(this.killMode, pids, packageNames, this.killCallback, refreshAfterKilled);
            }
            return true;
        }
        catch (Exception ex) {
            Logger.error("beginKillProcess" + ex.getMessage());
            return false;
        }
    }

    public final void tempDataToCacheData(final List<TrashInfo> list) {
        Logger.debug("tempDataToCacheData, mProcessTrashTempList: " + this.processTrashList, new Object[0]);
        final ArrayList<TrashInfo> list2 = new ArrayList<TrashInfo>();
        final ArrayList<TrashInfo> list3 = new ArrayList<TrashInfo>();
        // With an empty processTrashList nothing is written, so the cache keeps its previous list.
        if (this.processTrashList != null && !this.processTrashList.isEmpty()) {
            final HashSet<String> set = new HashSet<String>();
            if (list != null && !list.isEmpty()) {
                for (final TrashInfo trashInfo : list) {
                    // The key joins clearAdvice, clearType, packageName and dataType; for example
                    // "cache", 2, "a.b" and 0 give "cache2a.b0", and any current item with that
                    // key is dropped.
                    set.add("" + trashInfo.clearAdvice + trashInfo.clearType + trashInfo.packageName + trashInfo.dataType);
                }
            }
            Logger.debug("ignorePkg :" + set, new Object[0]);
            for (final TrashInfo trashInfo2 : this.processTrashList) {
                if (!set.contains("" + trashInfo2.clearAdvice + trashInfo2.clearType + trashInfo2.packageName + trashInfo2.dataType)) {
                    if (trashInfo2.isSelected) {
                        list2.add(trashInfo2);
                    }
                    else {
                        list3.add(trashInfo2);
                    }
                }
                else {
                    Logger.info("tempDataToCacheData ignore name=" + trashInfo2.packageName);
                }
            }
            try {
                // Selected and unselected items are sorted separately with TrashSizeComparator,
                // then joined so every selected item comes before every unselected one.
                Collections.sort(list2, new TrashSizeComparator(this));
                Collections.sort(list3, new TrashSizeComparator(this));
                list2.addAll(list3);
                // processTrashList is final, so it is emptied and refilled in place; the cache
                // receives list2 itself.
                this.processTrashList.clear();
                this.processTrashList.addAll(list2);
                Logger.info("tempDataToCacheData will setList");
                final Iterator<TrashInfo> iterator3 = list2.iterator();
                while (iterator3.hasNext()) {
                    Logger.info("tempDataToCacheData setitem=" + iterator3.next().packageName);
                }
                this.getCacheData().setTrashList(list2);
            }
            catch (Exception ex) {
                // A failure here is only logged; if setTrashList throws, processTrashList has
                // already been replaced while the cache has not.
                Logger.error(ex);
            }
        }
    }

    public TrashCache getCacheData() {
        Logger.info("getProcessClearCacheData");
        if (null == this.cacheData) {
            // Fetched from TrashCache.getInstance on first use and kept for later calls.
            this.cacheData = TrashCache.getInstance();
        }
        return this.cacheData;
    }

    public final List<TrashInfo> getRemoveList(final String packageName) {
        Logger.info("getRemoveList name=" + packageName);
        if (this.processTrashList == null || this.processTrashList.isEmpty()) {
            // An empty processTrashList gives null, while a list with no match gives an empty
            // list, which clearItems still passes on.
            return null;
        }
        final ArrayList<TrashInfo> list = new ArrayList<TrashInfo>();
        for (final TrashInfo trashInfo : this.processTrashList) {
            // Matches on packageName alone, so items of every clear type for that package are
            // returned.
            if (trashInfo.packageName.equals(packageName)) {
                Logger.info("getRemoveList ignorename=" + trashInfo.packageName);
                list.add(trashInfo);
            }
        }
        return list;
    }

    public void cancelClear2() {
        Logger.info("cancelClear() mProcessClear=" + this.processClear);
        if (null != this.processClear) {
            try {
                // Errors are logged and swallowed; clearing is not reset here, so a later finish
                // report still goes through.
                this.processClear.cancelClear();
            }
            catch (Exception ex) {
                Logger.error("cancelKillProcess" + ex.getMessage());
            }
        }
    }

    /**
     * Only the first finish report after a clear starts is forwarded, because clearing is reset
     * here. what is 3 when cancelled and 2 otherwise; arg1 carries memory and arg2 carries count.
     */
    public final void notifyClearFinished(final boolean cancelled, final int count, final int memory) {
        Logger.info("notifyClearFinished clearCount=" + count + " cancel=" + cancelled);
        if (this.clearing) {
            final Message message = new Message();
            message.what = cancelled ? 3 : 2;
            message.arg1 = memory;
            message.arg2 = count;
            this.handler.sendMessage(message);
            this.clearing = false;
        }
    }

    /**
     * Progress is forwarded only while a clear is running. memory and type are not passed on.
     */
    public final void notifyClearProgress(final String packageName, final int index, final int total, final int memory, final int type) {
        Logger.info("notifyClearProgress packageName=" + packageName);
        if (this.clearing) {
            final Message message = new Message();
            // Message 4 carries the package name in obj, the index in arg1 and the total in arg2.
            message.what = 4;
            message.obj = packageName;
            message.arg1 = index;
            message.arg2 = total;
            this.handler.sendMessage(message);
        }
    }

    public void onItemChecked(final TrashInfo trashInfo) {
        if (trashInfo == null) {
            return;
        }
        try {
            // The choice is saved before the list is updated, and a failing save is ignored.
            SelectionStore.getInstance(this.context).saveSelection(trashInfo.packageName, trashInfo.clearType, trashInfo.isSelected);
        }
        catch (Exception ex) {}
        boolean found = false;
        if (this.processTrashList != null) {
            final Iterator<TrashInfo> iterator = this.processTrashList.iterator();
            while (true) {
            	Object data = null;
                if (!iterator.hasNext()) {
                    break;
                }
                data = iterator.next();
                // Only the first entry matching both packageName and clearType is updated; later
                // matches keep their old selection.
                if (((TrashInfo)data).packageName.equals(trashInfo.packageName)) {
                    if (((TrashInfo)data).clearType != trashInfo.clearType) {
                        continue;
                    }
                    Logger.info("onItemChecked mProcessList " + ((TrashInfo)data).packageName);
                    ((TrashInfo)data).isSelected = trashInfo.isSelected;
                    found = true;
                    break;
                }
            }
        }
        return;
    }
}
