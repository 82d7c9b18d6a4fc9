/*
 * Screen that scans for junk files, lets the user pick what to clean and plays the clean
 * animation, with the work driven by CleanViewModel live data and GarbageCleanPresenter. initView
 * binds the views, initData reads the clean type and subscribes the handlers, and onResume starts
 * or checks the scan only once write-storage permission is held. State events from the view model
 * move the page through the scan animation, list building and the clean animation, ending in
 * BWFinishActivity. totalSize is shared state: the scan summary, list building and selection
 * changes each overwrite it, and the bottom button, header, exit dialog and result page all
 * display it.
 */
package com.valtaza.mobile.garbage_clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratetor.cleandroid.sdk.i.trashclear.TrashCategory;
import com.dratetor.cleandroid.sdk.i.trashclear.TrashInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sofo.ttclean.R;
import com.valtaza.common.pinnedheader.PinnedHeaderItemDecoration;
import com.valtaza.common.pinnedheader.PinnedHeaderRecyclerView;
import com.valtaza.mobile.common.BWFinishActivity;
import com.valtaza.mobile.common.Business;
import com.valtaza.mobile.common.CleanViewModel;
import com.valtaza.mobile.entity.GarbageHeaderInfo;
import com.valtaza.mobile.entity.GarbageScanInfo;
import com.valtaza.mobile.entity.GarbageSelectInfo;
import com.valtaza.mobile.library.authremind.reminders.WriteStorageReminder;
import com.valtaza.mobile.library.base.BaseActivity;
import com.valtaza.mobile.library.widget.CommonTitleBar;
import com.valtaza.mobile.resident.ResidentService;
import com.valtaza.mobile.widget.CleanAnimView;
import com.valtaza.mobile.widget.CommonBottomBtn;
import com.valtaza.mobile.widget.GarbageScanView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdManager2;
import unnamed.ConfirmDialog;
import unnamed.FeatureFlags;
import unnamed.GarbageCleanPresenter;
import unnamed.ListItemNode;
import unnamed.Logger;
import unnamed.MemorySizeEvaluator;
import unnamed.PrefsStore;
import unnamed.ReminderCancelListener;
import unnamed.SizeFormatter;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.ViewModelProviders;

public class GarbageCleanActivity extends BaseActivity {

    /**
     * Intent extra read in initData; when it is absent the type defaults to
     * INTENT_CLEAN_TYPE_SAFE, which makes the end of the scan run checkCleanFinished and makes
     * onResume show the clean-animation stub.
     */
    public static final String INTENT_KEY_CLEAN_TYPE = "intent_key_clean_type";
    public static final int INTENT_CLEAN_TYPE_SAFE = 1001;// 安全清理
    public static final int INTENT_CLEAN_TYPE_RESCAN = 1002;// 重新扫描
    public static final int INTENT_CLEAN_TYPE_DETAIL = 1003;

    public CommonTitleBar titleBar;
    public ViewStub scanAnimStub;
    public ViewStub cleanAnimStub;
    public GarbageScanView scanView;
    public CleanAnimView cleanAnimView;
    public PinnedHeaderRecyclerView garbageList;
    public CommonBottomBtn bottomButton;
    public CleanViewModel viewModel;
    /**
     * Guards startScanAnim against a second run and tells stopScanAnim whether there is an
     * animation to fade out.
     */
    public boolean scanStarted = false;
    /**
     * Shared with the adapter, so buildItemList refills this same list and then calls
     * notifyDataSetChanged. It holds the header node and one node per category, with deeper levels
     * attached as children.
     */
    public List<ListItemNode<Object>> itemList = new ArrayList<>();
    public GarbageCleanAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Byte limits of 10 MB, 100 MB and 1 GB, indexed in step with colors and statusBarColors by
     * buildItemList.
     */
    public long[] sizeThresholds = {
        10 * 1024 * 1024,
        100 * 1024 * 1024,
        1024 * 1024 * 1024
    };
    public int[] colors = {
        0xFF4887FB,
        0xFFFD9A43,
        0xFFEF5E42
    };
    public int[] statusBarColors = {
        0xFF4887FB,
        0xFFFD9A43,
        0xFFEF5E42,
    };
    /**
     * Changed in place by onScanInfoUpdated, buildItemList and onSelectionChanged; the header node
     * holds this same object, so a data-set refresh shows the new size.
     */
    public GarbageHeaderInfo headerInfo;
    public int currentBgColor;
    public int cleanType;
    public long totalSize;
    public ListItemNode headerNode;
    /**
     * Set by checkCleanFinished; once true, back presses are ignored.
     */
    public boolean cleanFinished;
    public GarbageCleanPresenter cleanController;
    public WriteStorageReminder storageReminder;

