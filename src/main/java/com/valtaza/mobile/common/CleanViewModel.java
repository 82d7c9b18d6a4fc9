/*
 * Drives a junk scan and clean screen over a ProcessClearController: it starts a scan or reuses a
 * finished one, turns the module's scan callbacks into LiveData updates, and triggers the clean.
 * The module callbacks only set fields and post message codes to CleanHandler. The handler then
 * runs animateScanNumber (3), recalcScanSize (7), postProgress (4) or finishScan (2) on the thread
 * that built the view model. totalSize, checkedSize, mScanShowSize, progress and isScanning are
 * shared between those callbacks and handler steps. A finished scan ends with recalcScanSize, then
 * 300 ms later finishScan, which builds the category list and posts the summary.
 */
package com.valtaza.mobile.common;

import android.app.Application;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dratetor.cleandroid.sdk.ClearSDKException;
import com.dratetor.cleandroid.sdk.ResultSummaryInfo;
import com.dratetor.cleandroid.sdk.i.IClearModule;
import com.dratetor.cleandroid.sdk.i.trashclear.TrashCategory;
import com.dratetor.cleandroid.sdk.i.trashclear.TrashInfo;
import com.dratetor.cleandroid.sdk.utils.ClearSDKUtils;
import com.sofo.ttclean.R;
import com.valtaza.mobile.entity.GarbageScanInfo;
import com.valtaza.mobile.entity.GarbageSelectInfo;
import com.valtaza.mobile.library.base.BaseViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AutoClearerFactory;
import unnamed.TimeUtil;
import unnamed.Logger;
import unnamed.PrefsStore;
import unnamed.ProcessClearController;
import unnamed.ProcessScanMonitor;
import unnamed.SizeFormatter;

public class CleanViewModel extends BaseViewModel {

    public static final String TAG = "CleanViewModel";
    /**
     * Summary and clean scope passed to the module; with the default of 0, tryClear cancels
     * whenever the module's filter returns any items, because 0 is neither 3 nor 4.
     */
    public int scanType = 0;
    /**
     * Latest length reported by onDataUpdate for trash type 1; finishScan stores it in
     * preferences.
     */
    public long totalSize;
    //check的文件大小
    public long checkedSize;
    //显示的文件大小
    public long mScanShowSize;
    //进度，百分比
    public int progress;
    //扫描标识
    public boolean isScanning = false;
    //是否有缓存
    public boolean hasCache = false;
    /**
     * Set by updateSummary to the selected byte count, or to the selected item count when no bytes
     * are selected; resetState sets it back to 0.
     */
    public long selectedSize;
    //扫描的路径
    public List<String> scanPathList;
    /**
     * Cursor into scanPathList for nextScanPath; resetState leaves it alone, so the path rotation
     * carries on across rescans.
     */
    public int pathIndex = 0;
    //分类，用于展示
    public List<TrashCategory> categories = new ArrayList<>();
    /**
     * Chooses the category set in buildCategories: 2 and 3 each add a fixed list, and any other
     * value leaves categories empty.
     */
    public int mode = 3;
    /**
     * Assigned only after registerCallbacks, so a callback fired during registration would see it
     * null; onDataUpdate and onProgressUpdate check for that.
     */
    public final CleanHandler mHandler;
    /**
     * Live scan state for the UI: startScan posts zeros, then postScanInfo mutates and re-posts
     * the same object.
     */
    public MutableLiveData<GarbageScanInfo> scanInfoLiveData = new MutableLiveData<>();
    /**
     * Final selected size and shown size, posted by updateSummary with isScanFinish set.
     */
    public MutableLiveData<GarbageScanInfo> summaryLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> progressLiveData = new MutableLiveData<>();
    public MutableLiveData<String> toastLiveData = new MutableLiveData<>();
    public MutableLiveData<GarbageSelectInfo> selectLiveData = new MutableLiveData<>();
    /**
     * Scan type used to look up the display categories and the trash list passed to tryClear.
     */
    public int categoryType = 12;
    //扫描过程，发送数据变化
    public final ProcessScanMonitor.ScanListener scanCallback = new ProcessScanMonitor.ScanListener() {
        //扫描过程中的data变化
        @Override
        public void onDataUpdate(int trashType, long length, long checkedLength) {
            Logger.tag(TAG).debug("TrashScanCallback  --> onDataUpdate --> trashType : " + trashType + "  -- length : " + length + " checkedLength : " + checkedLength, new Object[0]);
            // Only trash type 1 feeds the size fields; the first such update flips isScanning and
            // starts the animateScanNumber loop with message 3, which then re-arms itself every
            // 100 ms.
            if (1 != trashType) {
                return;
            }
            totalSize = length;
            checkedSize = checkedLength;
            if (!isScanning) {
                isScanning = true;
                if (mHandler != null) {
                    mHandler.removeMessages(3);
                    mHandler.sendEmptyMessage(3);
                }
            }
        }

        //扫描完毕
        @Override
        public void onFinish(boolean isCanceled) {
            // Clearing isScanning ends the animation loop. Message 7 recomputes the shown size at
            // once and message 2 runs finishScan 300 ms later; each is removed before sending, so
            // only one of each is pending.
            Logger.tag(TAG).debug("TrashScanCallback  --> onFinish : " + isCanceled, new Object[0]);
            isScanning = false;
            scanFinished = true;
            mHandler.removeMessages(7);
            mHandler.sendEmptyMessage(7);
            mHandler.removeMessages(2);
            mHandler.sendEmptyMessageDelayed(2, 300L);
        }

        //扫描进度变化
        @Override
        public void onProgressUpdate(int current, int total) {
            // Percent from the float ratio, truncated: 3 of 40 gives 7.5, stored as 7; the UI is
            // only told once the value passes 1.
            progress = (int) ((current * 1.0F / (total * 1.0F)) * 100.0F);
            if (progress > 1) {
                if (mHandler != null) {
                    mHandler.removeMessages(4);
                    mHandler.sendEmptyMessage(4);
                }
            }
        }

        //开始扫描
        @Override
        public void onStart() {
            Logger.tag(TAG).debug("TrashScanCallback  --> onStart", new Object[0]);
        }
    };
    /**
     * Static, so it outlives this view model within the process and lets checkScanState reuse a
     * finished scan after the screen is recreated; startScan and resetState never clear it.
     */
    public static boolean scanFinished = false;

