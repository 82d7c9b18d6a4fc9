/*
 * Shows scanned videos as collapsible groups, tracks which ones the user selects and starts their
 * deletion. initData connects three LiveData streams from VideoCleanViewModel to the UI: groups
 * fill the adapter, deleted items are pruned from it, and state codes drive the empty/error view
 * and the loading dialog. Checkbox changes arrive on a LiveEventBus channel and update
 * selectedItems. initView must run before initListener, because the listener setup uses the views
 * and the isForDownload flag read there. Loading starts from onResume, a permission result or a
 * retry tap, and each path needs storage permission.
 */
package com.valtaza.mobile.video_clean;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sofo.ttclean.R;
import com.valtaza.common.pinnedheader.PinnedHeaderRecyclerView;
import com.valtaza.mobile.library.base.BaseFragment;
import com.valtaza.mobile.video_clean.model.MediaStoreEngine;
import com.valtaza.mobile.widget.CommonBottomBtn;
import com.valtaza.mobile.widget.EmptyErrorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdManager2;
import unnamed.CollectionUtils;
import unnamed.DeleteTask;
import unnamed.DialogHandle;
import unnamed.LoadingDialog;
import unnamed.ProgressDialogInfo;
import unnamed.SelectableGroup;
import unnamed.VideoScanner;
import unnamed.ViewModelProviders;

public class VideoCleanFragment extends BaseFragment implements EmptyErrorView.OnEmptyErrorClickListener {

    /**
     * Read from the arguments in initView. It picks the event-bus key and the adapter mode, and in
     * the view model it decides whether getMediaGroupsCache or getMediaGroups supplies the groups.
     */
    public boolean isForDownload;
    public VideoCleanViewModel viewModel;
    public VideoCleanAdapter adapter;
    public LinearLayoutManager layoutManager;
    public PinnedHeaderRecyclerView recyclerView;
    public EmptyErrorView emptyErrorView;
    public TextView selectCountText;
    public CommonBottomBtn delButton;
    /**
     * Optional. When it is null, setLoadState only updates the empty/error view.
     */
    public LoadingDialog loadingDialog;
    //选中的数据
    public List<VideoScanner.VideoInfo2> selectedItems = new ArrayList<>();
    /**
     * Byte total of the items flagged selected in the adapter data, recomputed by
     * updateSelectionUi.
     */
    public long selectedSize;
    public MediaStoreEngine mediaStoreEngine;
    /**
     * Starts true so the first onResume tries a load. It is set true again only when a permission
     * grant arrives while the fragment is not resumed.
     */
    public boolean pendingLoad = true;

    // 供删除任务读取和刷新页面状态
    public static List getSelectedItems(VideoCleanFragment fragment) {
        return fragment.selectedItems;
    }

    public static MediaStoreEngine getMediaStoreEngine(VideoCleanFragment fragment) {
        return fragment.mediaStoreEngine;
    }

    public static long getSelectedSize(VideoCleanFragment fragment) {
        return fragment.selectedSize;
    }

    public static void refreshSelectionUi(VideoCleanFragment fragment) {
        fragment.updateSelectionUi();
    }

    /**
     * Removes only entries that are both flagged selected and matched by id; see
     * removeItemsFromAdapter.
     */
    public static void removeItems(VideoCleanFragment fragment, List list) {
        fragment.removeItemsFromAdapter(list);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_video_clean;
    }

    public int getTitleResId() {
        return 0;
    }

    public void onClick(View view) {

    }

    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void initData() {
        viewModel = ViewModelProviders.getViewModel(this, VideoCleanViewModel.class);
        // Observers are tied to this fragment's lifecycle, so updates stop once it is destroyed.
        viewModel.getGroupLiveData().observe(this, this::onDataLoaded);
        viewModel.getItemLiveData().observe(this, this::removeDeletedItems);
        viewModel.getStateLiveData().observe(this, this::setLoadState);
        // Created once per fragment and released in onDestroy.
        mediaStoreEngine = new MediaStoreEngine(getActivity());
    }

    @Override
    public void initListener() {
        delButton.setOnClickListener(this::onDeleteClick);
        AdManager2.getInstance().trackClick(delButton, 1901);
        // The adapter is built here rather than in initView, so isForDownload must already be set
        // by then.
        adapter = new VideoCleanAdapter(getActivity(), isForDownload);
        layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        //处理group展开/收起
        recyclerView.setOnPinnedHeaderClickListener(pos -> {
            VideoCleanAdapter videoCleanAdapter = (VideoCleanAdapter) adapter;
            videoCleanAdapter.toggleGroup(pos);
            // Scrolls the toggled header to the top with zero offset, so it stays in view after
            // its group collapses or expands.
            layoutManager.scrollToPositionWithOffset(pos, 0);
        });
        // Each mode listens on its own key, so two instances with different isForDownload flags do
        // not receive each other's checkbox events.
        LiveEventBus.get(isForDownload ? "KEY_VIDEO_CLEAN_DOWNLOAD_SELECTED" : "KEY_VIDEO_CLEAN_TAKE_SELECTED", VideoScanner.VideoInfo2.class).observe(this, this::onItemChecked);
    }

