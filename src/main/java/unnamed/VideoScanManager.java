package unnamed;

import android.content.Context;

import com.dratetor.cleandroid.sdk.i.videoclear.ICallbackVideoClear;
import com.dratetor.cleandroid.sdk.i.videoclear.ICallbackVideoScan;
import com.dratetor.cleandroid.sdk.i.videoclear.IVideoClear;
import com.dratetor.cleandroid.sdk.i.videoclear.VideoCategory;
import com.dratetor.cleandroid.sdk.i.videoclear.VideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The video scan and clean behind VideoClearWrapper. VideoScanThread runs the scan on it: the
 * app and camera folders of every storage (VideoScanner's folder rules), the videos the app cache
 * file lists, then the media store's other videos; the result is kept grouped by source.
 */
public class VideoScanManager {

    public final Context context;
    public final VideoScanner scanner;
    public volatile boolean finished = true;
    public volatile boolean stopped = false;
    public ICallbackVideoScan scanCallback;
    public IVideoClear.ISystemDelete systemDelete;
    public List<VideoCategory> videoGroups = new ArrayList<>();
    public List<VideoCategory> displayGroups = new ArrayList<>();

    public VideoScanManager(Context context) {
        this.context = context;
        this.scanner = new VideoScanner(context);
    }

    public static void setFinished(VideoScanManager manager, boolean finished) {
        manager.finished = finished;
    }

    public static Context getContext(VideoScanManager manager) {
        return manager.context;
    }

    public static void setVideoGroups(VideoScanManager manager, List<VideoCategory> groups) {
        manager.videoGroups = groups;
    }

    public static List<VideoCategory> getVideoGroups(VideoScanManager manager) {
        return manager.videoGroups;
    }

    public static void setDisplayGroups(VideoScanManager manager, List<VideoCategory> groups) {
        manager.displayGroups = groups;
    }

    /**
     * The groups that hold at least one video.
     */
    public static List<VideoCategory> buildGroups(VideoScanManager manager, List<VideoCategory> groups) {
        List<VideoCategory> result = new ArrayList<>();
        for (VideoCategory group : groups) {
            if (group.videoList != null && group.videoList.size() > 0) {
                result.add(group);
            }
        }
        return result;
    }

    public static void onScanFinished(VideoScanManager manager) {
        if (manager.scanCallback != null) {
            manager.scanCallback.onFinished(0);
        }
    }

    /**
     * With checkPath set, a video whose path is already in the list is not added again.
     */
    public static void addVideo(VideoScanManager manager, List<VideoInfo> videos, VideoInfo video, boolean checkPath) {
        if (checkPath) {
            for (VideoInfo known : videos) {
                if (known.path != null && known.path.equals(video.path)) {
                    return;
                }
            }
        }
        videos.add(video);
    }

    public static VideoInfo toVideoInfo(VideoScanner.VideoInfo2 info) {
        VideoInfo video = new VideoInfo();
        video.path = info.folderPath;
        video.source = info.source;
        video.size = info.size;
        video.duration = info.duration;
        video.dateAdded = info.dateTime;
        return video;
    }

    public void scanVideos(List<VideoInfo> videos, List<String> storages) {
        List<VideoScanner.VideoInfo2> cameraVideos = new ArrayList<>();
        List<VideoScanner.VideoInfo2> appVideos = new ArrayList<>();
        scanner.scanRoots(storages, cameraVideos, appVideos);
        for (VideoScanner.VideoInfo2 info : cameraVideos) {
            addVideo(this, videos, toVideoInfo(info), true);
        }
        for (VideoScanner.VideoInfo2 info : appVideos) {
            addVideo(this, videos, toVideoInfo(info), true);
        }
    }

    /**
     * The videos that the app's cache file lists and that still exist on the storages.
     */
    public void scanCachedVideos(List<String> storages, List<VideoInfo> cachedVideos, boolean onlyOnStorage) {
        List<VideoScanner.VideoInfo2> cached = new ArrayList<>();
        VideoCacheScanner.addScanCache(new ArrayList<>(), cached);
        for (VideoScanner.VideoInfo2 info : cached) {
            boolean onStorage = false;
            for (String storage : storages) {
                onStorage |= info.folderPath.startsWith(storage);
            }
            if (onStorage || !onlyOnStorage) {
                cachedVideos.add(toVideoInfo(info));
            }
        }
    }

    /**
     * The media store's videos that the folder scan did not find.
     */
    public void scanOtherVideos(List<VideoInfo> videos, List<String> storages) {
        List<VideoScanner.VideoInfo2> appVideos = new ArrayList<>();
        List<VideoScanner.VideoInfo2> cameraVideos = new ArrayList<>();
        scanner.classifyVideos(appVideos, cameraVideos);
        appVideos.addAll(cameraVideos);
        for (VideoScanner.VideoInfo2 info : appVideos) {
            addVideo(this, videos, toVideoInfo(info), true);
        }
    }

    public boolean isStopped() {
        return stopped;
    }

    public int scan(ICallbackVideoScan callback) {
        scanCallback = callback;
        stopped = false;
        scanner.cancelled = false;
        finished = false;
        if (callback != null) {
            callback.onStart();
        }
        new VideoScanThread(this).start();
        return 0;
    }

    public boolean isScanning() {
        return !finished;
    }

    public void cancelScan() {
        stopped = true;
        scanner.cancel();
    }

    public List<VideoCategory> getAppVideoList() {
        return videoGroups;
    }

    public void setSystemDelete(IVideoClear.ISystemDelete delete) {
        systemDelete = delete;
    }

    /**
     * Deletes each video's file (or its folder of parts); one the plain delete leaves behind goes
     * to the system delete when one is set. Deleted videos leave their groups. Returns how many
     * were deleted.
     */
    public int clear(List<VideoInfo> videos, ICallbackVideoClear callback) {
        if (callback != null) {
            callback.onStart();
        }
        int deleted = 0;
        for (int i = 0; i < videos.size(); i++) {
            VideoInfo video = videos.get(i);
            boolean done = FileUtils.delete(video.path);
            if (!done && systemDelete != null) {
                done = systemDelete.delete(video.path);
            }
            if (done) {
                deleted++;
                for (VideoCategory group : videoGroups) {
                    if (group.videoList != null && group.videoList.remove(video)) {
                        group.totalSize -= video.size;
                    }
                }
            }
            if (callback != null) {
                callback.onProgress(i + 1, videos.size(), video);
            }
        }
        if (callback != null) {
            callback.onFinished(deleted);
        }
        return deleted;
    }

    public void destroy() {
        cancelScan();
        scanCallback = null;
    }
}
