/*
 * Adds cached videos recorded in an index file on external storage to a scan result list.
 * addScanCache finds the data directory and loads the index into a path-to-source map. It drops
 * paths already present in either list, matched by folderPath, then appends a new VideoInfo2 to
 * scanCache for each remaining path whose file exists. scanCache is therefore both a filter input
 * and the output.
 */
package unnamed;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class VideoCacheScanner {

    public static void addScanCache(List<VideoScanner.VideoInfo2> list, List<VideoScanner.VideoInfo2> scanCache) {
        String savePath = getVideoSavePath();
        if (TextUtils.isEmpty(savePath)) {
            Logger.debug("addBigFileScanCache,no sdcard.");
            return;
        }
        // A null or empty read of this index file yields an empty map, which ends the method after
        // logging.
        String videoPath = savePath + File.separator + "o_c_v_c";
        HashMap<String, String> videoMap = loadVideoMap(videoPath);
        // Both lists are checked, so a video already listed by the main scan or by an earlier
        // cache pass is not added twice.
        if (videoMap.size() > 0 && list.size() > 0)
            removeOverlap(videoMap, list);
        if (videoMap.size() > 0 && scanCache.size() > 0)
            removeOverlap(videoMap, scanCache);
        if (videoMap.size() == 0) {
            Logger.debug("addBigFileScanCache,videoMap.size() == 0");
        } else {
            scanVideoCache(videoMap, scanCache);
        }
    }

    public static void scanVideoCache(HashMap<String, String> videoMap, List<VideoScanner.VideoInfo2> scanCache) {
        for (Map.Entry<String, String> entry : videoMap.entrySet()) {
            String videoPath = entry.getKey();
            String source = entry.getValue();
            File videoFile;
            // Index entries whose file no longer exists are skipped silently.
            if ((videoFile = new File(videoPath)).exists()) {
                long startTime = System.currentTimeMillis();
                VideoScanner.VideoInfo2 videoInfo = new VideoScanner.VideoInfo2();
                String title = MediaStoreVideoCleaner.getMetadataText(videoPath);
                if (TextUtils.isEmpty(title))
                    title = videoFile.getName();
                videoInfo.title = title;
                videoInfo.id = VideoScanner.nextId();
                videoInfo.type = 0;
                videoInfo.folderPath = videoPath;
                videoInfo.duration = MediaStoreVideoCleaner.getVideoDuration(videoPath);
                videoInfo.size = videoFile.length();
                // Stored in seconds: a lastModified of 1,700,000,123,456 ms becomes 1,700,000,123.
                videoInfo.dateTime = videoFile.lastModified() / 1000L;
                videoInfo.source = source;
                videoInfo.isCamera = false;
                videoInfo.visible = true;
                scanCache.add(videoInfo);
                Logger.debug("scanVideoCache,path:" + videoPath + ",source:" + source + ",time:" + (System.currentTimeMillis() - startTime));
            }
        }
    }

    public static void removeOverlap(HashMap<String, String> videoMap, List<VideoScanner.VideoInfo2> videoInfos) {
        Iterator<Map.Entry<String, String>> iterator = videoMap.entrySet().iterator();
        String videoPath;
        while (iterator.hasNext()) {
            videoPath = iterator.next().getKey();
            Iterator<VideoScanner.VideoInfo2> infoIterator = videoInfos.iterator();
            while (infoIterator.hasNext()) {
                VideoScanner.VideoInfo2 videoInfo = infoIterator.next();
                // Matching is exact string equality on folderPath, so the same file written as a
                // different path string is not treated as an overlap; the inner loop stops at the
                // first hit.
                if (videoPath.equals(videoInfo.folderPath)) {
                    // Removing through the entry iterator avoids a ConcurrentModificationException
                    // while walking the map.
                    iterator.remove();
                    Logger.debug("deleteOverlap,path:" + videoPath);
                    break;
                }
            }
        }
    }

    // 每行格式: 路径|来源
    public static HashMap<String, String> loadVideoMap(String videoPath) {
        String line;
        HashMap<String, String> map = new HashMap<>();
        List<String> filePathList = FileUtils.readLines(videoPath);
        if (filePathList != null && filePathList.size() != 0) {
            Iterator<String> it = filePathList.iterator();
            while (it.hasNext()) {
                line = it.next();
                Logger.debug("loadVideoMap,line:" + line);
                // "/x.mp4|app" becomes key /x.mp4 with value app. Lines that split into anything
                // other than two non-empty parts are dropped, e.g. "a|b|c" or "|app", and a
                // repeated path keeps the last source read.
                String[] split = line.split("\\|");
                if (split.length == 2 && !TextUtils.isEmpty(split[0]) && !TextUtils.isEmpty(split[1])) {
                    map.put(split[0], split[1]);
                }
            }
        }
        return map;
    }

    public static String getVideoSavePath() {
        try {
            // "mounted" is the MEDIA_MOUNTED state; any other state returns null, which makes
            // addScanCache log and stop.
            if (!Environment.getExternalStorageState().equals("mounted"))
                return null;
            File externalStorageFile = Environment.getExternalStorageDirectory();
            File videoSavePath = new File(externalStorageFile.getPath() + "/byteww/007_clean_master/data");
            // Creates the directory on first use; if mkdirs fails, the caller gets null.
            if (!videoSavePath.exists()) {
                if (videoSavePath.mkdirs())
                    return videoSavePath.getAbsolutePath();
                else
                    return null;
            } else {
                return videoSavePath.getAbsolutePath();
            }
        } catch (Exception e) {
            // Any exception is logged and turned into null, so callers only ever have to check for
            // null.
            Logger.error("getVideoSavePath," + e.getMessage());
            return null;
        }
    }

}