    @Override
    public void initView() {
        selectCountText = (TextView) findViewById(R.id.tv_video_clear_select_count);
        delButton = (CommonBottomBtn) findViewById(R.id.btn_video_clean_del);
        recyclerView = (PinnedHeaderRecyclerView) findViewById(R.id.rlv_video_clean);
        // Without arguments isForDownload stays false; newInstance always supplies it.
        if (getArguments() != null) {
            isForDownload = getArguments().getBoolean("isForDownload");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if initData never ran.
        if (mediaStoreEngine != null) {
            mediaStoreEngine.close();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Loads only for request code 1011, when the first permission was granted. If not yet
        // resumed, the load waits for onResume.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1011 && grantResults.length > 0 &&
                // 授权成功
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (isResumed()) {
                viewModel.loadVideos(isForDownload);
                pendingLoad = false;
            } else {
                pendingLoad = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // pendingLoad is cleared even when permission is missing, so this automatic load runs once
        // unless a permission result arrives before resume. Later loads come from the permission
        // result or a tap on the empty view.
        if (pendingLoad) {
            // 加载数据
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {
                viewModel.loadVideos(isForDownload);
            }
            pendingLoad = false;
        }
    }

    public final void removeDeletedItems(List<VideoScanner.VideoInfo2> videoInfos) {
        VideoCleanAdapter videoCleanAdapter = (VideoCleanAdapter) adapter;
        for (SelectableGroup<VideoScanner.MediaGroup, VideoScanner.VideoInfo2> group : videoCleanAdapter.getData()) {
            if (group.getChildren() != null) {
                // Removes the deleted entries from every group's list. Groups left empty stay in
                // the adapter here, unlike in removeItemsFromAdapter.
                group.getChildren().removeAll(videoInfos);
            }
        }
        // Also drops them from the selection, so the counter and the delete button reflect what is
        // left.
        selectedItems.removeAll(videoInfos);
        videoCleanAdapter.notifyDataSetChanged();
        //更新选择的size
        updateSelectionUi();
    }

    public final void onDataLoaded(List<SelectableGroup<VideoScanner.MediaGroup, VideoScanner.VideoInfo2>> groups) {
        VideoCleanAdapter videoCleanAdapter = (VideoCleanAdapter) adapter;
        // Replacing the data and then recounting keeps the selected/total label in step with the
        // new list.
        videoCleanAdapter.setData(groups);
        updateSelectionUi();
    }

    public static VideoCleanFragment newInstance(boolean isForDownload) {
        // The flag travels in the arguments so that it survives fragment re-creation; initView
        // reads it back.
        VideoCleanFragment fragment = new VideoCleanFragment();
        Bundle args = new Bundle();
        args.putBoolean("isForDownload", isForDownload);
        fragment.setArguments(args);
        return fragment;
    }

    public final void removeItemsFromAdapter(List<VideoScanner.VideoInfo2> removedList) {
        VideoCleanAdapter videoCleanAdapter = (VideoCleanAdapter) adapter;
        // There is nothing to do without adapter data or a removal list.
        if (CollectionUtils.isEmpty(videoCleanAdapter.getData()) || removedList == null) {
            return;
        }
        // Both loops run backwards, so removing by index never shifts an entry that has yet to be
        // visited.
        for (int i = videoCleanAdapter.getData().size() - 1; i >= 0; i--) {
            SelectableGroup<VideoScanner.MediaGroup, VideoScanner.VideoInfo2> group = videoCleanAdapter.getData().get(i);
            List<VideoScanner.VideoInfo2> items = group.getChildren();
            // Groups that are already empty are skipped and therefore kept.
            if (items == null || items.isEmpty()) {
                continue;
            }
            for (int j = items.size() - 1; j >= 0; j--) {
                VideoScanner.VideoInfo2 item = items.get(j);
                // Only selected items are candidates, so an unselected item with a matching id
                // stays.
                if (!item.selected) continue;
                for (VideoScanner.VideoInfo2 removed : removedList) {
                    // Matches by id, so removedList may hold different objects than the adapter
                    // does. Example: removedList ids {5, 9} and selected children [5, 7, 9] leave
                    // [7].
                    if (removed.id == item.id) {
                        items.remove(j);
                        break;
                    }
                }
            }
            // A group emptied by this pass is dropped as a whole. Removing index i is safe because
            // the groups after it were handled already.
            if (items.isEmpty()) {
                videoCleanAdapter.getData().remove(i);
            }
        }
        videoCleanAdapter.notifyDataSetChanged();
    }

    public VideoCleanFragment setLoadingDialog(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
        return this;
    }

    public final void onDeleteClick(View v) {
        showDeleteDialog();
    }

    public final void setLoadState(int loadState) {
        // A ViewStub can be inflated only once, so the inflated view is cached in emptyErrorView
        // and reused on later calls.
        if (emptyErrorView == null) {
            //还没有创建，那么就创建一个
            emptyErrorView = (EmptyErrorView) ((ViewStub) findViewById(R.id.empty_error_view_stub)).inflate();
            emptyErrorView.setOnEmptyErrorClickListener(this);
        }
        // Every state code reaches the view, even when no loading dialog is attached.
        emptyErrorView.setState(loadState);
        if (loadingDialog == null) {
            return;
        }
        // Codes other than 10001, 10002 and 10003 leave the dialog as it is.
        switch (loadState) {
            // 加载中
            case 10001: {
                loadingDialog.show();
                break;
            }
            // 加载完成：有数据 / 无数据
            case 10002:
            case 10003: {
                loadingDialog.dismiss();
                break;
            }
        }
    }

    public final void onItemChecked(VideoScanner.VideoInfo2 videoInfo2) {
        // The item's own flag decides between add and remove. remove drops only the first equal
        // entry.
        if (videoInfo2.selected) {
            selectedItems.add(videoInfo2);
        } else {
            selectedItems.remove(videoInfo2);
        }
        updateSelectionUi();
    }

    public final void updateSelectionUi() {
        VideoCleanAdapter videoCleanAdapter = (VideoCleanAdapter) adapter;
        // The count comes from selectedItems, while the byte total comes from the items' selected
        // flags in the adapter data.
        int selectedCount = selectedItems != null ? selectedItems.size() : 0;
        int totalCount = 0;
        long totalSize = 0;
        List<SelectableGroup<VideoScanner.MediaGroup, VideoScanner.VideoInfo2>> groups = videoCleanAdapter.getData();
        if (groups != null) {
            for (SelectableGroup<VideoScanner.MediaGroup, VideoScanner.VideoInfo2> group : videoCleanAdapter.getData()) {
                if (group.getChildren() != null) {
                    totalCount += group.getChildren().size();
                    for (VideoScanner.VideoInfo2 item : group.getChildren()) {
                        if (item.selected) {
                            totalSize += item.size;
                        }
                    }
                }
            }
        }
        // Example: two groups holding 3 and 2 videos, with one selected, give "1/5".
        String text = String.format("%d/%d", selectedCount, totalCount);
        selectCountText.setText(text);
        selectedSize = totalSize;
        // With nothing selected the button is disabled. Otherwise it is enabled and startLoading
        // is called on it.
        if (selectedCount == 0) {
            delButton.setEnabled(false);
        } else {
            delButton.setEnabled(true);
            delButton.startLoading();
        }
    }

    public final void showDeleteDialog() {
        DialogHandle dialog = new DialogHandle(getActivity());
        dialog.setTitle(getResources().getString(R.string.sysclear_mediastore_video_del));
        dialog.setMessage(getResources().getString(R.string.sysclear_mediastore_video_confirm));
        dialog.setButtonText(DialogHandle.BUTTON_CONFIRM, R.string.delete);
        dialog.setButtonText(DialogHandle.BUTTON_CANCEL, R.string.common_cancel);
        dialog.getIconView().setBackgroundResource(R.drawable.ic_video_clean_dialog_title_icon);
        dialog.getExtraView().setVisibility(View.GONE);
        dialog.getTitleView().setTextColor(getResources().getColor(R.color.common_text_color_light));
        dialog.getMessageView().setTextColor(getResources().getColor(R.color.common_desc_text_color));

        dialog.setButtonClickListener(DialogHandle.BUTTON_CONFIRM, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog is closed before the progress dialog is created.
                dialog.dismiss();
                ProgressDialogInfo progressDialog = new ProgressDialogInfo(VideoCleanFragment.this.getActivity(),
                        R.string.sysclear_mediastore_delete_dialog_title,
                        R.string.sysclear_mediastore_delete_dialog_content
                );
                // The task receives this fragment itself. The static helpers at the top expose its
                // selection, byte total and engine, and let outside code refresh or prune the
                // list.
                DeleteTask deleteTask = new DeleteTask(VideoCleanFragment.this, progressDialog);
                deleteTask.execute(new Void[0]);
            }
        });
        dialog.setButtonClickListener(DialogHandle.BUTTON_CANCEL, v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Retry from the empty/error view. Without storage permission the tap does nothing.
     */
    @Override
    public void onClick2() {
        // 加载数据
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            viewModel.loadVideos(isForDownload);
        }
    }
}
