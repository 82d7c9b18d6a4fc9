/*
 * Drives a process-cleaning SDK: init obtains and configures the IProcessCleaner, scan starts an
 * SDK scan that reports through scanCallback, and clear kills by PID list and by package list
 * through two separate callbacks. These callback objects hold this manager and reach its state
 * through the static accessors, while checkAndAddClearPackage decides which scanned packages go
 * into selectedPackages. scanning and the static sClearing keep scans and clears from overlapping,
 * and reset returns flags, listeners and scan counters to idle. Call init first, because scan and
 * clear do nothing with the SDK while cleaner is null.
 */
package unnamed;

import android.content.Context;

import com.dratetor.cleandroid.sdk.i.processclear.AppPackageInfo;
import com.dratetor.cleandroid.sdk.i.processclear.ICallbackClear;
import com.dratetor.cleandroid.sdk.i.processclear.ICallbackScan;
import com.dratetor.cleandroid.sdk.i.processclear.IProcessCleaner;
import com.dratetor.cleandroid.sdk.utils.ClearSDKUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 进程清理管理器
 */
public class ProcessCleanManager {
    //进程清理SDK
    public IProcessCleaner cleaner;
    // 服务Id
    public String taskId;
    // 是否正在扫描中
    public boolean scanning = false;
    // 是否正在清理中
    public static boolean sClearing = false;
    // 是否包名部分的清理中
    public boolean pkgClearing = false;

    /**
     * 扫描类型
     */
    public int scanType;

    /**
     * Set by init to the application context of the passed context, and used to open
     * SelectionStore when deciding selections.
     */
    public Context context = null;
    /**
     * 进程扫描结果监听器
     */
    public ScanListener scanListener = null;
    /**
     * 进程清理结果监听器
     */
    public ScanCallback clearListener = null;



    // 待清理队列
    public final List<String> pendingPids = new ArrayList<>();
    // 待清理包名队列
    public final List<String> selectedPackages = new ArrayList<>();
    //扫描进度
    public int scanProgress = 0;
    //清理的内存
    public int clearedMemory = 0;
    // 扫描记录
    public int scanCount = 0;
    //当前清理包总数
    public int clearTotal = 0;
    // 当前清理的进度
    public int clearProgress = 0;
    // 当前清理的完成数量
    public int clearDone = 0;

    //扫描SDK回调
    public final ICallbackScan scanCallback = new ProcessScanCallback(this);
    //进程清理SDK包名清理回调
    public final ICallbackClear pkgClearCallback = new ProcessClearCallback(this);
    //进程清理SDK 进程 PID清理回调
    public final ICallbackClear pidClearCallback = new ProcessClearCallback2(this);

    /**
     * 构造
     */
    public ProcessCleanManager() {
    }

    // 供回调类访问的状态
    public static String getTaskId(ProcessCleanManager manager) {
        return manager.taskId;
    }

    public static Context getContext(ProcessCleanManager manager) {
        return manager.context;
    }

    public static int getClearDone(ProcessCleanManager manager) {
        return manager.clearDone;
    }

    public static boolean isPkgClearing(ProcessCleanManager manager) {
        return manager.pkgClearing;
    }

    public static void resetState(ProcessCleanManager manager) {
        manager.reset();
    }

    public static int getScanCount(ProcessCleanManager manager) {
        return manager.scanCount;
    }

    /**
     * Post-increment: returns the count before the increment, e.g. 0 while scanCount goes from 0
     * to 1.
     */
    public static int incrementScanCount(ProcessCleanManager manager) {
        return manager.scanCount++;
    }

    public static ScanListener getScanListener(ProcessCleanManager manager) {
        return manager.scanListener;
    }

    public static ScanCallback getClearListener(ProcessCleanManager manager) {
        return manager.clearListener;
    }

    public static int getClearProgress(ProcessCleanManager manager) {
        return manager.clearProgress;
    }

    /**
     * Same post-increment contract as incrementScanCount.
     */
    public static int incrementClearProgress(ProcessCleanManager manager) {
        return manager.clearProgress++;
    }