    public final ProcessScanMonitor.FinishListener clearCallback = new ProcessScanMonitor.FinishListener() {
        //删除的回调
        @Override
        public void onFinish(boolean isCanceled) {
            Logger.tag(TAG).debug("TrashClearCallback  -->  onFinish  :  isCanceled --> " + isCanceled, new Object[0]);
            // Clean completion from the module, reported as state 10002 after clearTrash posted
            // 30002.
            stateLiveData.postValue(10002);
        }

        @Override
        public void onStart() {
            Logger.tag(TAG).debug("TrashClearCallback  -->  onStart", new Object[0]);
        }
    };
    public final ProcessScanMonitor.DataChangeListener expandCallback = new ProcessScanMonitor.DataChangeListener() {
        @Override
        public void onDataChanged() {
            Logger.tag(TAG).debug("TrashClearExpandCallback  --> onDataChanged", new Object[0]);
        }
    };
    public final ProcessClearController trashModule = AutoClearerFactory.create(context, 3, TAG);


    public CleanViewModel(@NonNull Application application) {
        super(application);
        // Registers the scan, clean and data-change listeners before the handler exists; see
        // mHandler.
        trashModule.registerCallbacks(scanCallback, clearCallback, expandCallback);
        mHandler = new CleanHandler(this);
    }

    public MutableLiveData<String> getTextLiveData() {
        return toastLiveData;
    }

    public MutableLiveData<GarbageScanInfo> getSummaryLiveData() {
        return summaryLiveData;
    }


    public void checkScanState() {
        hasCache = trashModule.hasCache();
        // A scan is reused only when the module state is 0, both the module and the static flag
        // report it finished, and hasCache is false; any other case starts a new scan.
        if (trashModule.getState() == 0 && trashModule.isScanFinished() && scanFinished && !hasCache) {
            finishScan();
        } else {
            startScan();
        }
    }

    public void refresh() {
        updateSummary();
    }