    /**
     * Makes only the first back press show the confirmation; later ones go straight back.
     */
    public boolean hasShownExitDialog;

    /**
     * Packs the page codes and the clean type as intent extras; initData reads the clean type
     * back.
     */
    public static void start(Context context, int prePage, int sourcePage, int actionId, int cleanType) {
        Intent intent = new Intent(context, GarbageCleanActivity.class);
        intent.putExtra("prePage", prePage);
        intent.putExtra("referAction", sourcePage);
        intent.putExtra("transactionType", actionId);
        intent.putExtra(INTENT_KEY_CLEAN_TYPE, cleanType);
        context.startActivity(intent);
    }

    @Override
    public int getPageCode() {
        return 1100;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_garbage_clean;
    }

    @Override
    public void initData() {
        cleanType = getIntent().getIntExtra(INTENT_KEY_CLEAN_TYPE, INTENT_CLEAN_TYPE_SAFE);
        headerInfo = new GarbageHeaderInfo("0", "MB");
        viewModel = ViewModelProviders.getViewModel(this, CleanViewModel.class);
        // handleEvent turns state codes into animation and list steps; the other observers update
        // sizes, selection and toasts.
        viewModel.getStateLiveData().observe(this, this::handleEvent);
        viewModel.getScanInfoLiveData().observe(this, this::updateScanProgress);
        viewModel.getSummaryLiveData().observe(this, this::onScanInfoUpdated);
        viewModel.getSelectLiveData().observe(this, this::onSelectionChanged);
        viewModel.getTextLiveData().observe(this, this::showMessage);
        cleanController = new GarbageCleanPresenter(this, viewModel);
        // The adapter starts with the color for the smallest size band and is recolored once
        // buildItemList knows the total.
        adapter = new GarbageCleanAdapter(this, itemList, colors[0]);
        adapter.setListener(this::onItemChecked);
        // garbageList is assigned in initView, so initView has to run before this method.
        garbageList.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // Tapping a pinned header scrolls that item to the top, toggles its expansion and redraws
        // the whole list.
        garbageList.setOnPinnedHeaderClickListener(position -> {
            layoutManager.scrollToPositionWithOffset(position, 0);
            ListItemNode<Object> itemNode = adapter.getItem(position);
            itemNode.setExpanded(!itemNode.isExpanded());
            adapter.notifyDataSetChanged();
        });
        bottomButton.setOnClickListener(this::onBottomButtonClick);
        AdManager2.getInstance().trackClick(bottomButton, 1111);
    }

    @Override
    public void initView() {
        titleBar = (CommonTitleBar) findView(R.id.title_bar_garbage_clean);
        scanAnimStub = (ViewStub) findView(R.id.vs_scan_anim);
        cleanAnimStub = (ViewStub) findView(R.id.vs_clean_anim);
        garbageList = (PinnedHeaderRecyclerView) findView(R.id.prl_garbage_list);
        bottomButton = (CommonBottomBtn) findView(R.id.btn_garbage_clean);
        bottomButton.startLoading();
        layoutManager = new LinearLayoutManager(this);
        garbageList.setLayoutManager(layoutManager);
        garbageList.addItemDecoration(new PinnedHeaderItemDecoration());
    }

    public final void startScanAnim() {
        if (scanStarted) {
            return;
        }
        StatusBarUtil.setColor(this, getResources().getColor(R.color.common_status_bar_bg_dark));
        scanStarted = true;
        titleBar.setTransparentBackground();
        // Making the stub visible inflates its layout, and the scan view is looked up only after
        // that.
        scanAnimStub.setVisibility(View.VISIBLE);
        scanView = (GarbageScanView) findView(R.id.gbsv_anim);
        scanView.startScan();
        System.currentTimeMillis();
    }

