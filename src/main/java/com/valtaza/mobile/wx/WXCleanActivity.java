/*
 * Scans WeChat storage and lets the user delete junk files or open detail pages for chat files. On
 * start, loadData either rebuilds the result list from ChildItemInfo rows cached in Realm or, when
 * there are none, runs one SizeTask per ItemDataSource entry on a six-thread pool. Each task posts
 * its result to the handler in a PostExecuteRunnable, and notifyItemSized marks an item finished
 * and calls onScanFinished. Once finishedCount reaches the item count, onScanFinished builds the
 * two result groups and saves them to Realm. Both paths fill childItems with the WeChat junk group
 * at index 0 and the chat-file group at index 1, and later handlers index those two slots
 * directly.
 */
package com.valtaza.mobile.wx;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sofo.ttclean.R;
import com.valtaza.mobile.common.BWFinishActivity;
import com.valtaza.mobile.common.Business;
import com.valtaza.mobile.entity.ChildIInfo;
import com.valtaza.mobile.entity.ChildItemInfo;
import com.valtaza.mobile.entity.EBRefreshItem;
import com.valtaza.mobile.entity.ItemInfo;
import com.valtaza.mobile.entity.RealmFileObject;
import com.valtaza.mobile.library.base.BaseActivity;
import com.valtaza.mobile.library.widget.CommonTitleBar;
import com.valtaza.mobile.widget.CommonBottomBtn;
import com.valtaza.mobile.wx.detail.DetailFileActivity;
import com.valtaza.mobile.wx.detail.DetailImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.AuthGuideManager;
import unnamed.CollectionUtils;
import unnamed.AdManager2;
import unnamed.DialogHandle;
import unnamed.ExpandAdapter;
import unnamed.FileSizeUtils;
import unnamed.FileTypes;
import unnamed.FileUtils;
import unnamed.SizeFormatter;
import unnamed.ItemDataSource;
import unnamed.PostExecuteRunnable;
import unnamed.PrefsStore;
import unnamed.RealmHelper;
import unnamed.StatusBarUtil;
import unnamed.StringList;

//微信清理
public class WXCleanActivity extends BaseActivity {

    public RecyclerView rv_clean;
    public TextView tv_wxclean_size;
    public ExpandableListView exlist_cleanresult;
    public CommonTitleBar title_bar_wxclean;
    public TextView tv_wxclean_kb;
    public ImageView iv_translate;
    public CommonBottomBtn btn_bottom_click;

    /**
     * Scan targets copied from ItemDataSource in initManagers; the same list backs CleanAdapter,
     * and its size is the count onScanFinished waits for.
     */
    public ArrayList<ItemInfo> itemList;
    public CleanAdapter adapter;
    /**
     * Realm access used to read the cached results, save new scan results and delete cleaned
     * children.
     */
    public RealmHelper dataManager;
    public ItemDataSource itemDataSource;
    public ExpandAdapter expandAdapter;
    /**
     * Set by a group-1 child click and read again after the permission check, so it must stay set
     * until openDetail runs.
     */
    public ChildItemInfo selectedItem;
    public DialogHandle dialogPermission;

    // 已完成扫描的条目数
    public volatile long finishedCount = 0L;
    // 显示的文件总大小
    public volatile long totalSize = 0L;

    /**
     * Becomes true once results exist, from cache or from a finished scan; while false the bottom
     * button only closes the page.
     */
    public boolean isRubbish = false;//是否已有扫描结果
    public Handler handler = new Handler();
    public ArrayList<ItemInfo> groupItems = new ArrayList<>();//group
    /**
     * Holds childItemsWx at index 0 and childItemsOther at index 1, filled in that order by
     * loadData or onScanFinished; stays empty until then.
     */
    public ArrayList<ArrayList<ChildItemInfo>> childItems = new ArrayList<>();//child
    public ArrayList<ChildItemInfo> childItemsOther = new ArrayList<>();
    public ArrayList<ChildItemInfo> childItemsWx = new ArrayList<>();
    public AnimatorSet animatorSet;
    /**
     * Mirrors the enabled state that updateCleanButton gives the bottom button; a click only
     * cleans while this is true.
     */
    public boolean isClick = true;

