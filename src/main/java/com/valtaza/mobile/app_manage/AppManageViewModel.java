/*
 * Runs the app scan for AppManageFragment and turns its result into AppInfo rows. startScan
 * creates one AppScanManager on first use, which uses this class as both listener and scan
 * callback. onStart posts state 10001. onModelChanged and onModelRefreshed both lead to
 * onModelDataChanged, which reads the scanner's result and drops packages listed in packageNames.
 * It then posts the list, followed by state 10002 or 10003 depending on whether the list is empty.
 */
package com.valtaza.mobile.app_manage;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.valtaza.mobile.library.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppEntry;
import unnamed.AppInfo;
import unnamed.AppScanManager;
import unnamed.AppUtils;
import unnamed.CollectionUtils;
import unnamed.Logger;
import unnamed.RefreshListener;
import unnamed.ScanCallback2;
import unnamed.ScanResult2;

public class AppManageViewModel extends BaseViewModel implements RefreshListener, ScanCallback2 {

    /**
     * Created by the first startScan and reused, so a rescan goes through the same manager.
     */
    public AppScanManager scanner;
    public MutableLiveData<List<AppInfo>> appsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<AppInfo>> removedLiveData = new MutableLiveData<>();
    private List<AppEntry> appList = new ArrayList<>();

    public AppManageViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onModelChanged(int modelCode, boolean errored) {
        onModelDataChanged(modelCode, errored);
    }

    public MutableLiveData<List<AppInfo>> getAppsLiveData() {
        return appsLiveData;
    }

    public MutableLiveData<List<AppInfo>> getRemovedLiveData() {
        return removedLiveData;
    }

    public void startScan() {
        if (scanner == null) {
            scanner = new AppScanManager(getApplication());
            // Listener and callback both point at this class, so model events and scan events
            // arrive here.
            scanner.setListener(this);
        }
        scanner.beginScan(this);
    }

    public final void onModelScanStart() {
        Logger.info("onModelScanStart");
        getStateLiveData().postValue(10001);
    }

    @Override
    public void onProgress(int progress) {
        onModelScanProgress(progress);
    }

    @Override
    public void onStart() {
        onModelScanStart();
    }

    public final AppInfo toAppEntry(AppEntry entry) {
        // Name, package, size and selection are copied before entry.loadInfo runs, so they hold
        // the entry's values from before that call. time is taken afterwards from updateTime; the
        // adapter shows it as the date, and the date tab sorts by it.
        AppInfo result = new AppInfo();

        result.packageName = entry.appInfo.packageName;
        String sortName = entry.sortName;
        result.appName = entry.appName;
        result.size = entry.size;
        result.selected = entry.selected;
        entry.loadInfo(getApplication());
        boolean flag = entry.flag;
        int progress = entry.progress;
        String key = entry.key;
        boolean del = entry.deleted;
        AppUtils.daysSince(entry.installTime);
        result.time = entry.updateTime;
        return result;
    }

    @Override
    public void onModelRefreshed(int modelCode, boolean errored) {
        onModelDataChanged(modelCode, errored);
    }

    public final void onModelDataChanged(int modelCode, boolean errored) {
        Logger.info("onModelDataChanged: from=(" + modelCode + ") success=("
                + errored + ")");

        // Continues only when the errored flag is true; a false flag leaves the current list and
        // state untouched.
        if (!errored) {
            return;
        }
        ScanResult2 modelData = scanner.getScanResult();
        if (null == modelData) {
            Logger.debug("onModelDataChanged: modelData == null",
                    new Object[]{});
            return;
        }
        List<AppInfo> apps = new ArrayList<>();
        for (AppEntry entry : modelData.appInfos) {
            AppInfo appEntry = toAppEntry(entry);
            // Packages found in packageNames are left out. Example: three scanned entries with one
            // of them listed there gives two rows and state 10002.
            if (!modelData.packageNames.contains(entry.appInfo.packageName)) {
                apps.add(appEntry);
            }
        }

        // postValue hands values to the main thread, so this path can run on the scan's thread.
        // The list is posted before the state code.
        appsLiveData.postValue(apps);
        if (CollectionUtils.isEmpty(apps)) {
            getStateLiveData().postValue(10003);
        } else {
            getStateLiveData().postValue(10002);
        }
    }

    public final void onModelScanProgress(int newProgress) {
        Logger.debug("onModelScanProgress: step=(" + newProgress + ")",
                new Object[]{});
    }

    public void uninstallApp(String pkg, Activity context, int requestCode) {
        // A static call, so it does not depend on startScan having created the scanner.
        AppScanManager.uninstallApp(pkg, context, requestCode);
    }

    @Override
    public boolean shouldSkipScan() {
        return false;
    }
}