    public static int getClearTotal(ProcessCleanManager manager) {
        return manager.clearTotal;
    }

    public static int setClearDone(ProcessCleanManager manager, int clearDone) {
        manager.clearDone = clearDone;
        return clearDone;
    }

    public static boolean setScanning(ProcessCleanManager manager, boolean scanning) {
        manager.scanning = scanning;
        return scanning;
    }

    /**
     * 当前是否扫描状态
     *
     * @return 是否扫描
     */
    public boolean isScanning() {
        return scanning;
    }

    /**
     * reset清理信息
     */
    public final void reset() {
        // Leaves clearTotal and clearDone untouched, because clear recomputes them at its start;
        // both listeners are dropped, so getScanListener and getClearListener return null
        // afterwards.
        Logger.info("reset");
        resetScan();
        scanning = false;
        // sClearing is static, so this also releases the clear guard for every other instance.
        sClearing = false;
        pkgClearing = false;
        scanListener = null;
        clearListener = null;
        clearProgress = 0;
    }


    public final void resetScan() {
        Logger.info("resetScan");
        pendingPids.clear();
        selectedPackages.clear();
        scanCount = 0;
        scanProgress = 0;
        clearedMemory = 0;
    }

    /**
     * 记得在不使用时，调用此函数
     */
    public void uninit() {
        //如果有正式的cleaner，就释放
        Logger.info("unInit id=" + taskId);
        // The reference is kept after destroy, so a later init finds cleaner set and returns false
        // without creating a new one.
        if (cleaner != null) {
            cleaner.destroy();
        }
    }

