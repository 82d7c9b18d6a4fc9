/*
 * Shows a grid of file entries, three per row, and reports what is selected to the enclosing
 * DetailLocalFragment. On the first onResume, if allFiles has entries, setupRefresh wires paged
 * loading and setupRecycler builds the adapter from loadFirstPage; otherwise the empty state is
 * shown. Check taps, selectAll, deleteChecked and refreshList all end by recounting checkedCount,
 * checkedSize and allChecked from the items' isCheck flags. Each then calls updateSelection on the
 * parent with a formatted size text. The adapter field stays unset until that first setup, so
 * selectAll, refreshCheckedStats, deleteChecked and refreshList check it before use.
 */
package com.valtaza.mobile.wx.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sofo.ttclean.R;
import com.valtaza.common.widget.decoration.GridSpacingItemDecoration;
import com.valtaza.mobile.entity.RealmFileInfo;
import com.valtaza.mobile.wx.detail.DetailLocalFragment;
import com.valtaza.mobile.wx.weight.MultiStateView;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.CollectionUtils;
import unnamed.FileOpenUtils;
import unnamed.FileUtils;
import unnamed.SizeFormatter;
import unnamed.Logger;
import unnamed.OnLoadMoreListener;
import unnamed.RefreshLayout;

/**
 * <p>
 * 已选内容动态计算: ImageFragment
 * </p>
 */
public class ImageFragment extends BaseRefreshFragment {
    /**
     * Column count for the spacing decoration only; the GridLayoutManager in setupRecycler is
     * built with a literal 3, so both must change together.
     */
    public int spanCount = 3;
    /**
     * Cell gap in pixels, taken from the dp_12 dimension in initView; the int cast drops any
     * fraction.
     */
    public int itemSpace;
    public boolean includeEdge = true;
    /**
     * Copy of the adapter's items made by deleteChecked, minus the checked ones; refreshList shows
     * it when it is non-empty.
     */
    public ArrayList<RealmFileInfo> fileList;
    public SmartRefreshLayout refreshLayout2;
    public RecyclerView recyclerView;
    public DetailImageAdapter adapter;
    /**
     * Selection totals. selectAll and refreshCheckedStats rebuild them from the adapter's isCheck
     * flags; checkedSize is the sum of the checked entries' fileSize.
     */
    public boolean allChecked;
    /**
     * Guards the one-time setup in onResume, so coming back to the fragment does not rebuild the
     * adapter and reset the list.
     */
    public boolean firstResume = true;
    public MultiStateView stateView;
    public long checkedSize = 0;
    public int checkedCount = 0;

