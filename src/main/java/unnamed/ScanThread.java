package unnamed;

import android.content.Context;
import android.os.Message;

/**
 * Builds one app manager result on a worker thread: sizes, the map by package, the rarely used
 * and grouped apps, the system apps with their preinstall data; then hands it to the manager's
 * handler (EVENT_REFRESH_RESULT, arg1 the origin, arg2 0 on success).
 */
public class ScanThread implements Runnable {
    /** AppScanManager's EVENT_REFRESH_RESULT. */
    public static final int EVENT_REFRESH_RESULT = 0x00020004;

    public final AppScanManager manager;
    public final ScanResult2 result;
    public final Context context;
    public final int from;

    public ScanThread(AppScanManager manager, ScanResult2 result, Context context, int from) {
        this.manager = manager;
        this.result = result;
        this.context = context;
        this.from = from;
    }

    @Override
    public void run() {
        int status = 0;
        try {
            for (AppEntry entry : result.appInfos) {
                entry.loadInfo(context);
            }
            AppScanManager.calculateAndReport(context, result.appInfos, from == 0);
            AppScanManager.updatePackageMap(result.appInfos, result.packageMap);
            AppScanManager.fillUnusedList(result.appInfos, result.notOftenUsedApps, result.unusedApps);
            AppScanManager.sortByUsageOrder(result.unusedApps);
            AppScanManager.updateSystemApplist(context, result.systemApps, result.preinstallData);
            AppScanManager.refreshSameTypeAppList(result.appInfos, result.recAppItems, result.sameTypeGroups);
            AppScanManager.sortBySize(result.appInfos);
        } catch (Throwable t) {
            Logger.error(t);
            status = 1;
        }
        Message message = AppScanManager.getHandler(manager).obtainMessage(EVENT_REFRESH_RESULT, from, status, result);
        AppScanManager.getHandler(manager).sendMessage(message);
    }
}
