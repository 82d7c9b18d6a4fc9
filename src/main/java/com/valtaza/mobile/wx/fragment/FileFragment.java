package com.valtaza.mobile.wx.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sofo.ttclean.R;
import com.valtaza.mobile.entity.RealmFileInfo;
import com.valtaza.mobile.wx.DetailFileAdapter;
import com.valtaza.mobile.wx.detail.DetailFileActivity;
import com.valtaza.mobile.wx.weight.MultiStateView;

import java.util.ArrayList;

import unnamed.CollectionUtils;
import unnamed.FileUtils;
import unnamed.SizeFormatter;

/**
 * One age tab of DetailFileActivity: the list of files and voice messages, chosen one by one or
 * all at once; every change of the choice goes to the activity's bottom bar.
 */
public class FileFragment extends BaseRefreshFragment {
    public RecyclerView recyclerView;
    public MultiStateView stateView;
    public DetailFileAdapter adapter;
    public boolean allChecked;
    public long checkedSize;
    public int checkedCount;

    @Override
    public int layoutId() {
        return R.layout.fragment_file;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initView() {
        recyclerView = findView(R.id.rv_detail_file_clean);
        stateView = findView(R.id.msv_cleanfile_stateview);
        refreshLayout = findView(R.id.refreshLayout_clean_file);
    }

    @Override
    public void initData() {
        if (CollectionUtils.isEmpty(allFiles)) {
            stateView.showEmpty();
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DetailFileAdapter(R.layout.adp_detail_file_item, loadFirstPage());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            RealmFileInfo info = adapter.getItem(position);
            info.isCheck = !info.isCheck;
            adapter.notifyItemChanged(position);
            refreshCheckedStats();
        });
        adapter.setOnItemClickListener((a, view, position) -> openFile(adapter.getItem(position)));
        SmartRefreshLayout layout = refreshLayout;
        layout.setOnLoadMoreListener(refresh -> {
            if (hasMore) {
                adapter.addData(loadNextPage());
            } else {
                refresh.setEnableLoadMore(false);
            }
            refresh.finishLoadMore();
        });
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    public long getCheckedSize() {
        return checkedSize;
    }

    /** "" when nothing is chosen, "0B" when only empty files are. */
    public String getCheckedSizeText() {
        return checkedSize != 0 ? SizeFormatter.format(checkedSize) : checkedCount > 0 ? "0B" : "";
    }

    public void selectAll(boolean checked) {
        if (adapter != null) {
            for (RealmFileInfo info : adapter.getData()) {
                info.isCheck = checked;
            }
            adapter.notifyDataSetChanged();
        }
        refreshCheckedStats();
    }

    public final void refreshCheckedStats() {
        checkedSize = 0;
        checkedCount = 0;
        if (adapter != null) {
            for (RealmFileInfo info : adapter.getData()) {
                if (info.isCheck) {
                    checkedCount++;
                    checkedSize += info.fileSize;
                }
            }
        }
        allChecked = adapter != null && checkedCount > 0 && checkedCount == adapter.getData().size();
        ((DetailFileActivity) getActivity()).checkState(allChecked, getCheckedSizeText(), checkedSize);
    }

    /** Deletes the chosen files from storage and from the stored scan, and shows what is left. */
    public void deleteChecked() {
        if (adapter == null) {
            return;
        }
        ArrayList<RealmFileInfo> left = new ArrayList<>();
        for (RealmFileInfo info : adapter.getData()) {
            if (info.isCheck) {
                allFiles.remove(info);
                loadedCount--;
                fileRepository.deleteFile(fileObjects, info);
                FileUtils.delete(info.path);
            } else {
                left.add(info);
            }
        }
        adapter.setNewData(left.isEmpty() ? loadFirstPage() : left);
        if (adapter.getData().isEmpty()) {
            stateView.showEmpty();
        }
        refreshCheckedStats();
    }
}