    /**
     * Slides iv_translate across the screen as a scanning effect; the lint suppression covers the
     * raw value passed to setRepeatMode below.
     */
    @SuppressLint("WrongConstant")
    public final void startAnimation() {
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // 图片的宽度
        int fCoverWidth = iv_translate.getLayoutParams().width;
        // 屏幕的宽度
        int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        // 设置的变化的范围
        float startX = -fCoverWidth;
        // The image starts fully off the left edge and ends fully past the right edge; with a 200
        // px image on a 1080 px screen it moves from -200 to 1280.
        float endX = fCoverWidth + screenWidth;

        ObjectAnimator translateX = ObjectAnimator.ofFloat(iv_translate, "translationX", startX, endX);
        translateX.setDuration(1500);
        translateX.setInterpolator(linearInterpolator);
        //INFINITE为无限循环
        translateX.setRepeatCount(ObjectAnimator.INFINITE);

        //reverse为效果一样的回退，restart为直接重来（会有停顿）
        translateX.setRepeatMode(-1);

        // The set holds only this one translation, and its listener is attached after start with
        // every callback left empty.
        animatorSet = new AnimatorSet();
        // 设置播放顺序
        animatorSet.play(translateX);
        // 开始动画
        animatorSet.start();

        // 动画监听
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }

    /**
     * Hides the sweep image and stops the infinite loop; the null check lets it be called even if
     * startAnimation never ran.
     */
    public final void stopAnimation() {
        if (animatorSet != null) {
            iv_translate.setVisibility(View.INVISIBLE);
            // 停止动画
            animatorSet.end();
            animatorSet.cancel();
        }
    }

    @Override
    public int getPageCode() {
        // This page's code, sent as prePage to the detail pages and passed to the finish page.
        return 1500;
    }

    @Override
    public void initView() {
        rv_clean = (RecyclerView) findView(R.id.rv_clean);
        tv_wxclean_size = (TextView) findView(R.id.tv_wxclean_size);
        exlist_cleanresult = (ExpandableListView) findView(R.id.exlist_cleanresult);
        title_bar_wxclean = (CommonTitleBar) findView(R.id.title_bar_wx_clean);
        RelativeLayout layout_wxclean_size = (RelativeLayout) findView(R.id.layout_wxclean_size);
        tv_wxclean_kb = (TextView) findView(R.id.tv_wxclean_kb);
        ImageView iv_wxclean_bg = (ImageView) findView(R.id.iv_wxclean_bg);
        iv_translate = (ImageView) findView(R.id.iv_translate);
        btn_bottom_click = (CommonBottomBtn) findView(R.id.btn_bottom_click);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_clean;
    }

    public final void initEmpty() {

    }

    @Override
    public void initListener() {
        btn_bottom_click.setOnClickListener(view -> onViewClicked(view));
        // Logs touch events on the bottom button: 1511 when results exist and the button is
        // enabled, 1510 while no results exist.
        AdManager2.getInstance().setOnTouchCallback(btn_bottom_click, value->{
            if (isRubbish) {
                if (isClick)
                    AdManager2.getInstance().logPageEvent(this, 1511, value, getPrePageCode(), null);
            } else
                AdManager2.getInstance().logPageEvent(this, 1510, value, getPrePageCode(), null);
        });

        // Observed with this activity as lifecycle owner, so detail pages can report deleted sizes
        // back through onEBRefreshView.
        LiveEventBus.get("KEY_EB_REFRESH").observe(this, this::onEBRefreshView);
    }

