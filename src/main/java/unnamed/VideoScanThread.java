/*
 * Runs a full video scan for a VideoScanManager on its own thread. It scans the storage paths,
 * merges cached videos, saves what it found, scans other videos, then groups and sorts the
 * results. The finished flag is cleared at the start and set at the end, and onScanFinished is
 * called on every path, including a stopped scan.
 */
package unnamed;

import com.dratetor.cleandroid.sdk.i.videoclear.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoScanThread extends Thread {
    public final VideoScanManager manager;

    public VideoScanThread(VideoScanManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        VideoScanManager.setFinished(this.manager, false);
        List<VideoInfo> videos = new ArrayList<>();
        StorageCleaner sc = new StorageCleaner(VideoScanManager.getContext(this.manager));
        ArrayList<String> storages = sc.getStoragePaths();
        // With no storage paths the thread returns early, after marking finished and calling
        // onScanFinished.
        if (storages == null || storages.size() == 0) {
            VideoScanManager.setFinished(this.manager, true);
            VideoScanManager.onScanFinished(this.manager);
            return;
        }
        // Each later phase checks isStopped, so a stop request skips the remaining scans and the
        // grouping but still reaches the finish steps.
        this.manager.scanVideos(videos, storages);
        if (!this.manager.isStopped()) {
            List<VideoInfo> cachedVideos = new ArrayList<>();
            this.manager.scanCachedVideos(storages, cachedVideos, true);
            for (VideoInfo video : cachedVideos) {
                VideoScanManager.addVideo(this.manager, videos, video, true);
            }
        }
        // This save runs even after a stop, using whatever has been collected so far, and is
        // skipped only when the list is empty.
        if (videos.size() > 0) {
            VideoCleaner vc = new VideoCleaner(VideoScanManager.getContext(this.manager));
            vc.save(videos);
        }
        if (!this.manager.isStopped()) {
            this.manager.scanOtherVideos(videos, storages);
        }
        if (!this.manager.isStopped()) {
            // Display groups are set from the grouped list before sortGroups and buildGroups run;
            // only the video groups field receives the rebuilt list.
            VideoScanManager.setVideoGroups(this.manager, VideoCleaner.groupVideos(videos, 0, VideoScanManager.getContext(manager)));
            VideoScanManager.setDisplayGroups(this.manager, VideoScanManager.getVideoGroups(this.manager));
            VideoCleaner.sortGroups(VideoScanManager.getVideoGroups(this.manager));
            VideoScanManager.setVideoGroups(this.manager, VideoScanManager.buildGroups(this.manager, VideoScanManager.getVideoGroups(this.manager)));
        }
        VideoScanManager.setFinished(this.manager, true);
        VideoScanManager.onScanFinished(this.manager);
    }
}
