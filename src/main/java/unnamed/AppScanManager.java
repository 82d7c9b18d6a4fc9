/*
 * Coordinates a scan of installed and system apps. Messages on one handler drive a state machine
 * (uninitialized, scanning, cancelled, finished, error) and a bitmask of completion flags, both
 * guarded by one lock. beginScan stamps timing and posts the begin message. startScan then seeds
 * flags and starts the app-info collector, and checkScanFinished polls until every bit of
 * SCAN_FLAG_ALL is present or a timeout forces the missing ones. On completion, and on later
 * triggers (uninstall, explicit request, collector request, backup load), collector output is
 * snapshotted into a ScanResult2 and handed to a worker thread. The result comes back through
 * EVENT_REFRESH_RESULT tagged with a numeric origin code.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.valtaza.mobile.app_manage.model.NotOftenUsedAppInfo;
import com.valtaza.mobile.app_manage.model.RecAppItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class AppScanManager {
    /**
     * Static comparators shared by every instance: sortBySize and fillSameTypeGroups use
     * sizeComparator, and sortByUsage uses usageComparator.
     */
    public static final Comparator<AppEntry> sizeComparator = new SizeComparator();
    public static final Comparator<AppEntry> usageComparator = new UsageComparator();

    /**
     * Holds one of the STATE_ constants. This class writes it only through setState, which takes
     * stateLock.
     */
    public volatile int state = STATE_UNINITIALIZED;
    /**
     * Bitmask of SCAN_FLAG_ bits, changed by addScanFlag (only while scanning) and clearScanFlag,
     * both under stateLock. Example: after startScan and the cache request the mask is 8 + 16 + 32
     * = 56, and the app-info done bit (2) brings it to 58, which equals SCAN_FLAG_ALL.
     */
    public volatile int scanFlags = 0;
    /**
     * Created by beginScan. checkScanFinished, startScan and handleRefreshAllResultList
     * dereference it, so beginScan must run before any begin or finish-check message is handled.
     */
    public ScanTask scanTask = null;

    public Context context = null;
    public ScanHandler handler;
    public SystemAppCollector systemAppCollector = null;
    public SystemAppCollector systemAppBackupCollector = null;
    public AppInfoCollector appInfoCollector = null;
    public List<PreinstallData> preinstallData = new ArrayList<PreinstallData>();

    public ScanResult2 scanResult = null;  // 当前最新的扫描结果
    /**
     * True while a worker started by asyncRefreshAllResultList is outstanding. Further refresh
     * requests are discarded, not queued, until handleRefreshAllResultList clears it.
     */
    public boolean refreshing = false;
    /**
     * Assigned into each ScanResult2 by reference, so every snapshot shares this same set with the
     * manager.
     */
    public Set<String> packageNames = new HashSet<String>();
    /**
     * Copied into each snapshot. handleAppUninstalled removes the entry whose package name arrives
     * in an uninstall message.
     */
    public final List<NotOftenUsedAppInfo> notOftenUsedApps = new ArrayList<NotOftenUsedAppInfo>();
    public List<RecAppItem> recAppItems = new ArrayList<RecAppItem>();
    /**
     * Guards state and scanFlags; each accessor holds it only for a single read or update.
     */
    public final ReentrantLock stateLock = new ReentrantLock();

    /**
     * Receives onModelRefreshed for refreshes with origin codes 1 to 4; the initial scan (origin
     * 0) reports through the scan callback instead.
     */
    public RefreshListener refreshListener = null;


    private static final int SCAN_FLAG_SYSTEM_APP_SCAN = 1 << 0;    // (SystemAppCollector) 是否扫描完系统应用列表
    private static final int SCAN_FLAG_APPINFO_SCAN = 1 << 1;   // (AppInfoCollector) 是否扫描结束安装列表
    private static final int SCAN_FLAG_TIMEOUT_4 = 1 << 2;    // 超时后补上的标记
    private static final int SCAN_FLAG_CACHE = 1 << 4;  // 缓存处理标记
    /**
     * Set by startScan together with bit 3, so these two parts of SCAN_FLAG_ALL are present from
     * the start of every scan that is not skipped.
     */
    private static final int SCAN_FLAG_TIMEOUT_5 = 1 << 5;

    /**
     * Completion needs bits 1, 3, 4 and 5 (2 + 8 + 16 + 32 = 58). SCAN_FLAG_SYSTEM_APP_SCAN and
     * SCAN_FLAG_TIMEOUT_4 are not included, so they show up in onProgress but do not decide
     * completion.
     */
    private static final int SCAN_FLAG_ALL = SCAN_FLAG_APPINFO_SCAN | (1 << 3)
            | SCAN_FLAG_CACHE | SCAN_FLAG_TIMEOUT_5;   // 完整扫描标记

    private static final int STATE_UNINITIALIZED = 0x00;    // 未初始化
    private static final int STATE_SCANNING = 0x01; // 正在扫描
    private static final int STATE_CANCELLED = 0x02; // 已取消
    private static final int STATE_FINISHED = 0x03; // 扫描完毕
    private static final int STATE_ERROR = 0x04;

    private static final int SCAN_DELAY = 200;  // 延迟通知，单位ms
    private static final int SCAN_STEP_DELAY = 5000;    // 单个扫描组件最大超时时间

    /**
     * The "what" codes. initCollectors attaches each collector with its own code, and
     * dispatchMessage routes on them.
     */
    private static final int MESSAGE_ACTION_BEGIN_SCAN = 0x00010001;
    private static final int MESSAGE_ACTION_SYSTEM_APP = 0x00010002;
    private static final int MESSAGE_ACTION_APPINFOS = 0x00010003;
    private static final int MESSAGE_ACTION_APPINFOS_UPDATE = 0x00010004;
    private static final int MESSAGE_ACTION_SYSTEM_APP_BACKUP = 0x00010006;

    /**
     * Stage codes carried in arg1 of collector messages; the three collector handlers switch on
     * them.
     */
    private static final int MESSAGE_CODE_START_GET_ENTRIES = 1;
    private static final int MESSAGE_CODE_ENTRIES_ITEM_CHANGED = 3;
    private static final int MESSAGE_CODE_LOADING_TASK_DONE = 4;

    /**
     * 刷新结果通知
     */
    private static final int EVENT_REFRESH_RESULT = 0x00020004;

    /**
     * 检查扫描是否完毕
     */
    private static final int MSG_SCAN_FINISHED = 0x00020001;

    /**
     * 收集器请求
     */
    private static final int MSG_COLLECTOR_REQUEST = 0x00010005;

    /**
     * 应用卸载消息
     */
    private static final int MSG_APP_UNINSTALLED = 0x00020002;

    /**
     * 请求刷新扫描结果
     */
    private static final int MSG_REQUEST_SCAN_RESULT = 0x00020003;

    /**
     * Only wires state, handler and collectors; no scan starts until beginScan.
     */
    public AppScanManager(Context context) {
        initCollectors(context);
    }

    public static Context getContext(AppScanManager manager) {
        return manager.context;
    }

    public static ScanHandler getHandler(AppScanManager manager) {
        return manager.handler;
    }

    // 扫描结束检查
    public final void checkScanFinished(Message msg) {
        // 消息更新模式延迟处理，之前可能有排队信息
        handler.removeMessages(MSG_SCAN_FINISHED);

        // 检查完成状态
        int state = getState();
        Logger.info("checkScanFinished, state=(" + state + ") mScanStepFlags = (" + scanFlags + ")");

        // A callback that now asks to skip cancels the scan unless it is already in the error
        // state.
        if (null != scanTask.callback) {
            if (scanTask.callback.shouldSkipScan() && state != STATE_ERROR) {
                setState(STATE_CANCELLED);
            }
        }

        // Only a running scan is polled. Any other state ends the check chain, because nothing is
        // re-queued.
        if (STATE_SCANNING != state) {
            return;
        }

        // 所有组件均回调完毕，直接刷新结果
        if (hasScanFlag(SCAN_FLAG_ALL)) {
            // msg.arg1 is the origin code. startScan posts the first check with arg1 0 and every
            // re-queued check copies it, so a normal scan refreshes with origin 0.
            asyncRefreshAllResultList(msg.arg1);
            return;
        }

        // 有未完整扫描组件时需要尝试在超时进行处理
        boolean timeout = Math.abs(System.currentTimeMillis() - scanTask.startTime) > SCAN_STEP_DELAY;
        long delay = SCAN_DELAY;
        // After the timeout the missing app-info bit is forced, so completion stops waiting for
        // that collector. Example: mask 56 at 5200 ms gets bits 2 and 4, the delay becomes 0, and
        // the next check sees 58 and refreshes.
        if (!hasScanFlag(SCAN_FLAG_APPINFO_SCAN) && timeout) {
            addScanFlag(SCAN_FLAG_APPINFO_SCAN);
            delay = 0;    // 及时执行
        }

        // Set once on timeout. It is not in SCAN_FLAG_ALL and only reaches the callback through
        // onProgress.
        if (!hasScanFlag(SCAN_FLAG_TIMEOUT_4) && timeout) {
            addScanFlag(SCAN_FLAG_TIMEOUT_4);
            delay = 0;    // 及时执行
        }

        // 重新排队检查
        Message newmsg = handler.obtainMessage(MSG_SCAN_FINISHED, msg.arg1, 0);
        // Polls every 200 ms normally, or at once after a bit was forced. Each run first removes
        // pending checks, so only one check chain exists at a time.
        handler.sendMessageDelayed(newmsg, delay);
    }

    /**
     * 清除完成标记
     *
     */
    public final void clearScanFlag(int flags) {
        // Clears every bit in flags in any state, and unlike addScanFlag does not notify the
        // callback.
        stateLock.lock();
        scanFlags &= ~flags;
        stateLock.unlock();
    }

    /**
     * 设置缓存标记
     */
    public final void requestCacheRefresh(boolean force) {
        // addScanFlag ignores this outside the scanning state, so calling it after a scan has
        // finished changes nothing.
        if (!hasScanFlag(SCAN_FLAG_CACHE)) {
            addScanFlag(SCAN_FLAG_CACHE);
        }
    }

    /**
     * 请求刷新列表
     *
     */
    public final void asyncRefreshAllResultList(int from) {
        // Only one refresh runs at a time; a request arriving while a worker is outstanding is
        // logged and dropped, not retried.
        if (refreshing) {
            Logger.info("asyncRefreshAllResultList skiped, from=(" + from + ")");
            return;
        }

        // The snapshot is built on the calling thread so the worker gets its own list objects. A
        // null collector result becomes an empty list, so these fields are non-null.
        ScanResult2 result = new ScanResult2();
        result.systemApps = systemAppCollector.getEntries();
        if (null == result.systemApps) {
            result.systemApps = new ArrayList<AppEntry>();
        }

        result.appInfos = appInfoCollector.getEntries();
        if (null == result.appInfos) {
            result.appInfos = new ArrayList<AppEntry>();
        }

        result.unusedApps = new ArrayList<AppEntry>();
        result.sameTypeGroups = new ArrayList<SameTypeGroup>();
        result.packageMap = new HashMap<String, AppEntry>();
        if (null != preinstallData) {
            result.preinstallData = new ArrayList<PreinstallData>(preinstallData);
        } else {
            result.preinstallData = new ArrayList<PreinstallData>();
        }
        // These two lists are copied into new lists, while packageNames below is the manager's own
        // set object.
        result.notOftenUsedApps = new ArrayList<NotOftenUsedAppInfo>(notOftenUsedApps);
        result.recAppItems = new ArrayList<RecAppItem>(recAppItems);
        result.packageNames = packageNames;
        // Set before the thread starts; handleRefreshAllResultList resets it.
        refreshing = true;

        Logger.info("asyncRefreshAllResultList running, from=(" + from + ")");

        // 耗时操作放入子线程
        Context context = this.context;
        Thread thread = new Thread(new ScanThread(this, result, context, from));
        thread.start();
    }

    /**
     * 处理刷新结果并发通知
     */
    public final void handleRefreshAllResultList(Message msg) {
        // Cleared before the state test, so a result arriving after cancellation still lets later
        // refreshes run.
        refreshing = false;

        // Origin in arg1: 0 initial scan, 1 uninstall, 2 explicit request, 3 collector request, 4
        // backup collector load. arg2 of 0 means success.
        final int from = msg.arg1;
        final int status = msg.arg2;
        final ScanResult2 result = (ScanResult2) msg.obj;

        int state = getState();
        Logger.info("handleRefreshAllResultList: from=(" + from + ") result=(" + status + ") state=(" + state + ")");

        if (state != STATE_SCANNING && state != STATE_FINISHED) {
            return;
        }

        // A failed refresh keeps the previous scanResult, so getScanResult returns the last good
        // snapshot, or null before the first.
        if (status == 0) {
            scanResult = result;
        }

        boolean success = (status == 0);
        if (from == 0) {
            // Only an origin-0 result while still scanning ends the scan: it stamps endTime, moves
            // to finished and notifies the scan callback. An origin-0 result when already finished
            // only replaces scanResult.
            if (state == STATE_SCANNING) {
                // 只处理程序初始时
                scanTask.endTime = System.currentTimeMillis();
                long cost = (scanTask.endTime - scanTask.startTime);
                Logger.info("scan cost: (" + cost + "ms)");
                setState(STATE_FINISHED);

                if (null != scanTask.callback) {
                    scanTask.callback.onModelChanged(from, success);
                }
            }
        } else if (from == 1) {
            // Origins 1 to 4 behave the same: they notify the refresh listener if one is set. Any
            // other code stores the result but notifies nobody.
            if (null != refreshListener) {
                refreshListener.onModelRefreshed(from, success);
            }
        } else if (from == 2) {
            if (null != refreshListener) {
                refreshListener.onModelRefreshed(from, success);
            }
        } else if (from == 3) {
            if (null != refreshListener) {
                refreshListener.onModelRefreshed(from, success);
            }
        } else if (from == 4) {
            if (null != refreshListener) {
                refreshListener.onModelRefreshed(from, success);
            }
        }
    }

    /**
     * Start clears SCAN_FLAG_SYSTEM_APP_SCAN and done sets it (only while scanning). Other stage
     * codes are ignored.
     */
    public final void handleSystemAppMessage(Message msg) {
        switch (msg.arg1) {
            case MESSAGE_CODE_START_GET_ENTRIES:
                Logger.debug("SystemAppCollector MESSAGE_CODE_START_GET_ENTRIES", new Object[0]);
                // 重置扫描标记
                clearScanFlag(SCAN_FLAG_SYSTEM_APP_SCAN);
                break;
            case MESSAGE_CODE_LOADING_TASK_DONE:
                Logger.debug("SystemAppCollector MESSAGE_CODE_LOADING_TASK_DONE " + systemAppCollector.getEntries().size(), new Object[0]);
                addScanFlag(SCAN_FLAG_SYSTEM_APP_SCAN);
                break;
        }
    }

    /**
     * The backup collector matters only after a finished scan: its done message refreshes with
     * origin 4, while start is just logged.
     */
    public final void handleSystemBackupMessage(Message msg) {
        switch (msg.arg1) {
            case MESSAGE_CODE_START_GET_ENTRIES:
                Logger.debug("SystemAppCollectorBackup MESSAGE_CODE_START_GET_ENTRIES", new Object[0]);
                break;
            case MESSAGE_CODE_LOADING_TASK_DONE:
                if (STATE_FINISHED != getState()) {
                    return;
                }
                Logger.debug("SystemAppCollectorBackup MESSAGE_CODE_LOADING_TASK_DONE " + systemAppBackupCollector.getEntries().size(), new Object[0]);
                asyncRefreshAllResultList(4);
                break;
        }
    }

    /**
     * 应用卸载后刷新
     */
    public final void handleAppUninstalled(Message msg) {
        // 只有扫描结束后才允许刷新
        if (STATE_FINISHED != getState()) {
            return;
        }
        // msg.obj arrives from handleAppInfoMessage's item-changed case. Only the first entry with
        // that package name is removed, after its lastUsedTime is stamped. The origin-1 refresh
        // below runs even when obj is not a String or nothing matched.
        if (null != msg.obj && msg.obj instanceof String
                && !HomeAppUtils.isNullOrEmpty(notOftenUsedApps)) {
            String pkName = (String) msg.obj;
            for (int i = 0; i < notOftenUsedApps.size(); i++) {
                NotOftenUsedAppInfo info = notOftenUsedApps.get(i);
                if (pkName.equals(info.packageName)) {
                    info.lastUsedTime = System.currentTimeMillis();
                    notOftenUsedApps.remove(info);
                    break;
                }
            }
        }

        asyncRefreshAllResultList(1);
    }

    /**
     * Explicit refresh request, allowed only after the scan finished; it uses origin 2.
     */
    public final void handleScanResultRequest(Message msg) {
        // 只有扫描结束后才允许刷新
        if (STATE_FINISHED != getState()) {
            return;
        }
        asyncRefreshAllResultList(2);
    }

    public final void handleCollectorRequest(Message msg) {
        if (STATE_FINISHED != getState()) {
            return;
        }
        // arg1 of 1 reloads the backup collector and requests its entries. Any other value
        // refreshes immediately with origin 3.
        boolean start = msg.arg1 == 1;
        if (start) {
            systemAppBackupCollector.reload();
            systemAppBackupCollector.getEntries();
        } else {
            asyncRefreshAllResultList(3);
        }
    }

    /**
     * 判断是否有指定的完成标记内
     *
     */
    public final boolean hasScanFlag(int mask) {
        // True only when every bit of mask is set. With scanFlags 56, hasScanFlag(58) is false (56
        // & 58 = 56) and hasScanFlag(8) is true.
        stateLock.lock();
        boolean has = (scanFlags & mask) == mask;
        stateLock.unlock();
        return has;
    }

    /**
     * 添加扫描标记，并通知刷新，注意，只有处于扫描状态才可以刷新标记
     *
     */
    public final boolean addScanFlag(int flags) {
        // Outside the scanning state the bits are dropped and false is returned, so collector
        // completions after a finish or cancel leave scanFlags unchanged.
        if (STATE_SCANNING != getState()) {
            return false;
        }

        stateLock.lock();
        scanFlags |= flags;
        // The combined mask is read while the lock is held, so onProgress gets the full set; the
        // callback itself runs after unlocking.
        flags = scanFlags;
        stateLock.unlock();

        if (null != scanTask.callback) {
            scanTask.callback.onProgress(flags);
        }
        return true;
    }

    /**
     * 设置当前状态
     *
     */
    public final void setState(int state) {
        stateLock.lock();
        this.state = state;
        stateLock.unlock();
    }

    /**
     * 获取当前状态
     *
     */
    public int getState() {
        stateLock.lock();
        int state = this.state;
        stateLock.unlock();
        return state;
    }

    public void setListener(RefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * The last successful snapshot; null until the first refresh succeeds.
     */
    public ScanResult2 getScanResult() {
        return scanResult;
    }

    /**
     * Delegates unchanged to setUnusedList.
     */
    public static void fillUnusedList(List<AppEntry> appInfoList, List<NotOftenUsedAppInfo> notOftenUsedList, List<AppEntry> unusedList) {
        setUnusedList(appInfoList, notOftenUsedList, unusedList);
    }

    /**
     * 将匹配到的不常用应用移入未常用应用列表
     *
     */
    public static void setUnusedList(List<AppEntry> appInfoList, List<NotOftenUsedAppInfo> notOftenUsedList, List<AppEntry> unusedList) {
        // A null or empty input list, or a null unusedList, makes this a no-op.
        if (HomeAppUtils.isNullOrEmpty(appInfoList)) {
            return;
        }
        if (HomeAppUtils.isNullOrEmpty(notOftenUsedList)) {
            return;
        }
        if (null == unusedList) {
            return;
        }

        // For each info, the first eligible entry with the same package name gets its lastUsedTime
        // and is appended to unusedList, and the info is removed from notOftenUsedList. Entries
        // stay in appInfoList. Example: infos [a, b] with only a present gives unusedList gaining
        // a's entry and notOftenUsedList left as [b].
        Iterator<NotOftenUsedAppInfo> infoIt = notOftenUsedList.iterator();
        while (infoIt.hasNext()) {
            NotOftenUsedAppInfo info = infoIt.next();
            // Null infos are skipped and stay in the list.
            if (null == info) {
                continue;
            }

            AppEntry entry = null;
            Logger.debug("setUnusedList NotOftenUsedAppInfo entry =" + info.packageName, new Object[0]);
            Iterator<AppEntry> appIt = appInfoList.iterator();
            while (appIt.hasNext()) {
                entry = appIt.next();
                // A checked entry that is suspicious or has status 2 is skipped for the current
                // info. The search goes on with the apps listed after it.
                if ((entry.checked && isSuspiciousLevel(entry.category)) || (entry.checked && entry.status == 2)) {
                    continue;
                }

                if (entry.appInfo.packageName.equals(info.packageName)) {
                    Logger.debug("setUnusedList entry =" + info.packageName + " info.time=" + info.lastUsedTime, new Object[0]);
                    entry.lastUsedTime = info.lastUsedTime;
                    unusedList.add(entry);
                    infoIt.remove();
                    break;
                }
            }
        }
    }

    /**
     * 开始扫描
     *
     */
    public final void startScan() {
        // 判断是否需要取消操作
        if (null != scanTask.callback && scanTask.callback.shouldSkipScan()) {
            setState(STATE_CANCELLED);
            return;
        }

        // 扫描操作开始
        setState(STATE_SCANNING);

        if (null != scanTask.callback) {
            scanTask.callback.onStart();
        }

        // 设置扫描标记
        addScanFlag(SCAN_FLAG_TIMEOUT_5);
        // State is set to scanning first because addScanFlag ignores bits in any other state.
        // Together with the cache bit, these leave only the app-info bit missing from
        // SCAN_FLAG_ALL.
        addScanFlag(1 << 3);

        // 启动扫描组件
        appInfoCollector.getEntries();

        // Adds the cache bit, bringing the mask to 56.
        requestCacheRefresh(false);

        // 延迟检查扫描是否完毕
        Message msg = handler.obtainMessage(MSG_SCAN_FINISHED, 0, 0);
        // The first check has arg1 0, which becomes origin 0 of the resulting refresh.
        handler.sendMessageDelayed(msg, 500L);
    }

    public static void updatePackageMap(List<AppEntry> appInfoList, Map<String, AppEntry> packageMap) {
        fillPackageMap(appInfoList, packageMap);
    }

    /**
     * 填充应用map,key:packageName
     *
     */
    public static void fillPackageMap(List<AppEntry> appInfoList, Map<String, AppEntry> packageMap) {
        // Entries are keyed by package name; a later entry with the same name replaces an earlier
        // one.
        if (HomeAppUtils.isNullOrEmpty(appInfoList) || null == packageMap) {
            return;
        }

        for (AppEntry entry : appInfoList) {
            packageMap.put(entry.appInfo.packageName, entry);
        }
    }

    /**
     * 按照使用进行排序
     *
     */
    public static void sortByUsage(List<AppEntry> raws) {
        if (HomeAppUtils.isNullOrEmpty(raws)) {
            return;
        }
        Collections.sort(raws, usageComparator);
    }

    public static void sortByUsageOrder(List<AppEntry> raws) {
        sortByUsage(raws);
    }

    /**
     * 按照大小进行排序
     *
     */
    public static void sortBySize(List<AppEntry> raws) {
        // Sorts in place with the shared sizeComparator.
        Collections.sort(raws, sizeComparator);
    }

    /**
     * 重新为系统应用列表设置数据：同步预安装应用类别、同时去除未安装的应用
     *
     */
    public static void updateSystemApplist(Context context, List<AppEntry> raw, List<PreinstallData> preinstallCloudList) {
        applyPreinstallData(context, raw, preinstallCloudList);
    }

    public static void applyPreinstallData(Context context, List<AppEntry> raw, List<PreinstallData> preinstallCloudList) {
        if (HomeAppUtils.isNullOrEmpty(raw)) {
            Logger.debug("updateSystemApplist SystemApplist is empty", new Object[0]);
            return;
        }

        // Walks backwards so removing index i does not shift entries not yet visited.
        for (int i = raw.size() - 1; i >= 0; i--) {
            // 清除未安装的应用
            if (!AppUtils.isInstalled(context, raw.get(i).appInfo.packageName)) {
                raw.remove(i);
            }
        }

        // Uninstalled apps are pruned even when there is no cloud data.
        if (HomeAppUtils.isNullOrEmpty(preinstallCloudList)) {
            Logger.debug("updateSystemApplist mPreinstallCloudData is empty", new Object[0]);
            return;
        }

        // The first cloud record with a matching package name wins. An empty summary or title
        // keeps the current value, and remark is always copied. Category "0", "1" and "2" map to
        // 10, 0 and 40; other strings leave category as is. Example: "2" gives 40, which
        // isSuspiciousLevel treats as suspicious, so a checked entry like that is skipped by
        // setUnusedList.
        for (AppEntry entry : raw) {
            for (PreinstallData cloudPreinstll : preinstallCloudList) {
                if (cloudPreinstll.packageName.equals(entry.appInfo.packageName)) {
                    if (!TextUtils.isEmpty(cloudPreinstll.summary)) {
                        entry.summary = cloudPreinstll.summary;
                    }
                    if (!TextUtils.isEmpty(cloudPreinstll.title)) {
                        entry.title = cloudPreinstll.title;
                    }
                    if ("0".equals(cloudPreinstll.category)) {
                        entry.category = 10;
                    } else if ("1".equals(cloudPreinstll.category)) {
                        entry.category = 0;
                    } else if ("2".equals(cloudPreinstll.category)) {
                        entry.category = 40;
                    }
                    entry.remark = cloudPreinstll.remark;
                    break;
                }
            }
        }
    }

    /**
     * 刷新同类应用列表数据
     *
     */
    public static void refreshSameTypeAppList(List<AppEntry> datas, List<RecAppItem> recAppList, List<SameTypeGroup> sameTypeList) {
        fillSameTypeGroups(datas, recAppList, sameTypeList);
    }

    /**
     * 按推荐分组归类应用，已归类的应用从原列表移除
     *
     */
    public static void fillSameTypeGroups(List<AppEntry> datas, List<RecAppItem> recAppList, List<SameTypeGroup> sameTypeList) {
        // Returns before clearing, so on bad input sameTypeList keeps its old groups.
        if (HomeAppUtils.isNullOrEmpty(datas) || HomeAppUtils.isNullOrEmpty(recAppList) || null == sameTypeList) {
            Logger.warn("refreshSameTypeAppList empty data");
            return;
        }

        sameTypeList.clear();

        SameTypeGroup ng = null;
        // One group per rec item, disabled ones included, in the same order. Each group shares the
        // item's packageNames set.
        for (RecAppItem item : recAppList) {
            ng = new SameTypeGroup();

            ng.title = item.title;
            ng.typeId = item.typeId;
            ng.iconResId = item.iconResId;
            ng.summaryResId = item.summaryResId;
            ng.detailResId = item.detailResId;
            ng.tipResId = item.tipResId;
            ng.packageNames = item.packageNames;
            sameTypeList.add(ng);

            Logger.info(ng.toString());
        }

        // 将符合的元素迁移到同类应用组中
        Iterator<AppEntry> it = datas.iterator();
        while (it.hasNext()) {
            AppEntry entry = it.next();
            if (null == entry || null == entry.appInfo) {
                Logger.warn("refreshSameTypeAppList list entry == null");
                continue;
            }

            for (int i = 0, size = recAppList.size(); i < size; i++) {
                try {
                    RecAppItem recItem = recAppList.get(i);
                    if (!recItem.enabled) {
                        continue;
                    }

                    // 是否包含在此内容中
                    if (null == recItem.packageNames || !recItem.packageNames.contains(entry.appInfo.packageName)) {
                        continue;
                    }

                    try {
                        for (SameTypeGroup group : sameTypeList) {
                            if (group.typeId == recItem.typeId) {
                                group.entries.add(entry);
                                break;
                            }
                        }
                        // Removing through the iterator keeps the traversal of datas valid.
                        it.remove();
                    } catch (Throwable e) {
                        Logger.error(e);
                    }

                    // Stops scanning rec items once the entry has been placed.
                    break;
                } catch (Throwable e) {
                    Logger.error(e);
                }
            }

        }

        // 处理完毕排序
        for (SameTypeGroup group : sameTypeList) {
            sortBySize(group.entries);
        }

        Collections.sort(datas, sizeComparator);
    }

    /**
     * 处理消息
     *
     */
    public final void dispatchMessage(Message msg) {
        // Routes by msg.what; APPINFOS_UPDATE and unknown codes are ignored.
        switch (msg.what) {
            case MESSAGE_ACTION_BEGIN_SCAN:
                startScan();
                break;

            case MESSAGE_ACTION_SYSTEM_APP:
                handleSystemAppMessage(msg);
                break;

            case MESSAGE_ACTION_SYSTEM_APP_BACKUP:
                handleSystemBackupMessage(msg);
                break;

            case MESSAGE_ACTION_APPINFOS:
                handleAppInfoMessage(msg);
                break;

            case MESSAGE_ACTION_APPINFOS_UPDATE:
                //doNothing
                break;

            case MSG_SCAN_FINISHED:
                checkScanFinished(msg);
                break;

            case MSG_APP_UNINSTALLED:
                handleAppUninstalled(msg);
                break;

            case MSG_REQUEST_SCAN_RESULT:
                handleScanResultRequest(msg);
                break;

            case EVENT_REFRESH_RESULT:
                handleRefreshAllResultList(msg);
                break;

            case MSG_COLLECTOR_REQUEST:
                handleCollectorRequest(msg);
                break;
        }
    }

    /**
     * Start clears the app-info bit. Item-changed after a finished scan re-sends msg.obj as
     * MSG_APP_UNINSTALLED so handleAppUninstalled runs on a later pass. Done sets bit 2, which
     * completes SCAN_FLAG_ALL for a normal scan.
     */
    public final void handleAppInfoMessage(Message msg) {
        switch (msg.arg1) {
            case MESSAGE_CODE_START_GET_ENTRIES:
                Logger.debug("AppInfoCollector MESSAGE_CODE_START_GET_ENTRIES ", new Object[0]);
                // 重置扫描标记
                clearScanFlag(SCAN_FLAG_APPINFO_SCAN);
                break;
            case MESSAGE_CODE_ENTRIES_ITEM_CHANGED:
                if (STATE_FINISHED == getState()) {
                    Logger.debug("MESSAGE_CODE_ENTRIES_ITEM_CHANGED " + msg.obj + "  " + msg, new Object[0]);
                    Message message = handler.obtainMessage(MSG_APP_UNINSTALLED, msg.obj);
                    handler.sendMessage(message);
                }
                break;
            case MESSAGE_CODE_LOADING_TASK_DONE:
                Logger.debug("AppInfoCollector MESSAGE_CODE_LOADING_TASK_DONE " + appInfoCollector.getEntries().size(), new Object[0]);
                addScanFlag(SCAN_FLAG_APPINFO_SCAN);
                break;
        }
    }

    /**
     * 处理回调消息
     *
     */
    public static void dispatchTo(AppScanManager manager, Message msg) {
        // Static entry point that forwards to dispatchMessage.
        manager.dispatchMessage(msg);
    }

    /**
     * 初始化扫描模块
     *
     */
    public final void initCollectors(Context context) {
        // Resets state to uninitialized and creates the handler before wiring collectors. The two
        // system-app collectors are separate instances told apart only by their message code. All
        // three are left disabled.
        this.context = context;
        setState(STATE_UNINITIALIZED);
        handler = new ScanHandler(this);

        systemAppCollector = new SystemAppCollector(this.context);
        systemAppCollector.attachHandler(handler, MESSAGE_ACTION_SYSTEM_APP);
        systemAppCollector.setEnabled(false);

        systemAppBackupCollector = new SystemAppCollector(this.context);
        systemAppBackupCollector.attachHandler(handler, MESSAGE_ACTION_SYSTEM_APP_BACKUP);
        systemAppBackupCollector.setEnabled(false);

        appInfoCollector = new AppInfoCollector(this.context);
        appInfoCollector.attachHandler(handler, MESSAGE_ACTION_APPINFOS);
        appInfoCollector.setEnabled(false);
    }

    /**
     * 开始进行扫描
     */
    public void beginScan(ScanCallback2 callbackct) {
        // 初始化扫描状态
        scanTask = new ScanTask(null);
        // The new ScanTask replaces any earlier one. lastStartTime starts equal to startTime, and
        // endTime stays 0 until the origin-0 result.
        scanTask.callback = callbackct;
        scanTask.startTime = System.currentTimeMillis();
        scanTask.lastStartTime = scanTask.startTime;
        scanTask.endTime = 0;

        // startScan runs later from the handler, not in the caller's frame.
        handler.sendEmptyMessage(MESSAGE_ACTION_BEGIN_SCAN);
    }

    /**
     * 卸载应用
     *
     */
    public static void uninstallApp(String packageName, Activity activity, int requestCode) {
        // ACTION_DELETE with a "package:" URI asks the system uninstaller for this package; the
        // outcome returns through the activity's result with requestCode.
        Uri uri = Uri.parse("package:" + packageName);
        Intent it = new Intent(Intent.ACTION_DELETE, uri);
        // A launch failure is logged, not thrown.
        try {
            activity.startActivityForResult(it, requestCode);
        } catch (Throwable e) {
            Logger.error(e);
        }
    }

    public static void calculateAndReport(Context context, List<AppEntry> entries, boolean report) {
        computeSizesAndReport(context, entries, report);
    }

    public static void computeSizesAndReport(Context context, List<AppEntry> entries, boolean report) {
        // An entry's size is raised to the calculated size but never lowered. Example: stored 100
        // and calculated 150 keeps 150, while calculated 80 keeps 100. The running total uses the
        // kept value.
        int count = 0;
        long size = 0;
        if (!HomeAppUtils.isNullOrEmpty(entries)) {
            for (AppEntry entry : entries) {
                long appsize = AppSizeCalculator.calculate(entry.sourceDir);
                if (entry.size < appsize) {
                    entry.size = appsize;
                }
                size += entry.size;

                ++count;
            }
        }
        // 上报统计
        if (report) {
            StatsReporter3.report("kv_uninstallapp_smartinfos", count, size);
        }
    }

    /**
     * Categories 20, 30 and 40 count as suspicious; 40 is what applyPreinstallData assigns for
     * "2".
     */
    public static boolean isSuspiciousLevel(int category) {
        return category == 40 || category == 30 || category == 20;
    }
}