    public final void updateSummary() {
        if (trashModule == null) {
            return;
        }
        // The shown size is the selected bytes, clamped at 0, plus the unselected part of category
        // (13, 37): 500 selected bytes and a category of 300 with 100 selected give 500 + 200 =
        // 700.
        ResultSummaryInfo scanSummaryInfo;
        scanSummaryInfo = trashModule.getSummary(scanType);
        long selectedBytes = scanSummaryInfo.selectedSize;
        selectedBytes = selectedBytes > 0 ? selectedBytes : 0;
        TrashCategory trashCategory = trashModule.getCategory(13, 37);
        long cacheSize = trashCategory == null ? 0 : trashCategory.size - trashCategory.selectedSize;
        mScanShowSize = selectedBytes + cacheSize;
        String desc;
        // selectedSize holds bytes when any are selected and an item count otherwise; when there
        // are neither, it keeps its previous value.
        if (scanSummaryInfo.selectedCount == 0 && selectedBytes == 0) {
            desc = context.getString(R.string.sysclear_one_key_clear_process) + " " + SizeFormatter.format(0L);
        } else if (selectedBytes != 0) {
            selectedSize = selectedBytes;
            desc = context.getString(R.string.sysclear_one_key_clear_process) + " " + SizeFormatter.format(selectedSize);
        } else if (scanSummaryInfo.selectedCount != 0) {
            selectedSize = scanSummaryInfo.selectedCount;
            desc = context.getString(R.string.sysclear_one_key_clear_process) + " " + context.getString(R.string.sysclear_items_unit, selectedSize);
        }
        long total = scanSummaryInfo.size;
        // The posted info carries the raw summary selectedSize, not the clamped value, together
        // with the combined shown size.
        GarbageScanInfo scanInfo = new GarbageScanInfo(scanSummaryInfo.selectedSize, mScanShowSize, "");
        scanInfo.isScanFinish = true;
        summaryLiveData.postValue(scanInfo);
    }


    public final void finishScan() {
        // Categories are rebuilt before state 30001 is posted and before the summary is refreshed;
        // the last totalSize from onDataUpdate is then stored under current_garbage_size.
        hasCache = false;
        isScanning = false;
        buildCategories();
        stateLiveData.postValue(30001);
        updateSummary();
        PrefsStore.get("byteww_llqql_default").putLong("current_garbage_size", totalSize);
    }

    public final void startScan() {
        // Clears the counters and categories first, so the new scan's callbacks start from zero.
        resetState();
        try {
            // scan_ram_usage is set to 1 on the first scan of a day and that time is saved; later
            // scans on the same day send 0. If the module lookup or the option call throws, the
            // error is printed and the scan still starts.
            long lastAddTime = PrefsStore.get("byteww_llqql_config_st").getLong("last_add_usage_time", 0);
            IClearModule module = ClearSDKUtils.getClearModulel(context);
            if (TimeUtil.isSameDay(System.currentTimeMillis(), lastAddTime)) {
                module.setOption("scan_ram_usage", "0");
            } else {
                module.setOption("scan_ram_usage", "1");
                PrefsStore.get("byteww_llqql_config_st").putLong("last_add_usage_time", System.currentTimeMillis());
            }
        } catch (ClearSDKException exception) {
            exception.printStackTrace();
        }
        // The path list is fetched once per view model and kept across rescans.
        if (scanPathList == null) {
            scanPathList = trashModule.getScanPathList();
            Logger.debug(TAG, "initData,mScanPathList:" + Arrays.toString(scanPathList.toArray()));
        }

        //开始扫描
        stateLiveData.postValue(10001);
        // Does not restart a scan the module is already running; the zeroed scan info is posted
        // either way.
        if (!trashModule.isScanning()) {
            trashModule.startScan();
        }

        scanInfoLiveData.postValue(new GarbageScanInfo(0, 0, ""));
    }

    public final void resetState() {
        // Leaves scanPathList, pathIndex, hasCache and the static scanFinished untouched.
        totalSize = 0;
        checkedSize = 0;
        mScanShowSize = 0;
        progress = 0;
        isScanning = false;
        selectedSize = 0;
        categories.clear();
    }