    @Override
    public boolean isRefreshEnabled() {
        // Reports that pull-to-refresh is not used; setupRefresh also turns it off on the layout
        // itself.
        return false;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findView(R.id.rv_detail_file_clean);
        refreshLayout2 = (SmartRefreshLayout) findView(R.id.refreshLayout_clean_file);
        stateView = (MultiStateView) findView(R.id.msv_cleanfile_stateview);
        itemSpace = (int) getResources().getDimension(R.dimen.dp_12);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The checkedCount guard also covers an adapter that was never built, since the count can only
     * rise above 0 once the adapter exists.
     */
    public void openCheckedFiles(){
        if (checkedCount > 0) {
            for (RealmFileInfo realmFileInfo : adapter.getData()) {
                if (realmFileInfo.isCheck) {
                    // Entries typed "WxImage" go to the image viewer; every other checked entry
                    // goes to the generic opener.
                    if(realmFileInfo.type.equals("WxImage")) {
                        FileOpenUtils.openImage(getContext(),realmFileInfo.path);
                    }else{
                        FileOpenUtils.openFile(getContext(),realmFileInfo.path);
                    }
                }
            }
        }
    }


    public String getCheckedSizeText() {
        // Gives an empty text whenever the summed size is 0, so a selection of zero-length files
        // yields "" here, not the "0B" that selectAll and refreshCheckedStats send.
        return checkedSize != 0 ? SizeFormatter.format(checkedSize) : "";
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    public long getCheckedSize() {
        return checkedSize;
    }

    /**
     * Touches only the items already in the adapter, and rebuilds the totals from zero instead of
     * adjusting them.
     */
    public void selectAll(boolean checked) {
        checkedSize = 0;
        checkedCount = 0;
        allChecked = checked;
        // With no files or no adapter, the selection is forced off even when checked is true, so
        // the parent never sees allChecked for an empty list.
        if (!CollectionUtils.isEmpty(allFiles) && adapter != null && !CollectionUtils.isEmpty(adapter.getData())) {
            for (RealmFileInfo realmQQFileInfo : adapter.getData()) {
                realmQQFileInfo.isCheck = checked;
                if (checked) {
                    checkedCount += 1;
                    checkedSize += realmQQFileInfo.fileSize;
                }
            }
            // Redraws every row so each check box matches the new flag.
            adapter.notifyDataSetChanged();
        } else {
            checkedSize = 0;
            allChecked = false;
        }
        // Size text: formatted size when nonzero, "0B" when items are selected but their sizes sum
        // to 0, empty when nothing is selected. Example: two checked files of size 0 give count 2,
        // size 0, text "0B".
        String inp = "";
        if (checkedSize != 0) {
            inp = SizeFormatter.format(checkedSize);
        } else if (TextUtils.isEmpty(inp)) {
            if (checkedCount > 0) {
                inp = "0B";
            }
        }
        getParentDetailFragment().updateSelection(allChecked, inp, checkedSize);
    }

    /**
     * The hosting fragment must be a DetailLocalFragment; any other parent type makes this cast
     * throw ClassCastException.
     */
    public final DetailLocalFragment getParentDetailFragment() {
        return (DetailLocalFragment) getParentFragment();
    }

    public final void setupRecycler() {
        // Adds the spacing decoration only when the list has none at index 0, so repeated setup
        // does not stack the spacing.
        if (recyclerView.getItemDecorationCount() > 0) {
            if (recyclerView.getItemDecorationAt(0) == null) {
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, itemSpace, includeEdge));
            }
        } else {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, itemSpace, includeEdge));
        }
        GridLayoutManager gm = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gm);
        // The adapter starts with the first page only; the load-more listener in setupRefresh
        // appends later pages.
        adapter = new DetailImageAdapter(R.layout.adp_detail_image_item, loadFirstPage());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter parameter hides the field, so the code below reaches the
                // fragment's adapter through adapterOf.
                RealmFileInfo realmFileInfo = (RealmFileInfo) adapter.getItem(position);
                Logger.error("path:" + realmFileInfo.path);
                if (view.getId() == R.id.iv_image_check) {
                    // Flips the flag on the data item itself, redraws only that row with the item
                    // as payload, then recounts the whole selection.
                    realmFileInfo.isCheck = !realmFileInfo.isCheck;
                    adapterOf(ImageFragment.this).notifyItemChanged(position, realmFileInfo);
                    onCheckChanged(ImageFragment.this);
                } else if (view.getId() == R.id.iv_image_thumb) {
                    openFile(realmFileInfo);
                }
            }
        });
    }

    //重新统计已选数量与大小，并通知父页面
    public final void refreshCheckedStats() {
        // Totals are recomputed from the flags rather than adjusted per tap, so they also follow
        // deletions and appended pages.
        checkedSize = 0;
        checkedCount = 0;
        if (adapter != null && CollectionUtils.isNotEmpty(adapter.getData())) {
            for (RealmFileInfo realmFileInfo : adapter.getData()) {
                if (realmFileInfo.isCheck) {
                    checkedCount += 1;
                    checkedSize += realmFileInfo.fileSize;
                }
            }

            // allChecked is true only when every loaded item is checked; for example, 3 of 3 gives
            // true and 2 of 3 gives false. An empty adapter takes the outer else branch, so it is
            // never all checked.
            if (checkedCount == adapter.getData().size()) {
                allChecked = true;
            } else {
                allChecked = false;
            }
        } else {
            allChecked = false;
        }
        String inp = "";
        if (checkedSize != 0) {
            inp = SizeFormatter.format(checkedSize);
        } else if (TextUtils.isEmpty(inp)) {
            if (checkedCount > 0) {
                inp = "0B";
            }
        }
        getParentDetailFragment().updateSelection(allChecked, inp, checkedSize);
    }

    /**
     * Hands refreshLayout2 to the inherited refreshLayout field. It also turns off pull-to-refresh
     * and clears any earlier no-more-data mark before installing the load-more handler.
     */
    public final void setupRefresh() {
        refreshLayout = refreshLayout2;
        refreshLayout2.setEnableRefresh(false);
        refreshLayout2.resetNoMoreData();
        refreshLayout2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // While hasMore is set, the next page is appended; once it is clear, load-more is
                // switched off. finishLoadMore runs in both branches so the footer's loading
                // indicator always stops.
                if (hasMore) {
                    adapterOf(ImageFragment.this).addData(loadNextPage());
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setup runs on the first resume only; if allFiles is empty at that moment, only the empty
        // state is shown and the adapter is not built here.
        if (firstResume) {
            firstResume = false;
            if (CollectionUtils.isNotEmpty(allFiles)) {
                setupRefresh();
                setupRecycler();
            } else {
                stateView.showEmpty();
            }
        }

    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_file;
    }

    /**
     * Static accessor the anonymous listeners use to reach the current adapter field.
     */
    public static DetailImageAdapter adapterOf(ImageFragment img_fragment) {
        return img_fragment.adapter;
    }

    /**
     * Hook the check-icon click calls to recount the selection and notify the parent.
     */
    public static void onCheckChanged(ImageFragment imageFragment) {
        imageFragment.refreshCheckedStats();
    }

    public void deleteChecked() {
        // A fresh copy is iterated, so the adapter's own list is not modified while checked
        // entries are dropped.
        fileList = new ArrayList<>();
        if(adapter!=null){
            fileList.addAll(adapter.getData());
        }
        Iterator<RealmFileInfo> iterator = fileList.iterator();
        while (iterator.hasNext()) {
            RealmFileInfo realmFileInfo = iterator.next();
            // For each checked entry: remove it from allFiles, lower loadedCount, drop it from the
            // copy through the iterator so the loop stays valid, delete its record through
            // fileRepository, then delete the file at its path.
            if (realmFileInfo.isCheck) {
                allFiles.remove(realmFileInfo);
                loadedCount--;
                iterator.remove();
                fileRepository.deleteFile(fileObjects,realmFileInfo);
                FileUtils.delete(realmFileInfo.path);
            }
        }
        refreshList();
    }

    /**
     * Picks what the list shows after a change. It uses the surviving items in fileList when any
     * remain. Otherwise it reloads the first page if allFiles still has entries and that page is
     * non-empty. Failing both, it shows an empty list and the empty state.
     */
    public void refreshList() {
        if (adapter == null) {
            // The list was never shown, so there is no data to replace.
        } else if (CollectionUtils.isNotEmpty(fileList)) {
            adapter.setNewData(fileList);
        } else {
            if (CollectionUtils.isNotEmpty(allFiles)) {
                if (CollectionUtils.isNotEmpty(loadFirstPage())) {
                    adapter.setNewData(loadFirstPage());
                } else {
                    adapter.setNewData(new ArrayList<RealmFileInfo>());
                    stateView.showEmpty();
                }
            } else {
                adapter.setNewData(new ArrayList<RealmFileInfo>());
                stateView.showEmpty();
            }
        }
        // Runs in every branch, including when no adapter exists, so the parent always receives
        // updated totals.
        refreshCheckedStats();
    }
}