    public static boolean addPackageIfSelected(ProcessCleanManager manager, AppPackageInfo info, int scanType) {
        return manager.checkAndAddClearPackage(info, scanType);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     * @param taskId  任务id
     * @return 成功返回true，失败返回false
     */
    public boolean init(Context context, String taskId) {
        Logger.info("init start id=" + taskId);
        this.taskId = taskId;
        // A null context keeps whatever context an earlier call stored.
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        //判断是否已经初始化过
        if (cleaner == null && this.context != null) {
            // 初始化先加载进程清理SDK
            cleaner = ClearSDKUtils.getProcessCleanerImpl(this.context);
            // 初始化基础信息
            if (cleaner != null) {
                // 初始化
                cleaner.init(context);

                // 存在检测的进程需要被强制结束标记
                cleaner.setOption("kill_process_by_flag", "on");
                return true;
            }
        }
        return false;
    }

    /**
     * 开始进程扫描
     *
     * @param type     扫描模式
     * @param listener 监听器
     */
    public void scan(int type, ScanListener listener) {
        Logger.info("scan mScanning=" + scanning + " scanListener=" + listener + " id=" + taskId);
        if (scanning) {
            // 正在扫描，不重复扫描
            return;
        }
        // Set before the cleaner check, so without a cleaner the flag stays true until reset or
        // setScanning clears it, and later scans return early.
        scanning = true;
        if (listener != scanListener) {
            scanListener = listener;
        }
        // Each scan starts from empty package lists and zeroed counters, and scanType records the
        // mode that checkAndAddClearPackage later uses for filtering.
        if (cleaner != null) {
            //每次扫描都重置一次变量信息
            resetScan();
            // 类型
            scanType = type;
            // 开始执行扫描
            cleaner.scan(type, scanCallback);

            // 扫描开始的回调
            if (scanListener != null) {
                scanListener.onScanStart();
            }

        }
    }


    /**
     * 清理进程
     *
     * @param scanType      扫描模式
     * @param pidList       待清理的进程
     * @param pkgList       待清理的包名
     * @param clearListener 监听器
     */
    public void clear(int scanType, List<String> pidList, List<String> pkgList, ScanCallback clearListener, boolean singleClear) {
        Logger.info("clear mClearing=" + sClearing + " id=" + taskId + " clearmem=" + clearedMemory + " count=" + scanCount + " singleClear=" + singleClear);
        // 计算pid和pkg的个数
        clearTotal = 0;
        // Totals are computed before the busy check, so even an aborted call overwrites
        // clearTotal: 3 PIDs and 2 packages give 5.
        clearDone = 0;
        if (pkgList != null) {
            clearTotal += pkgList.size();
        }
        if (pidList != null) {
            clearTotal += pidList.size();
        }
        // sClearing is static, so a clear running in any instance blocks this one; the abort goes
        // as onProgress(1, 0, 0) to the listener from the previous call, not the one just passed.
        if (sClearing) {
            Logger.debug("clearing, abort");
            if (this.clearListener != null) {
                this.clearListener.onProgress(1, 0, 0);
            }
            return;
        }
        sClearing = true;

        if (clearListener != this.clearListener) {
            this.clearListener = clearListener;
        }

        if (cleaner != null) {
            if (this.clearListener != null) {
                //清理开始的回调
                this.clearListener.onFinish();
            }

            // Whether a package pass follows decides how the PID branch treats sClearing and the
            // listener.
            boolean hasPkgsToClear = (pkgList != null && pkgList.size() > 0);

            // Clear by PID
            if (pidList != null && pidList.size() > 0) {
                Logger.info("pidList=" + pidList.size() + " hasPkgClear=" + hasPkgsToClear);
                cleaner.clearByPid(pidList, scanType, pidClearCallback);
                // With no package pass and singleClear set, onProgress(0, 0, 0) reports completion
                // and reset clears all state including the listener; in every other case only the
                // guard is released, and the package pass below sets pkgClearing instead.
                if (this.clearListener != null && !hasPkgsToClear) {
                    // 所有清除已经完毕
                    if (singleClear) {
                        this.clearListener.onProgress(0, 0, 0);
                        reset();
                    } else {
                        sClearing = false;
                    }
                } else {
                    sClearing = false;
                }
            }

            if (hasPkgsToClear) {
                Logger.info("pkgsize=" + pkgList.size());
                // The package callbacks read this through isPkgClearing.
                pkgClearing = true;
                cleaner.clearByPkg(pkgList, scanType, pkgClearCallback);
            } else {
                // Without packages the guard is released here, which also covers a null or empty
                // PID list.
                sClearing = false;
            }
        }
    }

    /**
     * 设置进程清理的一些参数信息
     *
     * @param key   键
     * @param value 值
     */
    public void setOption(String key, String value) {
        // Ignored until init has created the cleaner.
        if (null != cleaner) {
            cleaner.setOption(key, value);
        }
    }

    /**
     * 取消清理
     */
    public void cancelClear() {
        Logger.info("cancelClear mClearing=" + sClearing + " id=" + taskId + " clearmem=" + clearedMemory + " count=" + scanCount);
        if (cleaner != null) {
            cleaner.cancelClear();
        }
    }



    /**
     * 检测并添加可清理的包名
     *
     * @param info 进程包名信息
     * @param type 清理类型
     * @return true:表示可清理,false:不可清理
     */
    public final boolean checkAndAddClearPackage(AppPackageInfo info, int type) {
        Logger.info("checkAndAddClearPackage start mId=" + taskId);
        // Three tiers decide, first match wins: a stored manual choice for this package and type,
        // then the rule's default choice, then for type 2 only a manual choice stored under type
        // 0. Flag 1 always blocks adding. The filter check uses the field scanType from the last
        // scan, not the type argument, and added names are appended without a duplicate check.
        boolean bCheck = false;
        if (null == info) {
            return bCheck;
        }
        // 判断是否存在手动选中的配置
        Boolean selected = SelectionStore.getInstance(context).getSelection(info.packageName, type);
        // Any stored choice ends the decision here; a stored false returns without looking at the
        // rule default.
        if (null != selected) {
            if (selected) {
                Logger.info("find add package used selected name=" + info.packageName + " flag=" + info.flag);
                // Flag 6 blocks only manual choices: a manually selected package with flag 6 is
                // rejected, while the same package chosen by rule default would be added.
                if (1 != info.flag && 6 != info.flag) {
                    if (4 == scanType) {
                        // 不是过滤的package就添加
                        if (isFilteredPackage(info.packageName)) {
                            return bCheck;
                        }
                    }
                    bCheck = true;
                    selectedPackages.add(info.packageName);
                }
            } else {
                Logger.info("find add package used selected ignore name=" + info.packageName);
            }
            return bCheck;
        }

        // 规则默认选中
        if (null != info && info.isDefaultChoosen == 1) {
            Logger.info("find add package rule selected name=" + info.packageName);
            if (1 != info.flag) {
                if (4 == scanType) {
                    // 不是过滤的package就添加
                    if (isFilteredPackage(info.packageName)) {
                        return bCheck;
                    }
                }
                bCheck = true;
                selectedPackages.add(info.packageName);
            }
        } else {
            // 根据子类型来选中的
            if (2 == type) {
                // Falls back to the choice stored under type 0, and only an explicit true counts.
                selected = SelectionStore.getInstance(context).getSelection(info.packageName, 0);
                if ((null != selected && selected) && 1 != info.flag) {
                    if (4 == scanType) {
                        // 不是过滤的package就添加
                        if (!isFilteredPackage(info.packageName)) {
                            bCheck = true;
                            selectedPackages.add(info.packageName);
                        }
                    } else {
                        bCheck = true;
                        selectedPackages.add(info.packageName);
                    }

                }
                Logger.info("find add package CHOICE_SUBTYPE_KEEP name=" + info.packageName + " value=" + selected);

            } else {
                Logger.info("find add package ignore name=" + info.packageName + " value=" + selected);
            }

        }
        return bCheck;
    }

    /**
     * 获得清理对应的类型
     *
     * @param info 包信息
     * @return 类型
     */
    public static int getProcessType(AppPackageInfo info) {

        // Returns 1 when flag is 1 or type is 101, and 0 otherwise, including for null info.
        if (null != info) {
            Logger.info("getProcSystem name=" + info.packageName + " flag=" + info.flag + " type=" + info.type);
            if (1 == info.flag) {
                return 1;
            } else {
                if (info.type == 101) {
                    return 1;
                }
            }
        }
        return 0;
    }

    /**
     * 是否应该选中
     *
     * @param ctx  上下文
     * @param info 包信息
     * @param type 限制类型
     * @return true:表示选中,false:表示非选中
     */
    public static boolean shouldSelect(Context ctx, AppPackageInfo info, int type) {
        // info is dereferenced here before any null check, so callers must not pass null.
        Logger.info("shouldSelect start type=" + type + " name=" + info.packageName + " flag=" + info.flag + " choose=" + (int) info.isDefaultChoosen + " type=" + type);
        boolean result = false;
        // 判断是否存在手动选中的配置
        Boolean selected = SelectionStore.getInstance(ctx).getSelection(info.packageName, type);

        // Mirrors the first two tiers of checkAndAddClearPackage but adds nothing to
        // selectedPackages, skips the filter check and has no type 2 fallback.
        if (null != selected) {
            if (selected) {
                Logger.info("find add package used selected name=" + info.packageName + " flag=" + info.flag);
                if (1 != info.flag && 6 != info.flag) {
                    result = true;
                }
            }
            return result;
        }

        // 规则默认选中
        if (null != info && info.isDefaultChoosen == 1) {
            Logger.info("find add package rule selected name=" + info.packageName);
            if (1 != info.flag) {
                result = true;
            }
        }

        return result;
    }

    /**
     * 是否过滤的包
     *
     * @param packageName 包名
     * @return 结果
     */
    public final boolean isFilteredPackage(String packageName) {
        // Compares against two fixed package names; a null name throws.
        if (packageName.equals("com.sofo.mobilesafe") || packageName.equals("com.qihoo.antivirus")) {
            Logger.info("filterSchedulePackage not kill packageName=" + packageName);
            return true;
        }
        return false;
    }
}