    @Override
    public void initData() {
        // Order matters: loadData needs dataManager and itemList from initManagers, and the cached
        // path calls stopAnimation, so the animation must start first.
        initManagers();
        initEmpty();
        startAnimation();
        initTitleBar();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed PostExecuteRunnables and the deferred result-building runnable
        // so none of them runs after the views are gone.
        handler.removeCallbacksAndMessages(null);
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    /**
     * Handles a size report from a detail page by removing the matching group-1 child and lowering
     * the total shown at the top.
     */
    public void onEBRefreshView(Object object) {
        if (object instanceof EBRefreshItem) {
            EBRefreshItem eb = (EBRefreshItem) object;
            long reSize = 0L;
            if (eb.size > 0) {
                // Assumes childItems already holds both groups; reports only come from detail
                // pages opened from group 1.
                ArrayList<ChildItemInfo> cl = childItems.get(1);
                for (ChildItemInfo ci : cl) {
                    if (ci.realmGet$fileType().equals(eb.fileType)) {
                        // reSize is set only when the reported size is smaller than the child's
                        // size: reported 300 against a 1000 child lowers totalSize by 300, while
                        // reported 1000 against 1000 leaves it unchanged.
                        if (eb.size < ci.realmGet$size()) {
                            reSize = eb.size;
                        }
                        dataManager.getRealm().executeTransaction(e ->
                                ci.realmSet$size(0L));
                        dataManager.deleteChildItem(ci);
                        expandAdapter.notifyDataSetChanged();
                        break;
                    } else {
                        // Each child before the match gets its size written back unchanged, minus
                        // zero, in its own transaction.
                        dataManager.getRealm().executeTransaction(e ->
                                ci.realmSet$size(ci.realmGet$size() - 0L));
                    }
                }
            }
            this.totalSize -= reSize;
            showTotalSize(this.totalSize);
        }
    }

    /**
     * Opens the selected child's detail page directly if write permission is held; otherwise asks
     * with request code 1011 and lets onRequestPermissionsResult continue.
     */
    public final void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(WXCleanActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1011);
        } else {
            openDetail(selectedItem);
        }
    }

    /**
     * Builds the bundle for a detail page from a serializable ChildIInfo copy of the Realm item,
     * plus a page code and this page's code as prePage.
     */
    public final void openDetail(ChildItemInfo item) {
        String fileType = item.realmGet$fileType();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", new ChildIInfo(item));
        // Page codes come from selectedItem while routing uses the item argument; both callers
        // pass selectedItem, so they agree. Unknown types get no pageCode.
        switch (selectedItem.realmGet$fileType()) {
            case "WxVideo":
                bundle.putInt("pageCode", 1502);
                break;
            case "WxImage":
                bundle.putInt("pageCode", 1501);
                break;
            case "voice2":
                bundle.putInt("pageCode", 1503);
                break;
            case "File":
                bundle.putInt("pageCode", 1504);
                break;
            case "WxEmoji":
                bundle.putInt("pageCode", 1505);
                break;
            default:
                break;
        }
        bundle.putInt("prePage", getPageCode());
        // 文件和语音用文件详情页，其余用图片详情页
        if (!fileType.equals("File") && !fileType.equals("voice2")) {
            Intent intent = new Intent(this, DetailImageActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, DetailFileActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    openDetail(selectedItem);
                } else {
                    dialogPermission = new DialogHandle(this,
                            R.string.app_name,
                            R.string.request_permission_storage_tip);
                    // Not cancelable, so the user must either grant through the confirm path or
                    // leave the page through cancel.
                    dialogPermission.setCancelable(false);
                    dialogPermission.getConfirmButton().setText(R.string.notofication_setting_open_dialog_confirm_text);
                    dialogPermission.getCancelButton().setText(R.string.clear_sdk_init_fail_exit);
                    dialogPermission.getConfirmButton().setOnClickListener(v -> {
                        dialogPermission.dismiss();
                        dialogPermission = null;
                        // The rationale check is false after the user chose not to be asked again,
                        // so instead of a new system prompt the app starts its own permission
                        // guide.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                WXCleanActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ActivityCompat.requestPermissions(WXCleanActivity.this,
                                    permissions,
                                    1011);
                        } else {
                            AuthGuideManager.sharedInstance.startAuthGuide(44);
                        }
                    });
                    dialogPermission.getCancelButton().setOnClickListener(v -> {
                        dialogPermission.dismiss();
                        dialogPermission = null;
                        // Declining the storage permission closes the whole cleaning page.
                        finish();
                    });
                    dialogPermission.show();
                }
            }
        }
    }

    /**
     * Once results exist, cleans the checked group-0 children, updates the totals and moves to the
     * finish page; before that it only closes the page.
     */
    public void onViewClicked(View view) {
        if (isRubbish) {
            //可清理
            if (isClick) {
                if (CollectionUtils.isNotEmpty(childItems)) {
                    if (CollectionUtils.isNotEmpty(childItems.get(0))) {
                        StringList<String> commoms = new StringList<>(); //扫描路径
                        long cSize = 0; //已清理
                        long rSize = 0; //剩余
                        ArrayList<ChildItemInfo> cl = childItems.get(0);
                        // Example: a checked 200 MB child and an unchecked 50 MB child give cSize
                        // 200 MB and rSize 50 MB; group 0 then shows 50 MB and totalSize drops by
                        // 200 MB.
                        for (ChildItemInfo ci : cl) {
                            if (ci.realmGet$isCheck()) {
                                commoms.addAll(ci.realmGet$commoms());
                                cSize += ci.realmGet$size();
                                ci.realmSet$size(0L);
                                dataManager.deleteChildItem(ci);
                            } else {
                                rSize += ci.realmGet$size();
                            }
                        }
                        groupItems.get(0).size = SizeFormatter.format(rSize);
                        expandAdapter.notifyDataSetChanged();

                        this.totalSize -= cSize;
                        showTotalSize(this.totalSize);
                        // Files are deleted only after the list and Realm entries are cleared;
                        // with no collected paths the button text stays as it was.
                        if (CollectionUtils.isNotEmpty(commoms)) {
                            for (String path : commoms) {
                                FileUtils.delete(path);
                            }
                            updateCleanButton("0B");
                        }

                        // The finish page receives the cleaned size split into number and unit
                        // parts from formatSizeParts.
                        BWFinishActivity.reload(getPageCode(), getPrePageCode(), Business.WX_CLEAN);
                        String[] size = SizeFormatter.formatSizeParts(cSize);
                        BWFinishActivity.start(WXCleanActivity.this, 1500, 1511, getPrePageCode(),
                                size[0], size[1], "",
                                "微信垃圾已清理", "已优化", "成功清理" + size[0] + size[1] + "垃圾");

                        // Stores the time of this clean under last_use_time_wx in the
                        // byteww_llqql_delay_time store.
                        PrefsStore sp = PrefsStore.get("byteww_llqql_delay_time");
                        sp.putLong("last_use_time_wx", System.currentTimeMillis());
                        finish();//清理完成
                    }
                }
            }
        } else {
            // With no results yet, for example during a scan, the bottom button closes the page.
            finish();
        }
    }

    //加载缓存数据，没缓存直接扫描并加载数据显示
    public final void loadData() {
        // Any cached ChildItemInfo rows mean a previous scan finished, so the saved results are
        // shown without scanning again.
        List<ChildItemInfo> cl = dataManager.queryAll(ChildItemInfo.class);
        if (CollectionUtils.isNotEmpty(cl)) {
            isRubbish = true;
            long wxSizes = 0;
            long otherSizes = 0;
            for (ChildItemInfo c : cl) {
                // Junk, moments-cache and mini-program rows are each copied into the WeChat group
                // as checked items typed WX_RUBBISH, and their sizes go into wxSizes.
                if (FileTypes.WX_RUBBISH.equals(c.realmGet$fileType())) {
                    wxSizes += c.realmGet$size();
                    childItemsWx.add(new ChildItemInfo(c.realmGet$title(),
                            c.realmGet$resource(),
                            c.realmGet$size(),
                            true,
                            FileTypes.WX_RUBBISH,
                            c.realmGet$commoms()));
                } else if (FileTypes.WX_FRIENDS.equals(c.realmGet$fileType())) {
                    wxSizes += c.realmGet$size();
                    childItemsWx.add(new ChildItemInfo(c.realmGet$title(),
                            c.realmGet$resource(),
                            c.realmGet$size(),
                            true,
                            FileTypes.WX_RUBBISH,
                            c.realmGet$commoms()));
                } else if (FileTypes.WX_SMALL_PROGRAMS.equals(c.realmGet$fileType())) {
                    wxSizes += c.realmGet$size();
                    childItemsWx.add(new ChildItemInfo(c.realmGet$title(),
                            c.realmGet$resource(),
                            c.realmGet$size(),
                            true,
                            FileTypes.WX_RUBBISH,
                            c.realmGet$commoms()));
                } else {
                    // Every other cached row is reused as it is for the chat-file group.
                    childItemsOther.add(c);
                    otherSizes += c.realmGet$size();
                }
            }
            childItems.add(childItemsWx);
            childItems.add(childItemsOther);
            // Group 0 shows the WeChat junk total and starts selected; group 1 is created without
            // a size.
            groupItems.add(new ItemInfo("一键安心清理", SizeFormatter.format(wxSizes), true));
            groupItems.add(new ItemInfo("微信聊天文件"));
            this.totalSize = wxSizes + otherSizes;
            showTotalSize(this.totalSize);
            updateCleanButton(SizeFormatter.format(wxSizes));
            setupExpandList(groupItems, childItems);
            stopAnimation();
        } else {
            // No cache, so scan now: each ItemDataSource entry gets its own SizeTask and its own
            // row in rv_clean.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rv_clean.setLayoutManager(layoutManager);
            adapter = new CleanAdapter(R.layout.adp_item_clean, this.itemList);
            rv_clean.setAdapter(adapter);
            // Six core and six maximum threads, a six-second keep-alive and a bounded queue
            // holding six tasks.
            ThreadPoolExecutor pool = new ThreadPoolExecutor(6, 6, 6, TimeUnit.SECONDS, new LinkedBlockingDeque<>(6));
            for (int i = 0; i < this.itemList.size(); i++) {
                new SizeTask(i, this.itemList.get(i)).executeOnExecutor(pool);
            }
        }
    }


    /**
     * Measures one scan target off the main thread and hands its byte total back through the
     * handler.
     */
    public class SizeTask extends AsyncTask<Void, Void, Long> {

        public ItemInfo item;
        public int position;

        public SizeTask(int position, ItemInfo item) {
            this.position = position;
            this.item = item;
        }

        @Override
        public Long doInBackground(Void... params) {
            long sizeFile = 0;

            // Targets with a path list are scanned through FileSizeUtils.scanPath, which also
            // collects the found files into realmFileObjects; missing paths are skipped.
            if (CollectionUtils.isNotEmpty(item.childItemInfo.realmGet$commoms())) {
                ArrayList<RealmFileObject> fileInfos = new ArrayList<>();
                for (String path : item.childItemInfo.realmGet$commoms()) {
                    if (FileUtils.exists(path)) {
                        sizeFile += FileSizeUtils.scanPath(item.childItemInfo.realmGet$fileType(), fileInfos, new File(path));
                    }
                }
                item.realmFileObjects = fileInfos;
                item.childItemInfo.realmSet$size(sizeFile);
                item.sizeFile = sizeFile;
            } else {
                // Targets without a path list are WeChat junk: the rubbish, moments and
                // mini-program lists are summed one by one, each subtotal is stored for
                // onScanFinished, and sizeFile is their sum, for example 10 + 20 + 5 = 35 bytes.
                sizeFile = 0;
                long rubbish = sumFileSizes(item.childItemInfo.realmGet$rubbishs());
                item.childItemInfo.realmSet$rubbishSize(rubbish);
                sizeFile += rubbish;

                long wxFriend = sumFileSizes(item.childItemInfo.realmGet$friends());
                item.childItemInfo.realmSet$friendsSize(wxFriend);
                sizeFile += wxFriend;

                long smallPro = sumFileSizes(item.childItemInfo.realmGet$smallPros());
                item.childItemInfo.realmSet$smallProsSize(smallPro);
                sizeFile += smallPro;

                // Only this branch sets the formatted item.size that onScanFinished later reads.
                item.size = SizeFormatter.format(sizeFile);
                item.sizeFile = sizeFile;
            }

            return sizeFile;
        }

        @Override
        public void onPostExecute(final Long sizeInfo) {
            super.onPostExecute(sizeInfo);
            // Posts the result half a second later through the activity's handler, so onDestroy
            // can drop it if the page closes first.
            handler.postDelayed(new PostExecuteRunnable(WXCleanActivity.this, this, sizeInfo), 500);
        }
    }

    /**
     * 通知显示组项大小
     */
    public final synchronized void notifyItemSized(long sizeInfo, int position, ItemInfo item) {
        // Marks one target finished, stores its size, refreshes only its row with the item as
        // payload, and checks whether the whole scan is done. It is synchronized on the activity.
        item.finish = true;
        item.childItemInfo.realmSet$size(sizeInfo);
        adapter.notifyItemChanged(position, item);
        onScanFinished();
    }

    /**
     * Compares finishedCount with the number of targets; until every target has reported,
     * isRubbish stays false and the bottom button keeps acting as an exit.
     */
    public final void onScanFinished() {
        // 如果扫描完成，则停止加载动画
        if (this.finishedCount == itemList.size()) {
            stopAnimation();
            isRubbish = true;
            // Builds the result groups 500 ms later, after the last row update has been posted.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final List<ItemInfo> itemInfos = adapter.getData();
                    for (ItemInfo ii : itemInfos) {
                        // The WeChat junk target is split into three checked children using the
                        // subtotals and path lists that SizeTask stored; WX_EXCLUDED targets are
                        // left out and any other target joins group 1.
                        if (FileTypes.WX_RUBBISH.equals(ii.type)) {
                            childItemsWx.add(new ChildItemInfo("垃圾文件",
                                    R.drawable.icon_rubbish,
                                    ii.childItemInfo.realmGet$rubbishSize(),
                                    true,
                                    FileTypes.WX_RUBBISH,
                                    ii.childItemInfo.realmGet$rubbishs()));
                            childItemsWx.add(new ChildItemInfo("朋友圈缓存",
                                    R.drawable.icon_wx_friends,
                                    ii.childItemInfo.realmGet$friendsSize(),
                                    true,
                                    FileTypes.WX_FRIENDS,
                                    ii.childItemInfo.realmGet$friends()));
                            childItemsWx.add(new ChildItemInfo("小程序公众号缓存",
                                    R.drawable.icon_wx_small,
                                    ii.childItemInfo.realmGet$smallProsSize(),
                                    true,
                                    FileTypes.WX_SMALL_PROGRAMS,
                                    ii.childItemInfo.realmGet$smallPros()));
                        } else if (!FileTypes.WX_EXCLUDED.equals(ii.type)) {
                            childItemsOther.add(ii.childItemInfo);
                        }
                    }
                    childItems.add(childItemsWx);
                    childItems.add(childItemsOther);
                    // Saving both groups lets loadData show these results from Realm on the next
                    // visit without scanning.
                    dataManager.saveAll(childItemsWx);
                    dataManager.saveAll(childItemsOther);

                    // The first adapter item's formatted size is used for the group-0 label and
                    // the button text.
                    groupItems.add(new ItemInfo("一键安心清理", itemInfos.get(0).size, true));
                    groupItems.add(new ItemInfo("微信聊天文件"));
                    updateCleanButton(itemInfos.get(0).size);
                    setupExpandList(groupItems, childItems);
                }
            }, 500);
        } else {
            isRubbish = false;
        }
    }

    /**
     * Shows the two groups in the expandable list, keeps the clean button in step with the
     * selection, and routes child taps to the detail pages.
     */
    public final void setupExpandList(ArrayList<ItemInfo> groupItems, ArrayList<ArrayList<ChildItemInfo>> childItems) {
        exlist_cleanresult.setVisibility(View.VISIBLE);
        expandAdapter = new ExpandAdapter(groupItems, childItems, this);
        expandAdapter.setListener(new ExpandAdapter.SelectionListener() {
            @Override
            public void onSelected(long selectionSize) {
                // The adapter reports the byte total of the checked children, and the button text
                // follows it; a result of "0B" disables the button.
                updateCleanButton(SizeFormatter.format(selectionSize));
            }
        });
        exlist_cleanresult.setAdapter(expandAdapter);
        exlist_cleanresult.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });
        exlist_cleanresult.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long chlidId) {
                // Group-0 children only toggle selection inside the adapter; taps in other groups
                // log an event by file type and open the detail page.
                if (groupPosition != 0) {//第一组不可点击
                    selectedItem = childItems.get(groupPosition).get(childPosition);
                    if (selectedItem != null) {
                        String fileType = selectedItem.realmGet$fileType();
                        switch (fileType) {
                            case "WxVideo":
                                AdManager2.getInstance().logPageEvent(WXCleanActivity.this, 1530, getPrePageCode());
                                break;
                            case "WxImage":
                                AdManager2.getInstance().logPageEvent(WXCleanActivity.this, 1531, getPrePageCode());
                                break;
                            case "voice2":
                                AdManager2.getInstance().logPageEvent(WXCleanActivity.this, 1532, getPrePageCode());
                                break;
                            case "File":
                                AdManager2.getInstance().logPageEvent(WXCleanActivity.this, 1533, getPrePageCode());
                                break;
                            case "WxEmoji":
                                AdManager2.getInstance().logPageEvent(WXCleanActivity.this, 1534, getPrePageCode());
                                break;
                            default:
                                break;
                        }
                        requestStoragePermission();
                    }
                }
                // Returning false leaves the click unconsumed by this listener.
                return false;
            }
        });
        // Expands every group so both result lists are visible without a tap.
        for (int i = 0, len = groupItems.size(); i < len; i++)
            exlist_cleanresult.expandGroup(i);

        View footerView = LayoutInflater.from(WXCleanActivity.this).inflate(R.layout.view_exlist_child_empty, null);
        // Adds a footer under the last group; setupExpandList runs once per load path, so one
        // footer is added.
        exlist_cleanresult.addFooterView(footerView);
    }

    /**
     * Must run before loadData, which reads dataManager and itemList.
     */
    public final void initManagers() {
        dataManager = new RealmHelper();
        itemDataSource = new ItemDataSource();
        this.itemList = new ArrayList<>();
        this.itemList.addAll(itemDataSource.getItems());
    }

    public final void updateCleanButton(String size) {
        // Only the exact string "0B" disables the button; any other size text enables it and
        // starts its loading effect.
        if (size.equals("0B")) {
            isClick = false;
            btn_bottom_click.setText("请选择清理文件");
            btn_bottom_click.setEnabled(false);
        } else {
            isClick = true;
            btn_bottom_click.setText("一键清理 " + size);
            btn_bottom_click.setEnabled(true);
            btn_bottom_click.startLoading();
        }
    }


    public final void initTitleBar() {
        title_bar_wxclean.setTransparentBackground();
    }

    /**
     * Splits the formatted size into two labels: the text returned by stripNonAlpha is shown as
     * the unit, and the remaining text is shown as the number.
     */
    public final void showTotalSize(long size) {
        String sizeInfo = SizeFormatter.format(size);
        String unit = FileSizeUtils.stripNonAlpha(sizeInfo);
        tv_wxclean_size.setText(sizeInfo.replace(unit, ""));
        tv_wxclean_kb.setText(unit);
    }

    /**
     * Adds up the sizes of the paths that still exist; a null or empty list and missing paths
     * contribute 0.
     */
    public final long sumFileSizes(StringList<String> list) {
        long size = 0;
        if (CollectionUtils.isNotEmpty(list)) {
            for (String path : list) {
                if (FileUtils.exists(path)) {
                    size += FileUtils.getFileSize(new File(path));
                }
            }
        }
        return size;
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.common_status_bar_bg_dark));
    }

    @Override
    public void onClick(View v) {

    }

}