    public final void buildCategories() {
        // Each addCategory call adds a category only when the module has one with items, so the
        // list holds at most five entries in mode 2 and six in mode 3, in call order.
        categories.clear();
        switch (mode) {
            //深度清理
            case 2:
                addCategory(categoryType, 37, categories, context.getString(R.string.sysclear_depth_cache_title), R.drawable.ic_item_garbage_file);
                addCategory(categoryType, 35, categories, context.getString(R.string.sysclear_onekey_bigfile_title), R.drawable.ic_item_garbage_file);
                addCategory(categoryType, 33, categories, context.getString(R.string.sysclear_depth_uninstall_title), R.drawable.ic_item_garbage_file);
                addCategory(categoryType, 34, categories, context.getString(R.string.sysclear_depth_apk_title), R.drawable.ic_item_garbage_file);
                addCategory(categoryType, 38, categories, context.getString(R.string.sysclear_depth_app_data_title), R.drawable.ic_item_garbage_file);
                break;
            //快速清理
            case 3:
                addCategory(categoryType, 32, categories, context.getString(R.string.sysclear_onekey_cache_title), R.drawable.ic_item_garbage_file);
                addCategory(categoryType, 36, categories, context.getString(R.string.sysclear_onekey_system_disk), R.drawable.ic_item_garbage_file);
                addCategory(categoryType, 33, categories, context.getString(R.string.sysclear_onekey_uninstall_title), R.drawable.ic_item_garbage_file);
                addCategory(categoryType, 323, categories, context.getString(R.string.sysclear_onekey_adv), R.drawable.ic_item_garbage_file);
                addCategory(categoryType, 31, categories, context.getString(R.string.sysclear_clearmemory_title), R.drawable.ic_item_garbage_file);
                addCategory(categoryType, 34, categories, context.getString(R.string.sysclear_onekey_apk_title), R.drawable.ic_item_garbage_file);
                break;
            default:
                break;
        }
        Logger.debug("setDeepCategoryList,size:" + categories.size(), new Object[0]);
    }

    public final void recalcScanSize() {
        // Same size formula as updateSummary, but the result goes to scanInfoLiveData through
        // postScanInfo; message 7 runs it when the scan ends.
        ResultSummaryInfo tempInfo = trashModule.getSummary(scanType);
        long selectSize = tempInfo.selectedSize;
        selectSize = selectSize > 0 ? selectSize : 0;
        TrashCategory systemCache = trashModule.getCategory(13, 37);
        long systemCacheSize = systemCache == null ? 0 : systemCache.size - systemCache.selectedSize;
        mScanShowSize = selectSize + systemCacheSize;
        postScanInfo();
    }

    public final void postScanInfo() {
        // Reuses and mutates the current value object instead of building a new one, so observers
        // receive the same instance with fresh fields.
        GarbageScanInfo value = scanInfoLiveData.getValue();
        if (value == null) {
            value = new GarbageScanInfo();
        }
        value.scanSize = mScanShowSize;
        value.totalSize = totalSize;
        // Each post advances the path cursor, so repeated posts cycle through scanPathList.
        value.scanPath = nextScanPath();
        // isScanFinish follows isScanning, so posts after onFinish mark the scan finished.
        value.isScanFinish = !isScanning;
        scanInfoLiveData.postValue(value);
    }


    public final void animateScanNumber() {
        // Stops the loop as soon as the module is no longer scanning, even if isScanning is still
        // true.
        if (trashModule == null || !trashModule.isScanning()) {
            return;
        }
        Logger.verbose(TAG, "updateScanNumber ,currentTotalScanCheckedSize is " + SizeFormatter.format(checkedSize));
        // Moves the shown size a twentieth of the way toward checkedSize per tick: going from 0
        // toward 2000 it shows 100, then 195, then 285. Because of integer division, gaps under 20
        // bytes no longer move it.
        long interval = checkedSize - mScanShowSize;
        mScanShowSize += interval / 20;
        postScanInfo();
        Logger.verbose(TAG, "updateScanNumber ,mScanShowNumber is " + SizeFormatter.format(mScanShowSize));
        // Re-arms message 3 every 100 ms while isScanning holds; onFinish clearing the flag ends
        // the loop.
        if (isScanning) {
            //延迟100毫秒发消息
            mHandler.sendEmptyMessageDelayed(3, 100L);
        }
    }

    public final void postProgress() {
        // Posts the last percent computed in onProgressUpdate; message 4 runs it.
        progressLiveData.postValue(progress);
    }


    public List<TrashCategory> getCategoryList() {
        return categories;
    }

    public MutableLiveData<GarbageScanInfo> getScanInfoLiveData() {
        return scanInfoLiveData;
    }

    public final String nextScanPath() {
        // Round robin: with three paths the index yields 0, 1, 2 and then wraps to 0, and an index
        // left past a shorter list also wraps to 0. A missing or empty list gives an empty string.
        if (scanPathList == null || scanPathList.size() == 0) {
            return "";
        }
        if (pathIndex >= scanPathList.size()) {
            pathIndex = 0;
        }
        String path = scanPathList.get(pathIndex);
        pathIndex++;
        return path;

    }

