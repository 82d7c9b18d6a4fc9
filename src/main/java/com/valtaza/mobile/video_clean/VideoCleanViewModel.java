/*
 * Scans for videos through a shared VideoScanner and publishes the result to the fragment as
 * expandable groups, together with load-state codes. loadVideos posts 10001, registers a callback,
 * then starts the scan. The callback groups the scanner's media groups and posts both the groups
 * and 10002 or 10003. Every update uses postValue, which may be called from any thread.
 */
package com.valtaza.mobile.video_clean;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.valtaza.mobile.library.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.MediaStoreVideoCleaner;
import unnamed.SelectableGroup;
import unnamed.VideoScanner;

public class VideoCleanViewModel extends BaseViewModel {
    /**
     * Replaced on each loadVideos call by the instance returned for the "videoClean" key.
     */
    public VideoScanner scanner;
    public MutableLiveData<List<SelectableGroup<VideoScanner.MediaGroup, VideoScanner.VideoInfo2>>> groupLiveData = new MutableLiveData<>();
    /**
     * Observed by the fragment to prune deleted videos; nothing in this class posts to it.
     */
    public MutableLiveData<List<VideoScanner.VideoInfo2>> itemLiveData = new MutableLiveData<>();

    public VideoCleanViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadVideos(boolean isForDownload) {
        // 加载中
        getStateLiveData().postValue(10001);
        // 初始化扫描器
        scanner = VideoScanner.getInstance(getApplication(), "videoClean");
        scanner.setCallback(() -> {
            // The isForDownload flag chooses the scanner's cache or its current groups as the
            // source.
            List<VideoScanner.MediaGroup> takeGroups = MediaStoreVideoCleaner.groupAllItems(
                    isForDownload ? scanner.getMediaGroupsCache() : scanner.getMediaGroups(),
                    0, getApplication());
            // Groups are posted before the state code. An empty result still posts an empty list,
            // so the adapter is cleared.
            groupLiveData.postValue(buildGroups(takeGroups));
            if (CollectionUtils.isEmpty(takeGroups)) {
                // 无数据
                getStateLiveData().postValue(10003);
            } else {
                // 有数据
                getStateLiveData().postValue(10002);
            }
        });
        // 开始扫描
        scanner.startScan();
    }

    public MutableLiveData<List<SelectableGroup<VideoScanner.MediaGroup, VideoScanner.VideoInfo2>>> getGroupLiveData() {
        return groupLiveData;
    }

    public MutableLiveData<List<VideoScanner.VideoInfo2>> getItemLiveData() {
        return itemLiveData;
    }

    public final List<SelectableGroup<VideoScanner.MediaGroup, VideoScanner.VideoInfo2>> buildGroups(List<VideoScanner.MediaGroup> groups) {
        List<SelectableGroup<VideoScanner.MediaGroup, VideoScanner.VideoInfo2>> selectableGroups = new ArrayList<>();
        // Null or empty input gives an empty list, never null.
        if (!CollectionUtils.isEmpty(groups)) {
            for (VideoScanner.MediaGroup group : groups) {
                SelectableGroup<VideoScanner.MediaGroup, VideoScanner.VideoInfo2> selectableGroup = new SelectableGroup<>();
                selectableGroup.setGroup(group);
                selectableGroup.setChildren(group.videos);
                // Every group starts expanded.
                selectableGroup.setExpanded(true);
                selectableGroups.add(selectableGroup);
            }
        }
        return selectableGroups;
    }
}
