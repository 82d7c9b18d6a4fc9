/*
 * Walks the storage roots up to a fixed depth and sends each file to an APK, file or media
 * handler. configure must run first (it sets pathProvider, whitelists and category rules), then
 * setProtectChecker, then initScan, which builds the exclusion list, prunes roots, creates the
 * enabled handlers and counts top-level directories; runScan then performs the walk. runScan lists
 * each root on the calling thread and queues every subdirectory on a thread pool as a
 * ProgressRunnable. Because pool threads share state, handleFile is serialised by resultLock and
 * isExcluded and getRelativePath are synchronized; media results and storage paths are reported
 * after the pool stops.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dratetor.cleandroid.sdk.i.JniFileInfo;
import com.dratetor.mobileclean.opti.utils.dex.StorageDeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DiskScanner extends BaseTask2 {

    public boolean apkEnabled = false;
    public boolean fileEnabled = false;
    public boolean mediaEnabled = false;
    public MediaScanHandler mediaHandler;
    /**
     * Must be set through setProtectChecker before initScan or runScan, because both call
     * isPathListed on it.
     */
    public StorageCleaner protectChecker = null;
    public List<StorageDeviceUtils.StorageDevice> storageDevices;
    public ApkScanTask apkHandler;
    public FileScanHandler fileHandler;
    /**
     * Storage roots that initScan keeps even when the protect checker does not list them; when
     * null, initScan removes no root.
     */
    public ArrayList<String> whiteList;
    /**
     * Lower-cased in place by configure so it can be compared with the lower-cased paths in
     * isExcluded.
     */
    public List<String> excludedNames;
    /**
     * Category rules keyed by lower-case category name; applyCategory tries an exact key here
     * first.
     */
    public HashMap<String, CategoryInfo> categoryMap;
    /**
     * Same keys as categoryMap, ordered by CategoryKeyComparator; the first prefix match in this
     * order wins in applyCategory.
     */
    public ArrayList<String> sortedKeys;
    public ExecutorService executor;
    /**
     * Exact relative paths and names that isExcluded rejects; built fresh by each initScan call.
     */
    public ArrayList<String> excludedPaths;
    public int scanCounter;
    /**
     * Root path mapped to that root's filter paths, taken from the pruned root map; runScan does
     * nothing while this is null.
     */
    public Set<Map.Entry<String, ArrayList<String>>> scanEntries;
    /**
     * Number of directories directly under all existing roots, never below 1.
     */
    public int directoryCount;
    /**
     * Shared by the APK and file handlers created in initScan.
     */
    public final RuleCallback listener = new DiskScanCallback(this);
    /**
     * Serialises handleFile so only one file is checked through it at a time.
     */
    public final Object resultLock = new Object();
    public final Object listLock = new Object();
    public CleanWhitelist pathProvider;

    public DiskScanner(Context context) {
        super(context);
    }

    public static ArrayList getSortedKeys(DiskScanner scanner) {
        return scanner.sortedKeys;
    }

    public static ArrayList getExcludedPaths(DiskScanner scanner) {
        return scanner.excludedPaths;
    }

    public static Object getListLock(DiskScanner scanner) {
        return scanner.listLock;
    }

    /**
     * Builds the exclusion list and selects the roots to scan; it reads pathProvider, whiteList
     * and excludedNames, so configure must run before it.
     */
    public void initScan() {
        excludedPaths = new ArrayList<>();
        ArrayList<String> prefixes = pathProvider.getTrashPathPrefixes1();

        if (prefixes != null) {
            excludedPaths.addAll(prefixes);
        }

        prefixes = pathProvider.getTrashPathPrefixes2();

        if (prefixes != null) {
            excludedPaths.addAll(prefixes);
        }

        // Fixed directory names that are never walked; isExcluded matches them against whole
        // lower-cased relative paths.
        excludedPaths.add(".360mobilesafestrongbox");
        excludedPaths.add(".360mobilesafestrongbox-importing1");
        excludedPaths.add(".360mobilesafestrongbox-importing2");
        excludedPaths.add(".360mobilesafestrongbox-importing3");
        excludedPaths.add("360/mobilesafe/strongbox");
        excludedPaths.add("360/.360mobilesafestrongbox-importing-backup");
        excludedPaths.add("autonavidata60");
        excludedPaths.add(".tmfs");

        // Skip entries are lower-cased because isExcluded lower-cases the path before its contains
        // check.
        for (String skipDir : ScanSkipConfig.getInstance().getSkipDirs()) {
            excludedPaths.add(skipDir.toLowerCase(Locale.US));
        }

        for (String skipFile : ScanSkipConfig.getInstance().getSkipFiles()) {
            excludedPaths.add(skipFile.toLowerCase(Locale.US));
        }

        List<String> prefixList = PathFilter.getInstance(context).getPrefixWhitelist();
        if (prefixList != null) {
            excludedPaths.addAll(prefixList);
        }

        // Without a root map, no handlers are created and scanEntries is not set, so a later
        // runScan does nothing.
        HashMap<String, ArrayList<String>> rootMap = StorageDeviceUtils.getStorageRootMap(context);
        if (rootMap != null) {
            if (whiteList != null) {
                Iterator<Map.Entry<String, ArrayList<String>>> iterator = rootMap.entrySet().iterator();

                // A root survives only if it is whitelisted or listed by the protect checker; for
                // example, with only the primary root whitelisted, an unlisted removable-card root
                // is removed.
                while (iterator.hasNext()) {
                    String root = iterator.next().getKey();
                    if (!whiteList.contains(root) && !protectChecker.isPathListed(root)) {
                        iterator.remove();
                    }
                }
            }

            // Each handler exists only when its task id is enabled in options, and the scan skips
            // any handler that is null.
            mediaEnabled = CleanupScanTask.isTaskEnabled(options, 36);
            fileEnabled = CleanupScanTask.isTaskEnabled(options, 35);
            apkEnabled = CleanupScanTask.isTaskEnabled(options, 34);

            if (apkEnabled) {
                apkHandler = new ApkScanTask(context, listener, 1);
            }

            if (fileEnabled) {
                fileHandler = new FileScanHandler(context, listener);
            }

            if (mediaEnabled) {
                mediaHandler = new MediaScanHandler(context);
            }

            // Also stores the map's entry set as scanEntries, so the pruning above decides which
            // roots runScan visits.
            countDirectories(rootMap);
        }
    }

    public void stopApkScan() {
        if (this.apkHandler != null) {
            this.apkHandler.stop();
        }

    }

    /**
     * Scans every existing root, waits for the pool, reports media results and storage paths, and
     * then signals completion.
     */
    public void runScan() {
        markStarted();
        System.currentTimeMillis();
        if (scanEntries != null) {
            int name = ApkInfoUtils.getThreadCount();
            // Fixed-size pool with an unbounded queue, so scanFolder can queue any number of
            // subdirectory tasks without blocking.
            executor = new ThreadPoolExecutor(name, name, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new ThreadPoolExecutor.CallerRunsPolicy());

            for (Map.Entry<String, ArrayList<String>> entry : scanEntries) {
                String path = entry.getKey();
                File root = new File(path);
                // A listed root skips the media storage scan here and skips media file collection
                // in scanFolder.
                boolean listed = protectChecker.isPathListed(path);
                if (root.exists()) {
                    // The root's path length is passed down so every deeper path can be cut into a
                    // path relative to this root.
                    int length = path.length();
                    scanFolder(root, length, entry.getValue());
                    if (mediaHandler != null && !listed) {
                        mediaHandler.scanStorage(path, storageDevices);
                    }

                    if (apkHandler != null) {
                        apkHandler.scanRoot(path, length);
                    }
                }
            }

            try {
                executor.shutdown();
                // Waits at most 90 seconds. After a timeout or an interrupt, reporting goes ahead
                // even if tasks are still running.
                executor.awaitTermination(90L, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
            }

            // Media results are read only after the walk has ended or timed out, and each one is
            // sent to the callback.
            if (mediaHandler != null && AppChannel.isMediaResultEnabled()) {
                mediaHandler.finishScan();
                List<ApkEntry> mediaResult = mediaHandler.getResults();
                if (mediaResult != null) {
                    for (ApkEntry entry : mediaResult) {
                        callback.onItemFound(entry);
                    }
                }
            }

            if (fileHandler != null && AppChannel.isFileResultEnabled() && protectChecker != null) {
                fileHandler.reportStorage(protectChecker.getStoragePaths());
            }

            // Passes 1 when the scan finished normally and 0 when it was cancelled.
            notifyFinished(!isCancelled() ? 1 : 0);
        }
    }

    public static void callApplyCategory(DiskScanner scanner, ApkEntry entry) {
        scanner.applyCategory(entry);
    }

    public static void callScanDirectory(DiskScanner scanner, boolean isFile, long maxSize, String dirPath, int depth, int rootLength, List filterPaths) {
        scanner.scanDirectory(isFile, maxSize, dirPath, depth, rootLength, filterPaths);
    }

    /**
     * Stores the scan settings and sorts the category keys for prefix matching. excludedNames is
     * lower-cased in place, so the caller's own list is changed.
     */
    public void configure(List<StorageDeviceUtils.StorageDevice> storageDevices, ArrayList<String> whiteList, List<String> excludedNames, HashMap<String, CategoryInfo> categoryMap, CleanWhitelist pathProvider) {
        this.storageDevices = storageDevices;
        this.whiteList = whiteList;
        this.excludedNames = excludedNames;
        this.categoryMap = categoryMap;
        this.pathProvider = pathProvider;
        if (categoryMap != null) {
            sortedKeys = new ArrayList<>(categoryMap.keySet());
            Collections.sort(sortedKeys, new CategoryKeyComparator(this));
        }

        if (excludedNames != null) {
            for (int index = 0; index < excludedNames.size(); ++index) {
                String name = excludedNames.get(index);
                if (name != null) {
                    excludedNames.set(index, name.toLowerCase(Locale.US));
                }
            }
        }
    }

    public void setProtectChecker(StorageCleaner checker) {
        protectChecker = checker;
    }

    /**
     * Stops the media handler first, then marks the task cancelled so the walk loops break at
     * their next isCancelled check.
     */
    @Override
    public void cancel() {
        if (mediaHandler != null) {
            mediaHandler.cancel();
        }

        super.cancel();
    }

    /**
     * Names ending in .apk go to the APK handler and always count as handled; other files count
     * only if the file handler accepts them. With neither handler present, the result is false.
     */
    public boolean handleFile(JniFileInfo info, String dirPath, int rootLength, ApkEntry entry) {
        synchronized (resultLock) {
            String fullPath = dirPath + File.separator + info.mName;
            String relativePath = getRelativePath(dirPath, rootLength);
            boolean handled;
            if (apkHandler != null && info.mName.toLowerCase().endsWith(".apk")) {
                apkHandler.checkApk(true, relativePath, fullPath, entry);
                handled = true;
            } else if (fileHandler != null) {
                handled = fileHandler.checkFileForEntry(true, info, relativePath, fullPath, entry);
            } else {
                handled = false;
            }

            return handled;
        }
    }

    /**
     * Counts directories directly under each existing root, reading at most 2000 entries per root,
     * and keeps the entry set for runScan.
     */
    public final void countDirectories(HashMap<String, ArrayList<String>> scanPaths) {
        directoryCount = 0;
        scanCounter = 0;
        if (scanPaths != null) {
            scanEntries = scanPaths.entrySet();
            //遍历指定的目录和文件
            for (Map.Entry entry : scanEntries) {
                final File rootFile = new File((String) entry.getKey());
                if (rootFile.exists()) {
                    List<JniFileInfo> isFile = FileListReader.readFileList(rootFile.getAbsolutePath(), 2000);
                    if (isFile != null) {
                        for (JniFileInfo info : isFile) {
                            if (info.isDirectory()) {
                                directoryCount++;
                            }
                        }
                    }
                }
            }
        }

        // The floor of 1 keeps the count non-zero even when no root has a subdirectory.
        if (directoryCount == 0) {
            directoryCount = 1;
        }
    }

    /**
     * Recursive walk below one root. It rejects excluded relative paths, reads up to 5000 entries,
     * checks the files and recurses into the subdirectories. When isFile is true, media collection
     * is off and the media handler's skip list applies in isExcluded.
     */
    public final void scanDirectory(boolean isFile, long maxSize, String dirPath, int depth, int rootLength, List<String> filterPaths) {
        Log.d("ScanAllDisk", "scanDirectory = " + dirPath + "enter");

        // Any call with depth 5 or more returns at once, which bounds the recursion.
        if (depth > 4) {
            return;
        }

        String relativePath = getRelativePath(dirPath, rootLength);
        boolean isDcimFolder = relativePath.startsWith("DCIM");

        if (!isExcluded(isFile, relativePath)) {
            // One-element array the reader can write a size into; files are checked only while
            // that value is at most maxSize, but subdirectories are still walked.
            long[] sizeHolder = new long[]{0L};

            List<JniFileInfo> files = FileListReader.readFileListDetailed(dirPath, 5000, sizeHolder);
            if (files == null) {
                return;
            }

            // When media is enabled, an empty directory outside DCIM with isFile false is passed
            // whole to collectDirectory instead of being walked.
            if (mediaHandler == null || isDcimFolder || isFile || files.size() != 0) {
                for (JniFileInfo info : files) {
                    if (isCancelled()) {
                        break;
                    }

                    String fullPath = dirPath + File.separator + info.mName;
                    if (info.isFile()) {
                        // A file reaches the APK or file handler only if it passes the size check
                        // and the media handler does not claim it; in DCIM, or with isFile set,
                        // collectFile is never called.
                        if (sizeHolder[0] <= maxSize && (mediaHandler == null || isDcimFolder || isFile || !mediaHandler.collectFile(info, fullPath))) {
                            if (apkHandler != null && info.mName.toLowerCase().endsWith(".apk")) {
                                apkHandler.checkApk(false, relativePath, fullPath, null);
                            } else if (fileHandler != null) {
                                fileHandler.checkFile(false, info, relativePath, fullPath);
                            }
                        }
                    } else if (info.isDirectory() && !isExcluded(isFile, getRelativePath(fullPath, rootLength)) && (filterPaths == null || !FileStore.containsPath(filterPaths, fullPath))) {
                        System.currentTimeMillis();
                        // Recurses only into subdirectories whose relative path is not excluded
                        // and whose full path is not among the root's filter paths.
                        scanDirectory(isFile, maxSize, fullPath, depth + 1, rootLength, filterPaths);
                    }
                }
            } else {
                mediaHandler.collectDirectory(dirPath);
            }

        }
    }

    /**
     * Lower-cases the path, then rejects it if excludedPaths holds it, if isFile is set and the
     * media handler skips it, or if excludedNames holds it. Matching uses the whole relative path,
     * so .tmfs matches the path .tmfs but not a/.tmfs.
     */
    public final synchronized boolean isExcluded(boolean isFile, String path) {
        if (path != null) {
            path = path.toLowerCase(Locale.US);
        }

        return excludedPaths.contains(path) ? true : ((isFile && mediaHandler != null ? mediaHandler.isSkippedPath(path) : false) ? true : (excludedNames != null && excludedNames.contains(path)));
    }

    /**
     * Removes the first rootLength characters and one leading separator, and turns an empty result
     * into the separator. For example, with root /storage/emulated/0 (length 19),
     * /storage/emulated/0/DCIM/Camera gives DCIM/Camera and the root itself gives /.
     */
    public static synchronized String getRelativePath(String path, int rootLength) {
        String relativePath;
        synchronized (DiskScanner.class) {
            relativePath = path.substring(rootLength);
            if (relativePath.startsWith(File.separator)) {
                relativePath = relativePath.substring(1);
            }

            if (TextUtils.isEmpty(relativePath)) {
                relativePath = File.separator;
            }
        }
        return relativePath;
    }

    /**
     * Lists up to 2000 top-level entries of one root, checks its files directly, and queues each
     * subdirectory on the pool, skipping .tmfs and filtered paths. Here the protect-checker
     * listing, not isFile, turns off media collection, and top-level entries are not passed
     * through isExcluded.
     */
    public final void scanFolder(File root, int rootLength, List<String> filterPaths) {

        long[] sizeHolder = new long[]{0L};
        List<JniFileInfo> children = FileListReader.readFileListDetailed(root.getAbsolutePath(), 2000, sizeHolder);
        if (children != null) {
            String absolutePath = root.getAbsolutePath();
            // Called with the root itself, the relative part is empty and becomes the separator,
            // which getRelativePath would also return.
            String relativePath = absolutePath.substring(rootLength);
            String rootPath = absolutePath.substring(0, rootLength);
            // The file size limit comes from the storage device that owns this root.
            long sizeLimit = StorageLimits.getLimitFor(storageDevices, rootPath);
            boolean listed = protectChecker.isPathListed(rootPath);
            if (relativePath.startsWith(File.separator)) {
                relativePath = relativePath.substring(1);
            }

            if (TextUtils.isEmpty(relativePath)) {
                relativePath = File.separator;
            }

            boolean isDcimFolder = relativePath.startsWith("DCIM");

            for (JniFileInfo info : children) {
                if (isCancelled()) {
                    break;
                }

                String lowerName = info.mName.toLowerCase();
                String fullPath = absolutePath + File.separator + info.mName;
                if (info.isFile()) {
                    if (sizeHolder[0] <= sizeLimit && (mediaHandler == null || isDcimFolder || listed || !mediaHandler.collectFile(info, fullPath))) {
                        if (apkHandler != null && info.mName.toLowerCase().endsWith(".apk")) {
                            apkHandler.checkApk(false, relativePath, fullPath, null);
                        } else if (fileHandler != null) {
                            fileHandler.checkFile(false, info, relativePath, fullPath);
                        }
                    }
                } else if (info.isDirectory() && (filterPaths == null || !FileStore.containsPath(filterPaths, fullPath)) && !".tmfs".equals(info.mName)) {
                    // This loop only queues subdirectories; they are walked on pool threads, and
                    // runScan waits for them with awaitTermination.
                    executor.execute(new ProgressRunnable(this, lowerName, listed, sizeLimit, fullPath, rootLength, filterPaths));
                }
            }

        }
    }

    /**
     * Copies title, subtitle, icon and label from the rule matching the entry's lower-cased
     * category. An exact key is tried first; with no match of either kind the entry stays
     * unchanged. It requires a non-null category map from configure.
     */
    public final void applyCategory(ApkEntry entry) {
        String category = entry.category.toLowerCase(Locale.US);
        CategoryInfo info = categoryMap.get(category);
        if (info != null) {
            entry.title = info.title;
            entry.subtitle = info.subtitle;
            entry.iconUrl = info.iconUrl;
            entry.label = info.label;
            return;
        }

        // 无精确匹配时按前缀匹配
        for (String key : sortedKeys) {
            // For example, with keys app and app_cache, a category app_cache_x takes whichever of
            // the two CategoryKeyComparator put first.
            if (!category.startsWith(key)) {
                continue;
            }
            CategoryInfo prefixInfo = categoryMap.get(key);
            entry.title = prefixInfo.title;
            entry.subtitle = prefixInfo.subtitle;
            entry.iconUrl = prefixInfo.iconUrl;
            entry.label = prefixInfo.label;
            break;
        }
    }
}