    /**
     * Without a running scan animation the clean check runs at once; otherwise it waits for the
     * 800 ms fade-out, after which the stub is hidden and the flag cleared.
     */
    public final void stopScanAnim() {
        if (!scanStarted) {
            if (cleanType == INTENT_CLEAN_TYPE_SAFE) {
                checkCleanFinished();
            }
            return;
        }
        scanView.stopScan();
        ObjectAnimator animator = ObjectAnimator.ofFloat(scanView, "alpha", 1.f, 0.f);
        animator.setDuration(800).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                scanAnimStub.setVisibility(View.GONE);
                scanStarted = false;
                if (cleanType == INTENT_CLEAN_TYPE_SAFE) {
                    checkCleanFinished();
                }
            }
        });
        animator.start();
    }

    /**
     * Covers the screen with the clean animation, counts the displayed size from 0 up to totalSize
     * over 3000 ms, then binds the frame listener; the view's finish listener leads to
     * showCleanResult.
     */
    public final void startCleanAnimation() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.common_status_bar_bg_dark));
        cleanAnimStub.setVisibility(View.VISIBLE);
        titleBar.setTransparentBackground();
        cleanAnimView = (CleanAnimView) findView(R.id.gbcv_clean_anim);
        cleanAnimView.setFinishListener(this::showCleanResult);
        cleanAnimView.playCleanAnim();
        ValueAnimator animator = ValueAnimator.ofObject(new MemorySizeEvaluator(), 0L, totalSize);
        animator.addUpdateListener(animation -> {
            // On each frame the current byte value is split into a number part and a unit part for
            // the two labels.
            String[] sizeStrings = SizeFormatter.formatSizeParts((long)animation.getAnimatedValue());
            cleanAnimView.setNum(sizeStrings[0]);
            cleanAnimView.setUnit(sizeStrings[1]);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                cleanAnimView.bindFrameListener();
            }
        });
        animator.setDuration(3 * 1000);
        animator.start();
    }

    /**
     * Broadcasts the cleaned size on "KEY_MAIN_AFTER_CLEAN", stores the clean time, opens the
     * result page with the size text, finishes this activity and then asks ResidentService to
     * refresh its notification.
     */
    public final void showCleanResult() {
        LiveEventBus.get("KEY_MAIN_AFTER_CLEAN", Long.class).post(totalSize);
        PrefsStore.get("byteww_llqql_delay_time").putLong("action_delay_time_clean", System.currentTimeMillis());
        String[] sizeStrings = SizeFormatter.formatSizeParts(totalSize);
        // The description joins the two formatted parts inside the fixed phrase, with no space
        // between number and unit.
        String desc = "成功清理" + sizeStrings[0] + sizeStrings[1] + "垃圾";
        BWFinishActivity.start(this, getPageCode(), 1111, 301, sizeStrings[0], sizeStrings[1], "", "手机垃圾已清理", "已优化", desc);
        finish();
        Intent intent = new Intent(GarbageCleanActivity.this, ResidentService.class);
        intent.setAction("com.sofo.ttclean.action.UPDATE_NOTIFICATION");
        FeatureFlags.startServiceSafely(GarbageCleanActivity.this, intent);
    }

    /**
     * Used when the scan found no categories: the result page opens with a generic message, and
     * this activity finishes one second later without a transition animation.
     */
    public final void showFinishPage() {
        BWFinishActivity.reload(getPageCode(), prePage, Business.BASIC_CLEAN);
        BWFinishActivity.start(this, getPageCode(), 1111, 301, "", "", "", "", "已优化", "试试别的炫酷功能吧", true);
        new Handler().postDelayed(() -> {
            finish();
            overridePendingTransition(0, 0);
        }, 1000);
    }

    public final void checkCleanFinished() {
        // When the view model accepts prePage as clearable, the page is marked finished and the
        // back button hidden, which also makes onBackPressed do nothing.
        if (viewModel.checkClearable(prePage)) {
            cleanFinished = true;
            titleBar.hideBackButton();
        }
    }

    public final void updateBottomText() {
        bottomButton.setText(String.format("清理%s", SizeFormatter.format(totalSize)));
    }

    public final void updateScanProgress(GarbageScanInfo scanInfo) {
        // Progress that arrives before startScanAnim has inflated the scan view is dropped.
        if (scanView == null) {
            return;
        }
        String[] sizeStrings = SizeFormatter.formatSizeParts(scanInfo.scanSize);
        scanView.setSize(sizeStrings[0]);
        scanView.setUnit(sizeStrings[1]);
        scanView.setPath(String.format("正在扫描:%s", scanInfo.scanPath));
    }

    public final void onScanInfoUpdated(GarbageScanInfo scanInfo) {
        String[] sizeStrings = SizeFormatter.formatSizeParts(scanInfo.scanSize);
        headerInfo.size = sizeStrings[0];
        headerInfo.unit = sizeStrings[1];
        // The summary's byte count becomes totalSize, so the bottom button then shows the scanned
        // amount.
        totalSize = scanInfo.scanSize;
        updateBottomText();
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the tree the adapter renders: one header (type 10001), one node per category
     * (10002), one per TrashInfo (10006), and one per entry of that info's "subList" bundle list
     * (10003). It also picks the page color from the total size and goes to the result page when
     * there are no categories.
     */
    public final void buildItemList() {
        itemList.clear();
        totalSize = viewModel.getScanShowSize();
        // 找到这个大小对应的颜色，作为主色
        int i;
        // Walks the thresholds from largest down and stops at the first one exceeded; for example
        // 150 MB fails the 1 GB test, passes the 100 MB test and gives index 1.
        for (i = sizeThresholds.length - 1; i >= 0; i --) {
            if (totalSize > sizeThresholds[i]) {
                break;
            }
        }
        // Totals of 10 MB or less exceed no threshold and end the loop at -1, which is clamped to
        // the first color.
        if (i < 0) {
            i = 0;
        }
        currentBgColor = colors[i];
        titleBar.setBackgroundColor(currentBgColor);
        adapter.setBackgroundColor(currentBgColor);
        StatusBarUtil.setColor(this, statusBarColors[i]);
        updateBottomText();
        String[] sizeStrings = SizeFormatter.formatSizeParts(totalSize);
        headerNode = new ListItemNode();
        headerInfo.size = sizeStrings[0];
        headerInfo.unit = sizeStrings[1];
        headerNode.setData(headerInfo);
        headerNode.setItemType(10001);
        itemList.add(headerNode);
        List<TrashCategory> categories = viewModel.getCategoryList();
        if (categories == null || categories.isEmpty()) {
            // 直接跳转到结果页
            showFinishPage();
            // The early return leaves itemList with only the header and skips the adapter refresh.
            return;
        }
        for (int j = 0; j < categories.size(); ++j) {
            TrashCategory category = categories.get(j);
            ListItemNode<Object> categoryNode = new ListItemNode<>();
            categoryNode.setData(category);
            // 设置垃圾项的基础状态
            categoryNode.setExpanded(true);
            // Every category except the first gets a divider.
            categoryNode.setShowDivider(j != 0);
            categoryNode.setItemType(10002);
            if (category.trashInfoList != null && category.trashInfoList.size() > 0) {
                List<ListItemNode> trashNodes = new ArrayList<>();
                for (int l = 0; l < category.trashInfoList.size(); ++l) {
                    TrashInfo info = category.trashInfoList.get(l);
                    ListItemNode trashNode = new ListItemNode();
                    trashNode.setData(info);
                    // Only the first TrashInfo of a category is marked with a divider.
                    trashNode.setShowDivider(l == 0);
                    trashNode.setItemType(10006);
                    ArrayList<TrashInfo> subList = info.bundle.getParcelableArrayList("subList");
                    if (subList != null && !subList.isEmpty()) {
                        List<ListItemNode> subNodes = new ArrayList<>();
                        for (int k = 0; k < subList.size(); ++k) {
                            TrashInfo subInfo = subList.get(k);
                            ListItemNode subNode = new ListItemNode();
                            subNode.setData(subInfo);
                            // Sub-items copy the category's expanded state, which is true here.
                            subNode.setExpanded(categoryNode.isExpanded());
                            subNode.setShowDivider(k != subList.size() - 1);
                            subNode.setItemType(10003);
                            subNodes.add(subNode);
                        }
                        trashNode.setChildren(subNodes);
                    }
                    trashNodes.add(trashNode);
                }
                categoryNode.setChildren(trashNodes);
            }
            itemList.add(categoryNode);
        }
        adapter.notifyDataSetChanged();
    }

    public final void onSelectionChanged(GarbageSelectInfo info) {
        String[] sizeStrings = SizeFormatter.formatSizeParts(info.checkedSize);
        headerInfo.size = sizeStrings[0];
        headerInfo.unit = sizeStrings[1];
        // Selection changes replace totalSize with the checked size, which the button and exit
        // dialog then show.
        totalSize = info.checkedSize;
        adapter.notifyDataSetChanged();
        updateBottomText();
    }

    /**
     * The node's type gives its depth: type 10006 finds its category one parent up, and type 10003
     * finds it two parents up, with the TrashInfo in between passed on as the parent. isSelected
     * is only logged.
     */
    public final void onItemChecked(ListItemNode node, boolean isSelected) {
        int itemType = node.getItemType();
        if (itemType == 10002) {
            TrashCategory category = (TrashCategory)node.getData();
            cleanController.onCategoryChecked(category);
            Logger.debug("checkbox selected: isSeleted: " + isSelected + " desc: " + category.desc, new Object[0]);
        } else if (itemType == 10006) {
            @SuppressWarnings("unchecked")
            TrashCategory category = (TrashCategory)node.getParent().getData();
            TrashInfo trashInfo = (TrashInfo)node.getData();
            cleanController.onTrashInfoChecked(trashInfo, category, null);
            Logger.debug("checkbox selected: isSeleted: " + isSelected + " desc: " + trashInfo.desc, new Object[0]);
        } else if (itemType == 10003) {
            @SuppressWarnings("unchecked")
            TrashCategory category = (TrashCategory)node.getParent().getParent().getData();
            TrashInfo child = (TrashInfo)node.getData();
            TrashInfo parent = (TrashInfo) node.getParent().getData();
            cleanController.onTrashInfoChecked(child, category, parent);
            Logger.debug("checkbox selected: isSeleted: " + isSelected + " desc: " + child.desc, new Object[0]);
        }
    }

    public final void onCleanDone() {

    }

    public final void onBottomButtonClick(View v) {
        checkCleanFinished();
    }

    public final void showMessage(String message) {
        ToastUtil.show(message);
    }

    public final void handleEvent(int event) {
        // For 30001 the list and colors are built before the scan animation fades out; when there
        // are no categories, buildItemList has already opened the result page.
        switch (event) {
            case 10001:
                startScanAnim();
                break;
            case 30001:
                buildItemList();
                stopScanAnim();
                break;
            case 30002:
                startCleanAnimation();
                break;
            case 10002:
                onCleanDone();
        }
    }

    @Override
    public void onBackPressed() {
        if (cleanFinished) {
            return;
        }
        if (!hasShownExitDialog) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setConfirmListener(v -> {
                super.onBackPressed();
            });
            // The confirmation text contains the formatted totalSize; confirming runs the default
            // back handling.
            String message = getString(R.string.garbage_dialog_desc, SizeFormatter.format(totalSize));
            dialog.showMessage(message);
            // Set when the dialog is shown, so after one dialog the next back press leaves without
            // asking.
            hasShownExitDialog = true;
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Created once and reused on every later resume.
        if (storageReminder == null) {
            // 先获取权限
            storageReminder = new WriteStorageReminder(this);
            storageReminder.setOnAuthRemindCancelListener(new ReminderCancelListener(this));
        }
        // Checked on each resume, so returning with the permission granted starts work: a rescan
        // type restarts the scan, and the other types only check the current scan state.
        if (storageReminder.isHave()) {
            if (cleanType == INTENT_CLEAN_TYPE_RESCAN) {
                viewModel.restartScan();
            } else {
                viewModel.checkScanState();
            }
            if (cleanType == INTENT_CLEAN_TYPE_SAFE) {
                cleanAnimStub.setVisibility(View.VISIBLE);
            }
        } else {
            // The reminder is shown only when it is not already showing, so repeated resumes do
            // not stack it.
            if (!storageReminder.isReminderShowing()) {
                storageReminder.showReminder();
            }
        }
    }
}
