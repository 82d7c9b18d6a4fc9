/*
 * Shows one sorted list of installed apps with a bottom uninstall button, fed by
 * AppManageViewModel. initData observes the model's app list, removal list and state codes.
 * setApps sorts and shows a scan result, and setEmptyState switches the empty view and the shared
 * loading dialog. Check-box changes arrive over the event bus and build selectedEntries. The
 * button starts an uninstall chain: uninstallNext takes the next unprocessed selected app, and
 * each return from the uninstall screen calls it again through the activity until none are left.
 */
package com.valtaza.mobile.app_manage;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sofo.ttclean.R;
import com.valtaza.mobile.library.base.BaseFragment;
import com.valtaza.mobile.widget.CommonBottomBtn;
import com.valtaza.mobile.widget.EmptyErrorView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import unnamed.AdManager2;
import unnamed.AppInfo;
import unnamed.AppUtils;
import unnamed.DialogHandle;
import unnamed.HomeAppUtils;
import unnamed.LoadingDialog;
import unnamed.Logger;
import unnamed.PackageUtils;
import unnamed.ToastUtil;
import unnamed.ViewModelProviders;

public class AppManageFragment extends BaseFragment implements EmptyErrorView.OnEmptyErrorClickListener {

    public RecyclerView recyclerView;
    public AppManageAdapter adapter;
    public CommonBottomBtn bottomButton;
    public AppManageViewModel viewModel;
    public LoadingDialog loadingDialog;
    public EmptyErrorView emptyErrorView;
    /**
     * Set before any list arrives, and read by sortList on each setApps.
     */
    public int sortType;
    /**
     * 记录列表中已选中的项.
     */
    public List<AppInfo> selectedEntries = new ArrayList<>();
    /***************
     * variable for uninstall
     * *************
     */
    public List<AppInfo> processedEntries = new ArrayList<>();
    /**
     * Counts continuation calls since the chain started. It resets on a first call and after it
     * passes the selection size.
     */
    public int uninstallRetryCount = 0; //卸载重试次数
    /**
     * True until the first onResume, which starts the initial scan exactly once; later scans come
     * from onClick2.
     */
    public boolean needsRefresh = true;

    public AppManageFragment setLoadingDialog(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
        return this;
    }

    @Override
    public int layoutId() {
        return R.layout.layout_common_list_bottom_btn;
    }

    public final void setApps(List<AppInfo> apps) {
        // Clearing first means entries from an earlier scan cannot be uninstalled. The list is
        // then sorted in place before the adapter takes it.
        selectedEntries.clear();
        sortList(apps);
        adapter.setNewData(apps);
    }

    public final void removeApps(List<AppInfo> apps) {
        // Removed from both the shown data and the selection, so a later uninstall chain skips
        // them.
        adapter.getData().removeAll(apps);
        selectedEntries.removeAll(apps);
        adapter.notifyDataSetChanged();
    }

    public final void setEmptyState(int state) {
        // The stub is inflated on first use only; later calls reuse the same view.
        if (emptyErrorView == null) {
            emptyErrorView = (EmptyErrorView) ((ViewStub) findViewById(R.id.empty_error_view_stub)).inflate();
            emptyErrorView.setOnEmptyErrorClickListener(this);
        }
        emptyErrorView.setState(state);
        if (loadingDialog == null) {
            return;
        }
        // 10001 is posted when a scan starts and shows the dialog. 10002 and 10003 follow a
        // non-empty or an empty result and hide it. Other codes only update the empty view.
        switch (state) {
            case 10001:
                loadingDialog.show();
                break;
            case 10002:
            case 10003:
                loadingDialog.dismiss();
                break;
        }
    }

    /**
     * 设置类型  0：名称排序  1：时间排序  2：大小排序
     */
    public AppManageFragment setSortType(int sortType) {
        this.sortType = sortType;
        return this;
    }