    public MutableLiveData<Integer> getProgressLiveData() {
        return progressLiveData;
    }

    public long getScanShowSize() {
        return mScanShowSize;
    }

    public MutableLiveData<GarbageSelectInfo> getSelectLiveData() {
        return selectLiveData;
    }

    public void restartScan() {
        // Resets the counters and starts a scan unless the module is already running one.
        startScan();
    }

    public final void addCategory(int scanType, int trashType, List<TrashCategory> categoryList, String desc, int iconRes) {
        // Works on the module's own category object: desc and iconResId are written onto it, and
        // categories with zero items are left out.
        TrashCategory category = trashModule.getCategory(scanType, trashType);
        if (category != null && category.count > 0) {
            category.desc = desc;
            category.iconResId = iconRes;
            categoryList.add(category);
        }
    }

    /**
     * 检查是否可以删除，可以则开始清理
     */
    public boolean checkClearable(int reloadType) {
        // Reads the current selection from the module and hands scanType, categoryType and the
        // category's trash list to tryClear.
        ResultSummaryInfo scanSummaryInfo = trashModule.getSummary(scanType);
        long selectedCount = scanSummaryInfo.selectedCount;
        long selectedSize = scanSummaryInfo.selectedSize;
        return tryClear(scanType, categoryType, selectedCount, selectedSize, trashModule.getTrashList(categoryType, scanType), reloadType);
    }

    public final boolean tryClear(int reportTag, int callbackCategory, long selectedCount, long selectedSize, List<TrashInfo> list, int reloadType) {
        selectedCount = selectedCount > 0 ? selectedCount : 0;
        // A count at or below zero posts the sysclear_one_key_clear_process_toast text and cancels
        // the clean.
        if (selectedCount == 0) {
            toastLiveData.postValue(context.getResources().getString(R.string.sysclear_one_key_clear_process_toast));
            return false;
        }
        List<TrashInfo> trashInfoList = trashModule.filter(list);
        // When the module's filter keeps any items, the clean only goes ahead for report tags 3
        // and 4; otherwise it returns false without a toast.
        if (!trashInfoList.isEmpty() && reportTag != 3 && reportTag != 4) {
            return false;
        }
        // A zero byte size falls back to the item count before clearTrash is called; a true result
        // means the clean was started and the finish screen was reloaded.
        selectedSize = selectedSize == 0 ? selectedCount : selectedSize;
        clearTrash(list, selectedSize);
        BWFinishActivity.reload(1100, reloadType, Business.BASIC_CLEAN);
        return true;
    }

    public void clearTrash(List<TrashInfo> list, long selectedSize) {
        // Posts state 30002 and asks the module to clean scanType with category argument -1;
        // completion comes back through clearCallback.
        stateLiveData.postValue(30002);
        trashModule.clear(scanType, -1);
    }

    public void cleanCategory(TrashCategory trashCategory) {
        // Pushes the edited category selection to the module, then recomputes and posts the
        // summary.
        trashModule.updateCategory(trashCategory);
        refresh();
    }

    public static class CleanHandler extends Handler {
        /**
         * Holds the view model weakly so pending delayed messages do not keep it alive; once it
         * has been collected, messages are dropped.
         */
        public final WeakReference<CleanViewModel> mWeakClean;

        public CleanHandler(CleanViewModel cleanViewModel) {
            // The no-argument Handler binds to the Looper of the thread that constructs it, so
            // every handler step runs on that thread.
            super();
            mWeakClean = new WeakReference<>(cleanViewModel);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CleanViewModel cleanViewModel = mWeakClean.get();
            if (cleanViewModel == null) {
                return;
            }
            switch (msg.what) {
                case 3:
                    cleanViewModel.animateScanNumber();
                    break;
                case 7:
                    cleanViewModel.recalcScanSize();
                    break;
                case 4:
                    cleanViewModel.postProgress();
                    break;
                case 2:
                    cleanViewModel.finishScan();
                    break;
                default:
                    break;
            }
        }
    }

    public void showToast(String msg) {
        toastLiveData.postValue(msg);
    }

    public void cleanItem(TrashInfo trashInfo) {
        // Pushes the edited item selection to the module, then recomputes and posts the summary.
        trashModule.updateItem(trashInfo);
        refresh();
    }
}
