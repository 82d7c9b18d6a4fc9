package unnamed;

import com.dratetor.mobileclean.opti.utils.dex.StorageDeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One video scan of a VideoScanner: the video folders of the known apps and the camera on every
 * storage root, then the media store's videos. The camera and media store videos become the
 * scanner's media groups, the videos that apps downloaded its cached groups; both are grouped by
 * source. The listener hears of the end, also after a cancel.
 */
public class MediaScanThread extends Thread {
    public final VideoScanner scanner;

    public MediaScanThread(VideoScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        List<String> roots = new ArrayList<>();
        for (StorageDeviceUtils.StorageDevice device : StorageDeviceUtils.getStorageDevices(VideoScanner.getContext(scanner))) {
            roots.add(device.path);
        }
        List<VideoScanner.VideoInfo2> cameraVideos = new ArrayList<>();
        List<VideoScanner.VideoInfo2> appVideos = new ArrayList<>();
        scanner.scanRoots(roots, cameraVideos, appVideos);
        if (!scanner.isCancelled()) {
            List<VideoScanner.VideoInfo2> storeAppVideos = new ArrayList<>();
            List<VideoScanner.VideoInfo2> storeCameraVideos = new ArrayList<>();
            scanner.classifyVideos(storeAppVideos, storeCameraVideos);
            cameraVideos.addAll(storeAppVideos);
            cameraVideos.addAll(storeCameraVideos);
        }
        // a video both in an app folder and in the media store counts once, as an app's video
        scanner.dedupeVideos(appVideos, cameraVideos);
        VideoScanner.logVideos(scanner, "camera", cameraVideos);
        VideoScanner.logVideos(scanner, "app", appVideos);
        List<VideoScanner.MediaGroup> groups = MediaStoreVideoCleaner.groupItems(cameraVideos, 0, VideoScanner.getContext(scanner));
        List<VideoScanner.MediaGroup> cacheGroups = MediaStoreVideoCleaner.groupItems(appVideos, 0, VideoScanner.getContext(scanner));
        VideoScanner.setMediaGroups(scanner, groups);
        VideoScanner.setMediaGroupsCache(scanner, cacheGroups);
        VideoScanner.setFinished(scanner, true);
        if (VideoScanner.getCallback(scanner) != null) {
            VideoScanner.getCallback(scanner).onFinished2();
        }
    }
}