    @Override
    public void initData() {
        viewModel = ViewModelProviders.getViewModel(this, AppManageViewModel.class);
        // Observing with this fragment as owner stops delivery once the fragment is destroyed.
        viewModel.getAppsLiveData().observe(this, this::setApps);
        viewModel.getRemovedLiveData().observe(this, this::removeApps);
        viewModel.getStateLiveData().observe(this, this::setEmptyState);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rlv_common_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new AppManageAdapter();
        recyclerView.setAdapter(adapter);

        bottomButton = (CommonBottomBtn) findViewById(R.id.btn_common_list);
        bottomButton.startLoading();
        bottomButton.setText("卸载");
        bottomButton.setOnClickListener(this::onUninstallClick);
        AdManager2.getInstance().trackClick(bottomButton, 1701);

        // Every tab's fragment observes the same key, so toggleSelection filters for the items
        // this fragment shows.
        LiveEventBus.get("KEY_APP_MGR_IS_SELECTED", AppInfo.class).observe(this, this::toggleSelection);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            viewModel.startScan();
        }
    }

    public final void onUninstallClick(View v) {
        // With nothing selected, a hint toast is shown instead of starting a chain.
        if (selectedEntries != null && selectedEntries.size() > 0) {
            uninstallNext(true);
        } else {
            ToastUtil.show(R.string.sysclear_same_type_no_choice);
        }
    }

    /**
     * 从SelectedEntries中获取一个未被处理的列表项
     */
    public AppInfo nextEntryToUninstall() {
        try {
            AppInfo result = null;
            // Takes the first selected item that has not been processed yet and marks it. Repeated
            // calls therefore walk the selection in order and return null once every item has been
            // handed out. Example: selection [A, B] with processed [A] returns B, and processed
            // becomes [A, B]; the next call returns null.
            for (AppInfo s : selectedEntries) {
                if (!processedEntries.contains(s)) {
                    result = s;
                    break;
                }
            }

            if (result != null) {
                processedEntries.add(result);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void showUninstallFailDialog(AppInfo app){
        if (null == getActivity())
            return;
        DialogHandle dialogHandle = new DialogHandle(getActivity(),
                getString(R.string.appmgr_confirm_uninstall_title),
                getString(R.string.appmgr_uninstall_fail_active_admin, app.appName));
        // Confirm calls removeDeviceAdmins for this package, and Cancel only closes the dialog.
        dialogHandle.setButtonText(DialogHandle.BUTTON_CONFIRM, R.string.appmgr_uninstall_fail_btn);
        dialogHandle.setButtonText(DialogHandle.BUTTON_CANCEL, R.string.back);
        dialogHandle.setButtonClickListener(DialogHandle.BUTTON_CONFIRM, v -> {
            dialogHandle.dismiss();
            PackageUtils.removeDeviceAdmins(getActivity(), app.packageName);
        });
        dialogHandle.setButtonClickListener(DialogHandle.BUTTON_CANCEL, v -> {
            dialogHandle.dismiss();
        });
        // Outside touches do not close the dialog; the buttons and the Back key handler below do.
        dialogHandle.setCancelable(false);
        dialogHandle.setOnKeyListener((dialog1, keyCode, event) -> {
            boolean ret = false;
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                dialog1.dismiss();
                ret = true;
            }
            return ret;
        });
        // Skipped while the activity is finishing, because showing a dialog on a finishing
        // activity's window can throw.
        if (!getActivity().isFinishing())
            dialogHandle.show();
    }

    public final void toggleSelection(@NonNull AppInfo item) {
        // Ignores items from other tabs' lists, which arrive on the same bus key.
        if (!isShownHere(item)) {
            return;
        }
        if (item.selected) {
            selectedEntries.add(item);
        } else {
            selectedEntries.remove(item);
        }
    }

    private boolean isShownHere(AppInfo item) {
        if (adapter == null || adapter.getData() == null) {
            return false;
        }
        for (AppInfo shown : adapter.getData()) {
            // Uses identity, not equals: only the exact object in this adapter's list counts, so
            // an equal-looking entry in another tab's list does not match.
            if (shown == item) {
                return true;
            }
        }
        return false;
    }

    public void uninstallNext(boolean first) {
        if (null == getActivity())
            return;

        // A first call restarts the walk over the whole selection.
        if (first) {
            processedEntries.clear();
            uninstallRetryCount = 0;
            Logger.info("first true");
        } else {
            uninstallRetryCount++;
            Logger.info("mSelectedEntries.size() = " + selectedEntries.size()
                    + " mUnistallRetCount = " + uninstallRetryCount);
            // Example: with two apps selected, a third return from the uninstall screen brings the
            // count to 3, which is over 2. Each selected package is then checked with isInstalled,
            // and the count starts again at 0.
            if (uninstallRetryCount > selectedEntries.size() && uninstallRetryCount != 0) {
                for (AppInfo entry : selectedEntries) {
                    AppUtils.isInstalled(getActivity(), entry.packageName);
                }
                uninstallRetryCount = 0;
            }
        }

        // Null once every selected app has been handed out, which ends the chain.
        AppInfo entry = nextEntryToUninstall();
        if (entry != null) {
            // An app with an active device admin goes to the dialog instead of the uninstall
            // screen, so no request code 12820 is issued for it here.
            if (PackageUtils.isDeviceAdminActive(getActivity(), entry.packageName)) {
                showUninstallFailDialog(entry);
            } else {
                Logger.debug(" uninstallSelectedApplication 1 packageName = ("
                        + entry.packageName + ")", new Object[]{});
                // 12820 returns in AppManageActivity.onActivityResult, which calls
                // uninstallNext(false) on the visible tab.
                viewModel.uninstallApp(entry.packageName, getActivity(), 12820);
            }
        }
    }

    public final Comparator<AppInfo> nameComparator = new Comparator<AppInfo>() {
        // Orders app names by the rules of the default locale.
        public final Collator collator = Collator.getInstance(Locale.getDefault());

        @Override
        public int compare(AppInfo entry1, AppInfo entry2) {
            return collator.compare(entry1.appName, entry2.appName);
        }
    };

    public final Comparator<AppInfo> sizeComparator = (entry1, entry2) -> {
        int result = Long.compare(entry1.size, entry2.size);
        // Swapping 1 and -1 reverses Long.compare, so larger apps come first. Example: sizes 5 and
        // 9 compare as 1, which puts 9 ahead.
        if (result == 1) {
            result = -1;
        } else if (result == -1) {
            result = 1;
        }
        return result;
    };

    /**
     * Ascending by time, so the oldest entries come first.
     */
    public final Comparator<AppInfo> dateComparator = (entry1, entry2) -> Long.compare(entry1.time, entry2.time);

    public final void sortList(List<AppInfo> dataList) {
        // Null or empty lists are left as they are.
        if (HomeAppUtils.isNullOrEmpty(dataList))
            return;

        Comparator<AppInfo> comparator = nameComparator;
        // Any code other than 1 or 2 falls through default to the name order.
        switch (sortType) {
            default:
            case 0:
                comparator = nameComparator;
                break;
            case 1:
                comparator = dateComparator;
                break;
            case 2:
                comparator = sizeComparator;
                break;
        }
        Collections.sort(dataList, comparator);
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    public void onClick(View v) {

    }

    @Override
    public void onClick2() {
        viewModel.startScan();
    }

    public int getRefreshMode() {
        return 0;
    }
}
