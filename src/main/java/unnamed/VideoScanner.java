/*
 * Finds video files left on storage by a set of folder rules and turns each one into a VideoInfo2
 * record holding an id, size, title, paths and often a duration. scanRoots loads the rules through
 * CameraPathLoader, joins each rule's folder onto every root, and dispatches on rule.sourceType to
 * a family of scan and add methods, each of which knows one folder layout. classifyByApp
 * separately sorts media store videos into app and camera lists by path prefix, and dedupeVideos
 * removes repeated folder paths across two result lists. getInstance hands out one shared instance
 * and reset drops it. startScan runs the work on a MediaScanThread and reports through
 * OnScanListener, and the cancelled and finished flags carry state between these calls.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dratetor.cleandroid.sdk.i.JniFileInfo;
import com.sofo.ttclean.R;
import com.valtaza.mobile.library.jni.NativeToolUtils;
import com.valtaza.mobile.video_clean.model.MediaStoreEngine;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class VideoScanner {
    /**
     * Shared scanner returned by getInstance; it is guarded by instanceLock and set back to null
     * by reset, so the next getInstance builds a fresh one.
     */
    public static VideoScanner instance;

    public final Context context;

    /**
     * Listener that startScan calls when a scan has already finished; when it is null, startScan
     * just returns.
     */
    public OnScanListener callback;

    /**
     * Set by cancel and never cleared, so a cancelled instance stays cancelled. Only scanRoots and
     * collectFilesMatching poll it between steps; the other scan methods run to the end once
     * started.
     */
    public boolean cancelled = false;

    /**
     * When true, startScan skips scanning and only calls the listener. reset clears it, and
     * setFinished lets other code set it.
     */
    public boolean finished = false;

    /**
     * Last id given out by nextId. It only moves downward, so the first id handed out is -2.
     */
    public static int idCounter = -1;
    /**
     * Lock for creating and dropping the shared instance.
     */
    public static Object instanceLock = new Object();
    /**
     * Lock that makes nextId's decrement and read a single step across threads.
     */
    public static final Object idLock = new Object();

    /**
     * The class itself never adds to this list; the whole list is swapped out through
     * setMediaGroups.
     */
    public List<MediaGroup> mediaGroups = new ArrayList<MediaGroup>();

    /**
     * Like mediaGroups, this is only replaced as a whole through setMediaGroupsCache and read
     * through getMediaGroupsCache.
     */
    public List<MediaGroup> mediaGroupsCache = new ArrayList<MediaGroup>();

    public VideoScanner(Context context) {
        this.context = context;
    }

    /**
     * Static setters and getters that take the scanner as their first argument. Each setter
     * returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static boolean setFinished(VideoScanner scanner, boolean finished) {
        scanner.finished = finished;
        return finished;
    }

    public static List setMediaGroupsCache(VideoScanner scanner, List mediaGroupsCache) {
        scanner.mediaGroupsCache = mediaGroupsCache;
        return mediaGroupsCache;
    }

    public static void logVideos(VideoScanner scanner, String module, List videoInfos) {
        scanner.logVideos(module, videoInfos);
    }

    public static OnScanListener getCallback(VideoScanner scanner) {
        return scanner.callback;
    }

    public static Context getContext(VideoScanner scanner) {
        return scanner.context;
    }

    public static List setMediaGroups(VideoScanner scanner, List mediaGroups) {
        scanner.mediaGroups = mediaGroups;
        return mediaGroups;
    }

    public static VideoScanner getInstance(Context context, String currentPath) {
        // The context is used only when the instance is first created; later calls return the
        // existing scanner with its original context.
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new VideoScanner(context);
            }
            return instance;
        }
    }

    // Cancels any running scan and drops the shared instance
    public void reset(String path) {
        // Holding instanceLock means a concurrent getInstance either sees the old instance before
        // this runs or builds a new one after it. The dropped instance keeps its cancelled flag
        // set, so any thread still holding it stops at its next check.
        synchronized (instanceLock) {
            cancel();
            finished = false;
            instance = null;
        }
    }

    public List<MediaGroup> getMediaGroupsCache() {
        return mediaGroupsCache;
    }

    public void setCallback(OnScanListener callback) {
        this.callback = callback;
    }

    public void cancel() {
        // This only raises the flag. Running scans notice it at their next isCancelled check and
        // return, keeping whatever they have already added to the output lists.
        this.cancelled = true;
        Logger.info("cancel");
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Single-method callback; startScan calls it directly on the caller's thread when finished is
     * already true.
     */
    public interface OnScanListener {
        public void onFinished2();
    }

    /**
     * Returns without touching either list when roots is null or empty, or when no camera rules
     * load. Rules form the outer loop and roots the inner one, so results come out grouped by
     * rule, and a cancel stops the scan before the next rule or root.
     */
    public void scanRoots(List<String> roots, List<VideoInfo2> cameraVideos, List<VideoInfo2> otherVideos) {
        if (roots == null || roots.size() == 0) {
            return;
        }
        // Rules are loaded again on every call; nothing is kept between scans.
        CameraPathLoader loader = new CameraPathLoader(context);
        loader.loadCameraPaths();
        List<CameraPathRule> rules = loader.getCameraRules();

        if (rules == null || rules.size() == 0) {
            return;
        }

        for (CameraPathRule rule : rules) {
            if (isCancelled()) {
                return;
            }
            for (String root : roots) {
                if (isCancelled()) {
                    return;
                }
                // Example: root /sdcard, folderPath DCIM and subFolder Camera give
                // /sdcard/DCIM/Camera; without a subFolder the path ends at /sdcard/DCIM.
                String cameraPath = root + File.separator + rule.folderPath;
                if (!TextUtils.isEmpty(rule.subFolder)) {
                    cameraPath += File.separator + rule.subFolder;
                }

                // The folder is listed here only to skip missing or empty folders; each branch
                // lists it again itself.
                List<JniFileInfo> tdInfos = NativeToolUtils.listFiles(cameraPath);
                if (tdInfos != null && tdInfos.size() > 0) {
                    switch (rule.sourceType) {
                        // Source types 1 and 2 run the recursive name-matching walk. They are the
                        // only path that writes to cameraVideos, and only when the rule is marked
                        // as camera.
                        case 1:
                        case 2: {
                            if (rule.isCamera) {
                                collectFiles(cameraPath, rule, cameraVideos);
                            } else {
                                collectFiles(cameraPath, rule, otherVideos);
                            }
                            break;
                        }
                        // Type 4 picks the layout from rule.type: 6 and 8 use folders of bdv
                        // files, and 7 uses flv.td files. Any other type adds nothing.
                        case 4: {
                            int type = rule.type;
                            if (type == 6 || type == 8) {
                                this.scanBdvDirectories(rule.sourceType, cameraPath, rule, otherVideos);
                            } else if (type == 7) {
                                this.scanFlvTdFiles(rule.sourceType, cameraPath, rule, otherVideos);
                            }
                            break;
                        }
                        case 5:
                        case 6: {
                            this.scanInfoDirectories(rule.sourceType, cameraPath, rule, otherVideos);
                            break;
                        }
                        case 7:
                        case 8: {
                            this.scanFiles(rule.sourceType, cameraPath, rule, otherVideos);
                            break;
                        }
                        case 9:
                            this.scanDirectories(rule.sourceType, cameraPath, rule, otherVideos);
                            break;
                        case 10:
                            this.scan360Directories(rule.sourceType, cameraPath, rule, otherVideos);
                            break;
                        // Source types not listed above are skipped without a log line.
                        default:
                            break;
                    }

                }
            }

        }
    }

    public final void collectFiles(String path, CameraPathRule rule, List<VideoInfo2> videoInfos) {
        // Passing no override pattern makes the match fall back to the rule's patterns or filters.
        collectFilesMatching(path, rule, videoInfos, null);
    }

    // Breadth-first walk over the folder tree, visiting at most 2000 directories
    public final void collectFilesMatching(String path, CameraPathRule rule, List<VideoInfo2> videoInfos, Pattern extraPattern) {
        // Queue of directory paths still to list. New subdirectories join the tail, so shallower
        // folders are read before deeper ones.
        LinkedList<String> queue = new LinkedList<String>();
        queue.offer(path);
        // This counts polled directories, not files. After 2000 list calls the walk stops even if
        // the queue still holds paths, which bounds the time spent on deep or looping trees.
        int limit = 2000;
        while (!queue.isEmpty() && (limit--) > 0 && !isCancelled()) {
            String currentPath = queue.poll();
            List<JniFileInfo> listFile = NativeToolUtils.listFiles(currentPath);
            if (listFile != null && listFile.size() > 0) {
                for (JniFileInfo info : listFile) {
                    // Entries named .nomedia are skipped whether they are files or directories.
                    if (".nomedia".equals(info.mName)) {
                        continue;
                    }
                    if (info.isDirectory()) {
                        queue.offer(currentPath + File.separator + info.mName);
                        continue;
                    }
                    boolean matched = false;
                    // Matching order is extraPattern if one is given, else rule.patterns, else
                    // rule.filters. A non-null patterns list wins even when filters are also set,
                    // and each regex must match the whole name because matches() is used.
                    if (extraPattern != null) {
                        matched = extraPattern.matcher(info.mName).matches();
                    } else {
                        List<String> patterns = rule.patterns;
                        if (patterns != null) {
                            for (String pattern : patterns) {
                                if (Pattern.compile(pattern).matcher(info.mName).matches()) {
                                    matched = true;
                                    break;
                                }
                            }
                        } else {
                            List<CameraPathFilter> filters = rule.filters;
                            if (filters != null) {
                                for (CameraPathFilter filter : filters) {
                                    // A filter checks only the start or the end of the name: text
                                    // .mp4 with prefixMatch false matches clip.mp4 but not
                                    // clip.mp4.tmp.
                                    boolean isMatch = filter.prefixMatch ? info.mName.startsWith(filter.text) : info.mName.endsWith(filter.text);
                                    if (isMatch) {
                                        matched = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (matched) {
                        VideoInfo2 video = new VideoInfo2();
                        // Each match becomes one record: the title drops the extension, folderPath
                        // holds the full file path, and the duration is read from the file itself,
                        // which costs one media read per match.
                        video.title = MediaStoreVideoCleaner.stripExtension(info.mName);
                        video.id = nextId();
                        video.type = rule.type;
                        video.folderPath = currentPath + File.separator + info.mName;
                        video.duration = MediaStoreVideoCleaner.getVideoDuration(video.folderPath);
                        video.size = info.mLength;
                        // Integer division by 1000, so an mTime of 1699000123456 is stored as
                        // 1699000123.
                        video.dateTime = info.mTime / 1000;
                        video.source = rule.source;
                        video.isCamera = rule.isCamera;
                        video.visible = rule.visible;
                        Logger.info("calFileSize  mSource=" + video.title + " a.mPath =" + video.folderPath);
                        videoInfos.add(video);
                    }
                }
            }
        }
    }

    /**
     * Lists one folder. Subdirectories go to addDirectoryVideo, and plain files are recorded only
     * for source type 8, so source type 7 picks up directories alone. Any exception ends the
     * listing and is logged; videos already added stay in the list.
     */
    public final void scanFiles(int sourceType, String cameraPath, CameraPathRule rule, List<VideoInfo2> videoInfos) {
        try {
            List<JniFileInfo> listFile = NativeToolUtils.listFiles(cameraPath);
            if (listFile != null && listFile.size() > 0) {
                for (JniFileInfo info : listFile) {
                    if (info.isDirectory()) {
                        addDirectoryVideo(info, cameraPath, videoInfos, rule);
                    } else if (rule.sourceType == 8) {
                        VideoInfo2 temp = new VideoInfo2();
                        temp.id = nextId();
                        temp.type = rule.type;
                        temp.source = rule.source;
                        temp.sourceType = rule.sourceType;
                        // Loose files are always marked visible, unlike directory entries, which
                        // take rule.visible.
                        temp.visible = true;
                        temp.dateTime = info.mTime / 1000;
                        String videoPath = cameraPath + File.separator + info.mName;
                        temp.folderPath = videoPath;
                        if (temp.videoPath == null) {
                            temp.videoPath = videoPath;
                        }
                        temp.size = info.mLength;
                        temp.duration = MediaStoreVideoCleaner.getVideoDuration(videoPath);
                        temp.title = MediaStoreVideoCleaner.stripExtension(info.mName);
                        // Zero-length files are dropped.
                        if (temp.size > 0 && !TextUtils.isEmpty(temp.videoPath)) {
                            videoInfos.add(temp);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(e);
        }
    }

    /**
     * Builds one record from a directory by summing the sizes of the files inside it. Source type
     * 7 counts only files whose names start with the directory name, skips link and m3u8 files,
     * and adds up their durations; source type 8 counts every file and leaves the duration at 0.
     * The record is added only when the size is positive and a video path was set, so an empty or
     * unreadable directory adds nothing.
     */
    public final void addDirectoryVideo(JniFileInfo info, String cameraPath, List<VideoInfo2> videoInfos, CameraPathRule rule) {
        VideoInfo2 temp = new VideoInfo2();
        temp.id = nextId();
        temp.type = rule.type;
        temp.source = rule.source;
        temp.sourceType = rule.sourceType;
        temp.visible = rule.visible;
        temp.dateTime = info.mTime / 1000;
        String videoPath = cameraPath + File.separator + info.mName;
        temp.folderPath = videoPath;
        List<JniFileInfo> listFile = NativeToolUtils.listFiles(videoPath);
        if (listFile != null && listFile.size() > 0) {
            String title = "";
            long size = 0;
            long duration = 0;
            if (rule.sourceType == 7) {

                for (JniFileInfo item : listFile) {
                    String fileName = item.mName;
                    // Example: in directory abc, abc_1.mp4 is counted while abc.m3u8, abclink and
                    // other.mp4 are not.
                    if (!fileName.startsWith(info.mName) || fileName.endsWith("link") || fileName.endsWith("m3u8")) {
                        continue;
                    }
                    size += item.mLength;
                    String fileToDuration = videoPath + File.separator + item.mName;
                    duration += MediaStoreVideoCleaner.getVideoDuration(fileToDuration);
                    if (TextUtils.isEmpty(title)) {
                        // The title comes from the metadata of the first counted file that yields
                        // any text; later files cannot replace it.
                        title = MediaStoreVideoCleaner.getMetadataText(fileToDuration);
                    }
                    Logger.debug("getVideoInfoFromSohu mSize=" + size + " mDuration=" + duration + " title=" + title);
                    // The first counted file becomes the video path.
                    if (TextUtils.isEmpty(temp.videoPath)) {
                        StringBuilder videoPathDuffix = new StringBuilder();
                        videoPathDuffix.append(videoPath);
                        videoPathDuffix.append(File.separator);
                        videoPathDuffix.append(fileName);
                        temp.videoPath = videoPathDuffix.toString();
                    }
                }
            } else if (rule.sourceType == 8) {
                for (JniFileInfo item : listFile) {
                    size += item.mLength;
                    if (temp.videoPath == null) {
                        temp.videoPath = videoPath + File.separator + item.mName;
                    }
                }
            }

            temp.size = size;
            temp.duration = duration;

            // Without a metadata title, the directory name minus its extension is used.
            if (TextUtils.isEmpty(title)) {
                temp.title = MediaStoreVideoCleaner.stripExtension(info.mName);
            } else {
                temp.title = title;
            }

        }
        if (temp.size > 0 && !TextUtils.isEmpty(temp.videoPath)) {
            videoInfos.add(temp);
        }
    }

    /**
     * Only directories whose name contains ___ are passed on; add360Video relies on that marker to
     * cut its title.
     */
    public final void scan360Directories(int sourceType, String cameraPath, CameraPathRule rule, List<VideoInfo2> videoInfos) {
        try {
            List<JniFileInfo> listFile = NativeToolUtils.listFiles(cameraPath);
            if (listFile != null && listFile.size() > 0) {
                for (JniFileInfo info : listFile) {
                    if (info.isDirectory() && info.mName.contains("___")) {
                        add360Video(info, cameraPath, videoInfos, rule);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Makes one record per non-empty directory. Every entry's length adds to the size, and the
     * first entry gives both the video path and the date. The title is the directory name up to
     * its first ___, so abc___42 yields abc. There is no size check here, so a folder holding only
     * zero-length entries is still added.
     */
    public final void add360Video(JniFileInfo info, String cameraPath, List<VideoInfo2> videoInfos, CameraPathRule rule) {
        String sohuPath = cameraPath + File.separator + info.mName;
        List<JniFileInfo> listFile = NativeToolUtils.listFiles(sohuPath);
        if (listFile != null && listFile.size() > 0) {
            VideoInfo2 infoqi = new VideoInfo2();
            infoqi.source = rule.source;
            infoqi.sourceType = rule.sourceType;
            infoqi.visible = rule.visible;
            infoqi.folderPath = sohuPath;
            infoqi.id = nextId();
            infoqi.type = rule.type;

            for (JniFileInfo item : listFile) {
                infoqi.size += item.mLength;
                if (TextUtils.isEmpty(infoqi.videoPath)) {
                    infoqi.videoPath = sohuPath + File.separator + item.mName;
                    infoqi.dateTime = item.mTime / 1000;
                }
            }

            if (TextUtils.isEmpty(infoqi.title)) {
                String mName = info.mName;
                infoqi.title = mName.substring(0, mName.indexOf("___"));
            }
            if (!TextUtils.isEmpty(infoqi.videoPath)) {
                Logger.debug("dealOne360Vedio,infoqi.mTitle=:" + infoqi.title);
                videoInfos.add(infoqi);
            }

        }
    }

    /**
     * Turns one directory into a record by reading the kinds of file inside it. A .section file
     * supplies a title, a .qiyicfg file supplies a title and duration through applyQiyiConfig, and
     * the first .f4v or .qsv file becomes the video path. Every entry's length adds to the size
     * whatever its kind, and the record is kept only if a video path was found.
     */
    public final void addQiyiGroup(JniFileInfo info, String cameraPath, List<VideoInfo2> videoInfos, CameraPathRule rule) {
        String sohuPath = cameraPath + File.separator + info.mName;
        List<JniFileInfo> listFile = NativeToolUtils.listFiles(sohuPath);
        if (listFile != null && listFile.size() > 0) {
            VideoInfo2 infoqi = new VideoInfo2();
            infoqi.source = rule.source;
            infoqi.sourceType = rule.sourceType;
            infoqi.visible = rule.visible;
            infoqi.folderPath = sohuPath;
            infoqi.id = nextId();
            infoqi.type = rule.type;

            for (JniFileInfo item : listFile) {
                Logger.debug("getVideoInfoFromQiYi info.mName=:" + item.mName);
                if (item == null || !item.mName.endsWith(".section")) {
                    if (item == null || !item.mName.endsWith(".qiyicfg")) {
                        if (item.mName.endsWith(".f4v")) {
                            if (infoqi.videoPath == null) {
                                infoqi.videoPath = sohuPath + File.separator + item.mName;
                            }
                        } else if (item.mName.endsWith(".qsv")) {
                            if (infoqi.videoPath == null) {
                                infoqi.videoPath = sohuPath + File.separator + item.mName;
                            }
                        }
                    } else {
                        try {
                            applyQiyiConfig(sohuPath + File.separator + item.mName, infoqi);
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                    }
                } else {
                    // A .section file holds an int header followed by the title
                    ObjectInputStream objectInput = null;
                    try {
                        // Read failures are logged and the loop goes on to count the file's size,
                        // so one bad .section file leaves the title to other files or to the
                        // directory name.
                        objectInput = new ObjectInputStream(
                                new FileInputStream(new File(sohuPath + File.separator + item.mName)));
                        // The int has to be read first to reach the title; its value is not used.
                        @SuppressWarnings("unused")
                        int size = objectInput.readInt();
                        String title = objectInput.readUTF();
                        if (!TextUtils.isEmpty(title)) {
                            infoqi.title = title;
                        }
                        Logger.debug("getVideoInfoFromQiYi title=:" + title);
                    } catch (Exception e) {
                        Logger.error(e);
                    } finally {
                        if (objectInput != null) {
                            try {
                                objectInput.close();
                            } catch (Exception e2) {
                            }
                        }
                    }
                }

                infoqi.size += item.mLength;
                // The date comes from the first entry whose time is still positive after division.
                if (infoqi.dateTime <= 0) {
                    infoqi.dateTime = item.mTime / 1000;
                }
            }

            // Falls back to the directory name itself, extension included.
            if (TextUtils.isEmpty(infoqi.title)) {
                infoqi.title = info.mName;
            }

            if (!TextUtils.isEmpty(infoqi.videoPath)) {
                videoInfos.add(infoqi);
            }

        }
    }

    /**
     * Passes each subdirectory to addQiyiGroup. One try block wraps the whole loop, so the first
     * exception ends the scan of this folder; records added before it stay.
     */
    public final void scanDirectories(int sourceType, String cameraPath, CameraPathRule rule, List<VideoInfo2> videoInfos) {
        try {
            List<JniFileInfo> tdInfoSoup = NativeToolUtils.listFiles(cameraPath);
            if (tdInfoSoup != null && tdInfoSoup.size() > 0) {
                for (JniFileInfo infoSoup : tdInfoSoup) {
                    if (infoSoup.isDirectory()) {
                        // Type 15 keeps its videos one directory level deeper
                        if (rule.type == 15) {
                            String path = cameraPath + File.separator + infoSoup.mName;
                            List<JniFileInfo> qiyi = NativeToolUtils.listFiles(path);
                            if (qiyi != null && qiyi.size() > 0) {
                                for (JniFileInfo infoqiyi : qiyi) {
                                    if (infoqiyi.isDirectory()) {
                                        addQiyiGroup(infoqiyi, path, videoInfos, rule);
                                    }
                                }
                            }
                        } else {
                            addQiyiGroup(infoSoup, cameraPath, videoInfos, rule);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Each subdirectory becomes a candidate record; plain files at this level are ignored.
     */
    public final void scanBdvDirectories(int sourceType, String cameraPath, CameraPathRule rule, List<VideoInfo2> videoInfos) {
        try {
            List<JniFileInfo> listFile = NativeToolUtils.listFiles(cameraPath);
            if (listFile != null && listFile.size() > 0) {
                for (JniFileInfo info : listFile) {
                    if (info.isDirectory()) {
                        addBdvVideo(info, cameraPath, videoInfos, rule);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * The title is the first non-empty piece of the directory name split on underscores, so _ab_cd
     * gives ab. Only files ending in bdv count toward the size and path, and the record is added
     * only when those files have a positive total size.
     */
    public final void addBdvVideo(JniFileInfo info, String cameraPath, List<VideoInfo2> videoInfos, CameraPathRule rule) {
        VideoInfo2 temp = new VideoInfo2();
        temp.id = nextId();
        temp.type = rule.type;
        temp.source = rule.source;
        temp.sourceType = rule.sourceType;
        temp.visible = rule.visible;
        temp.dateTime = info.mTime / 1000;
        if (info.mName != null) {
            String[] vs = info.mName.split("_");
            if (vs != null) {
                for (String item : vs) {
                    if (item != null && item.length() > 0) {
                        temp.title = item;
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(temp.title)) {
                temp.title = info.mName;
            }
        }
        String videoPath = cameraPath + File.separator + info.mName;
        temp.folderPath = videoPath;

        List<JniFileInfo> listFile = NativeToolUtils.listFiles(videoPath);
        long size = 0;
        if (listFile != null && listFile.size() > 0) {
            for (JniFileInfo item : listFile) {
                if (item.mName.endsWith("bdv")) {
                    size += item.mLength;
                    if (temp.videoPath == null) {
                        temp.videoPath = videoPath + File.separator + item.mName;
                    }
                }
            }
        }
        temp.size = size;
        if (temp.size > 0 && !TextUtils.isEmpty(temp.videoPath)) {
            videoInfos.add(temp);
        }
    }

    /**
     * Each subdirectory must hold an info file that parseVideoInfoJson can read, or it is skipped.
     * That file's metadata fills the record; the size is then recomputed as the sum of files
     * passing matchesFilter, replacing the size from the info file, and the first such file
     * becomes the video path.
     */
    public final void scanInfoDirectories(int sourceType, String cameraPath, CameraPathRule rule, List<VideoInfo2> videoInfos) {

        try {
            List<JniFileInfo> listFile = NativeToolUtils.listFiles(cameraPath);
            if (listFile != null && listFile.size() > 0) {
                for (JniFileInfo infoContent : listFile) {
                    if (infoContent.isDirectory()) {
                        String path = cameraPath + File.separator + infoContent.mName;
                        TudouVideoInfo infoTime = MediaStoreVideoCleaner.parseVideoInfoJson(context, path + File.separator + "info");
                        if (infoTime == null) {
                            continue;
                        }
                        VideoInfo2 video = new VideoInfo2();
                        video = createVideoFromInfo(sourceType, path, infoTime);
                        video.source = rule.source;
                        video.visible = rule.visible;
                        List<JniFileInfo> listFile2 = NativeToolUtils.listFiles(path);
                        long size = 0;
                        if (listFile2 != null && listFile2.size() > 0) {
                            for (JniFileInfo info : listFile2) {
                                if (matchesFilter(info, rule)) {
                                    if (TextUtils.isEmpty(video.videoPath)) {
                                        video.videoPath = cameraPath + File.separator
                                                + infoContent.mName + File.separator + info.mName;
                                    }
                                    size += info.mLength;
                                }
                            }
                        }
                        // A folder whose files all fail the filter ends with size 0 and is
                        // dropped.
                        video.size = size;
                        if (video.size > 0 && !TextUtils.isEmpty(video.videoPath)) {
                            videoInfos.add(video);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(e);
        }

    }

    /**
     * Only plain files are considered here; directories are ignored.
     */
    public final void scanFlvTdFiles(int sourceType, String path, CameraPathRule rule, List<VideoInfo2> videoInfos) {
        try {
            List<JniFileInfo> listFiles = NativeToolUtils.listFiles(path);
            if (listFiles == null || listFiles.size() <= 0) {
                return;
            }

            for (JniFileInfo itemInfo : listFiles) {
                if (itemInfo.isFile()) {
                    addFlvTdFile(itemInfo, path, videoInfos, rule);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Only names ending in flv.td are taken. The title comes from a sibling file named after the
     * video plus .cfg, so a.flv.td reads a.flv.td.cfg; without that file, or when it yields
     * nothing, the file name is used. The entry is added without a size check.
     */
    public final void addFlvTdFile(JniFileInfo info, String cameraPath, List<VideoInfo2> videoInfos, CameraPathRule rule) {
        if (info.mName == null || !info.mName.endsWith("flv.td")) {
            return;
        }

        VideoInfo2 temp = new VideoInfo2();
        temp.id = nextId();
        temp.type = rule.type;
        temp.source = rule.source;
        temp.sourceType = rule.sourceType;
        temp.visible = rule.visible;

        temp.dateTime = info.mTime / 1000;
        temp.size = info.mLength;

        File config = new File(cameraPath + File.separator + info.mName + ".cfg");
        if (config.exists()) {
            temp.title = readNameFromConfig(config);
        }

        if (TextUtils.isEmpty(temp.title)) {
            temp.title = info.mName;
        }

        temp.folderPath = cameraPath + File.separator + info.mName;
        if (temp.videoPath == null) {
            temp.videoPath = cameraPath + File.separator + info.mName;
        }
        videoInfos.add(temp);
    }

    // Hands out negative ids so scanned entries never clash with media store ids
    public static int nextId() {
        // Example: with idCounter at -1, three calls return -2, -3 and -4. The lock keeps two
        // threads from getting the same value.
        synchronized (idLock) {
            return --idCounter;
        }
    }

    /**
     * One found video. The add methods take id from nextId, while entries built by
     * createVideoFromInfo keep the default 0. size is a byte total from the listing, dateTime is
     * the listing time divided by 1000, and duration comes from the file or from metadata
     * multiplied by 1000.
     */
    public static class VideoInfo2 {
        public int id;
        public String title;
        public String folderPath;
        public long size;
        public String videoPath;
        public String thumbnailPath;
        public int type;
        public int sourceType;
        public boolean isCamera;
        public String source;
        public long duration;
        public long dateTime;
        public String appName;
        /**
         * Defaults to true. The scan methods set it from the rule, except for loose files in
         * scanFiles, which are forced to true.
         */
        public boolean visible = true;
        public boolean selected;
    }

    /**
     * Named list of videos; the scanner keeps lists of these in mediaGroups and mediaGroupsCache.
     */
    public static class MediaGroup {
        public String name;
        public List<VideoInfo2> videos;
    }

    /**
     * If a scan has already finished, the listener is called at once on this thread and no new
     * scan starts. Otherwise each call starts a new MediaScanThread on this same instance.
     */
    public void startScan() {
        Logger.debug("scan()");
        if (finished) {
            if (callback != null) {
                callback.onFinished2();
                Logger.debug("onFinished(),mIsScanFinish:" + finished);
            }
            return;
        }
        MediaScanThread thread = new MediaScanThread(this);
        thread.start();
    }

    /**
     * Writes one debug line per video, tagged with module; null or empty input logs nothing.
     */
    public final void logVideos(String module, List<VideoInfo2> videoInfos) {
        if (videoInfos == null || videoInfos.size() == 0) {
            return;
        }
        for (VideoInfo2 info : videoInfos) {
            Logger.debug(module + ", " + describeVideo(info));
        }
    }

    public final String describeVideo(VideoInfo2 video) {
        StringBuilder builder = new StringBuilder();
        builder.append("VideoInfo [mID=");
        builder.append(video.id);
        builder.append(", mTitle=");
        builder.append(video.title);
        builder.append(", mPath=");
        builder.append(video.folderPath);
        builder.append(", mSource=");
        builder.append(video.source);
        builder.append(", mIsCamera=");
        builder.append(video.isCamera);
        builder.append("]");
        return builder.toString();
    }

    /**
     * Returns true when the name passes any filter or, when filters is null, any whole-name regex.
     * A null rule, or a rule with neither list, matches nothing. Filters are checked before
     * patterns here, the reverse of the order in collectFilesMatching.
     */
    public final boolean matchesFilter(JniFileInfo info, CameraPathRule rule) {
        if (rule != null) {
            if (rule.filters != null) {
                for (CameraPathFilter filter : rule.filters) {
                    boolean matched = filter.prefixMatch ? info.mName.startsWith(filter.text) : info.mName.endsWith(filter.text);
                    if (matched) {
                        return matched;
                    }
                }
            } else if (rule.patterns != null) {
                for (String pattern : rule.patterns) {
                    // Each regex is compiled again for every file checked.
                    Pattern p = Pattern.compile(pattern);
                    if (p.matcher(info.mName).matches()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads the config line by line. Lines starting text= give a title through TitleParser, and
     * lines starting videoDuration= give seconds turned into milliseconds, so videoDuration=90
     * sets 90000. Later lines override earlier ones. A non-numeric duration throws
     * NumberFormatException, which addQiyiGroup catches and logs, keeping any title set before
     * that line.
     */
    public final void applyQiyiConfig(String configPath, VideoInfo2 target) {
        List<String> configLines = FileUtils.readLines(configPath);
        if (configLines == null) {
            return;
        }
        for (String item : configLines) {
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            if (item.startsWith("text=")) {
                String textValue = item.substring("text=".length());
                if (TextUtils.isEmpty(textValue)) {
                    continue;
                }
                String parsedTitle = TitleParser.parseTitle(textValue);
                if (!TextUtils.isEmpty(parsedTitle)) {
                    target.title = parsedTitle;
                    Logger.debug("getVideoInfoFromQiYi title=:" + parsedTitle);
                }
            } else if (item.startsWith("videoDuration=")) {
                String durationValue = item.substring("videoDuration=".length());
                if (TextUtils.isEmpty(durationValue)) {
                    continue;
                }
                target.duration = Long.parseLong(durationValue) * 1000L;
            }
        }
    }

    /**
     * Copies the parsed info into a new record: seconds 75 becomes a duration of 75000, createTime
     * is divided by 1000, and the thumbnail path points to 1.png in the same folder. source,
     * visible and videoPath are left for the caller to set.
     */
    public final VideoInfo2 createVideoFromInfo(int sourceType, String folderPath, TudouVideoInfo mediaInfo) {
        VideoInfo2 temp = new VideoInfo2();
        temp.duration = mediaInfo.seconds * 1000L;
        temp.folderPath = folderPath;
        temp.size = mediaInfo.size;
        temp.title = MediaStoreVideoCleaner.stripExtension(mediaInfo.title);
        temp.dateTime = mediaInfo.createTime / 1000;
        temp.thumbnailPath = folderPath + File.separator + "1.png";
        temp.sourceType = sourceType;
        long duration = mediaInfo.seconds;
        long referenceDuration = mediaInfo.playTime;
        int order = duration < referenceDuration ? -1 : duration == referenceDuration ? 0 : 1;
        return temp;
    }

    // Takes the title from the first line mentioning ".flv" in the .cfg file
    public final String readNameFromConfig(File file) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file), 1024);
            String line = reader.readLine();
            // Reading stops at end of file or at the first empty line, so a .flv line after a
            // blank line is never seen.
            while (!TextUtils.isEmpty(line)) {
                int flvIndex = line.indexOf(".flv");
                if (flvIndex != -1) {
                    String[] nameArray = line.split(".flv");
                    Logger.debug("getNameFromcfg config: " + nameArray[0]);
                    String name;
                    // Keeps the last piece after an underscore, or else after a comma:
                    // a_b_name.flv gives name and x,y.flv gives y.
                    if (nameArray[0].contains("_")) {
                        String[] tempArray = nameArray[0].split("_");
                        name = tempArray[tempArray.length - 1];
                    } else if (nameArray[0].contains(",")) {
                        String[] tempArray = nameArray[0].split(",");
                        name = tempArray[tempArray.length - 1];
                    } else {
                        name = nameArray[0];
                    }
                    return name;
                }
                line = reader.readLine();
            }
        } catch (Exception e) {
            Logger.error("read config file failed," + e.getMessage());
        } catch (OutOfMemoryError err) {
            // Running out of memory on a huge line is treated like any read failure and yields an
            // empty title.
            Logger.error("read config file failed," + err.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
        return "";
    }

    public void classifyVideos(List<VideoInfo2> appVideos, List<VideoInfo2> cameraVideos) {
        classifyByApp(context, appVideos, cameraVideos);
    }

    /**
     * Reads the media store's video list and tags each video with the configured path prefix that
     * its folder matches, lowercased with a fixed locale. Videos whose tag starts with one of the
     * cleaner's camera path entries go to installVideos with a source string chosen by prefix; the
     * rest go to cameraVideos, whose descriptions are then refreshed. Nothing is added to either
     * list when the path list or the camera path list is empty.
     */
    public static void classifyByApp(Context context, List<VideoInfo2> installVideos, List<VideoInfo2> cameraVideos) {
        MediaStoreEngine mediaStoreEngineVideos = new MediaStoreEngine(context);
        List<VideoInfo2> librarylistTemp = mediaStoreEngineVideos.getVideoList();
        // The engine is closed right after the list is read; only the returned list is used
        // afterwards.
        mediaStoreEngineVideos.close();
        ArrayList<String> custom = FileUtils.readPathList(context);
        if (custom == null || custom.size() == 0) {
            return;
        }

        for (VideoInfo2 lib : librarylistTemp) {
            String prefix = PathPrefixMatcher.matchPrefix(lib.folderPath, custom);
            if (!TextUtils.isEmpty(prefix)) {
                try {
                    lib.appName = prefix.toLowerCase(Locale.US);
                } catch (Error e) {
                    lib.appName = "";
                }
            }
        }

        MediaStoreVideoCleaner cleaner = new MediaStoreVideoCleaner(context);
        List<String> typesFollow = cleaner.getCameraPathList(context);
        if (typesFollow != null && typesFollow.size() > 0) {
            for (VideoInfo2 lib : librarylistTemp) {
                boolean hasRemove = false;
                for (String type : typesFollow) {
                    if (lib.appName != null && lib.appName.startsWith(type)) {
                        installVideos.add(lib);
                        hasRemove = true;
                        // One fixed app prefix gets its own source string; all other matches share
                        // the second one.
                        if (lib.appName.startsWith("360\u667a\u80fd\u6444\u50cf\u673a")) {
                            lib.source = context.getString(R.string.video_mgr_1);
                        } else {
                            lib.source = context.getString(R.string.video_mgr_2);
                        }
                    }
                }
                if (!hasRemove) {
                    cameraVideos.add(lib);
                }
            }
        }
        if (cameraVideos.size() > 0) {
            cleaner.refreshDescriptions(cameraVideos);
        }
    }

    public List<MediaGroup> getMediaGroups() {
        return mediaGroups;
    }

    /**
     * Removes repeated folder paths in place. directoryVideos keeps the first entry for each path,
     * then scannedVideos keeps the first entry for each path not already in directoryVideos.
     * Example: directory paths A, A, B and scanned paths B, C, C end as A, B and C. Entries with a
     * null folderPath are always kept, since containsPath never matches them. Each check is a
     * linear scan, so cost grows with the square of the list sizes.
     */
    public void dedupeVideos(List<VideoInfo2> directoryVideos, List<VideoInfo2> scannedVideos) {
        List<VideoInfo2> uniqueDirectory = new ArrayList<VideoInfo2>();
        List<VideoInfo2> uniqueScanned = new ArrayList<VideoInfo2>();
        if (directoryVideos != null && directoryVideos.size() > 0) {
            for (VideoInfo2 video : directoryVideos) {
                if (!containsPath(uniqueDirectory, video)) {
                    uniqueDirectory.add(video);
                }
            }
        }
        directoryVideos.clear();
        if (uniqueDirectory.size() > 0) {
            directoryVideos.addAll(uniqueDirectory);
        }
        if (scannedVideos != null && scannedVideos.size() > 0) {
            for (VideoInfo2 video : scannedVideos) {
                if (!containsPath(uniqueScanned, video) && !containsPath(directoryVideos, video)) {
                    uniqueScanned.add(video);
                }
            }
        }
        scannedVideos.clear();
        if (uniqueScanned.size() > 0) {
            scannedVideos.addAll(uniqueScanned);
        }
    }

    /**
     * Equality is by the folderPath string alone and is case-sensitive; all other fields are
     * ignored.
     */
    public final boolean containsPath(List<VideoInfo2> videos, VideoInfo2 target) {
        for (VideoInfo2 video : videos) {
            if (video.folderPath != null && video.folderPath.equals(target.folderPath)) {
                return true;
            }
        }
        return false;
    }
}
