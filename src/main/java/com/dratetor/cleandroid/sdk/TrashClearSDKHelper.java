package com.dratetor.cleandroid.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dratetor.cleandroid.sdk.i.IClear;
import com.dratetor.cleandroid.sdk.i.JniFileInfo;
import com.dratetor.cleandroid.sdk.i.trashclear.TrashCategory;
import com.dratetor.cleandroid.sdk.i.trashclear.TrashClearUtils;
import com.dratetor.cleandroid.sdk.i.trashclear.TrashInfo;
import com.dratetor.cleandroid.sdk.utils.SystemUtils;
import com.dratetor.mobileclean.opti.utils.dex.StorageDeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.AppChannel;
import unnamed.FileListReader;
import unnamed.MediaScanUtils;
import unnamed.TrashInfoProcessor;

/**
 * Scans the shared storage for trash and deletes the selected trash. Trash types: 32 app caches
 * (Android/data/&lt;pkg&gt;/cache of installed apps), 33 leftovers of uninstalled apps, 34 APK
 * files, 35 big files, 36 system trash (361 logs, 362 thumbnails, 363 temporary files, 364 empty
 * folders, 365 lost files). scan() and clear() run on the calling thread and report through the
 * callbacks set with setCallback.
 */
public class TrashClearSDKHelper {
    public static final int TYPE_AUTO = 11;
    public static final int TYPE_ONEKEY = 12;
    public static final int TYPE_DEEP = 13;

    /** Files from this size (bytes) on count as big files. */
    public static final long BIG_FILE_SIZE = 10L * 1024 * 1024;
    public static final int MAX_DEPTH = 6;

    public static final int[] ALL_TYPES = {32, 33, 34, 35, 36};

    public final Context context;
    public final PackageManager packageManager;
    public int type = TYPE_ONEKEY;
    public int[] trashTypes = ALL_TYPES;
    public final LinkedHashMap<Integer, TrashCategory> categories = new LinkedHashMap<>();
    public IClear.ICallbackScan scanCallback;
    public IClear.ICallbackClear clearCallback;
    public volatile boolean scanning;
    public volatile boolean clearing;
    public volatile boolean cancelled;
    public long foundSize;
    public long checkedSize;
    public final List<String> scanRoots = new ArrayList<>();
    public final Set<String> installedPackages = new HashSet<>();
    /** Folders that an empty-folder sweep must keep: the standard folders of the storage. */
    public final Set<String> keptFolders = new HashSet<>(Arrays.asList(
            "alarms", "android", "dcim", "documents", "download", "movies", "music", "notifications",
            "pictures", "podcasts", "ringtones", "audiobooks", "recordings", "screenshots"));

    public TrashClearSDKHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.packageManager = this.context.getPackageManager();
    }

    /**
     * @param type       11 auto clean, 12 one-key clean, 13 deep clean
     * @param trashTypes the trash types to scan, null for all
     */
    public void setType(int type, int[] trashTypes) {
        this.type = type;
        this.trashTypes = trashTypes == null || trashTypes.length == 0 ? ALL_TYPES : trashTypes;
    }

    public void setCallback(IClear.ICallbackScan scanCallback, IClear.ICallbackClear clearCallback) {
        this.scanCallback = scanCallback;
        this.clearCallback = clearCallback;
    }

    public void setOption(String key, String value) {
        AppChannel.getInstance().setOption(key, value);
    }

    public boolean isScanning() {
        return scanning;
    }

    public boolean isClearing() {
        return clearing;
    }

    public void cancelScan() {
        cancelled = true;
    }

    public final boolean wants(int trashType) {
        for (int t : trashTypes) {
            if (t == trashType) {
                return true;
            }
        }
        return false;
    }

    /**
     * The storage roots a scan walks.
     */
    public List<String> getScanPathList() {
        List<String> roots = new ArrayList<>();
        for (StorageDeviceUtils.StorageDevice device : StorageDeviceUtils.getStorageDevices(context)) {
            roots.add(device.path);
        }
        return roots;
    }

    public void scan() {
        scanning = true;
        cancelled = false;
        foundSize = 0;
        checkedSize = 0;
        synchronized (categories) {
            categories.clear();
        }
        if (scanCallback != null) {
            scanCallback.onStart();
        }
        installedPackages.clear();
        boolean packagesKnown = true;
        try {
            for (PackageInfo info : packageManager.getInstalledPackages(0)) {
                installedPackages.add(info.packageName);
            }
        } catch (Exception e) {
            // app folders cannot be told apart then and are not scanned
            packagesKnown = false;
        }
        scanRoots.clear();
        scanRoots.addAll(getScanPathList());
        List<TrashInfo> apks = new ArrayList<>();
        LinkedHashMap<Integer, TrashInfo> system = new LinkedHashMap<>();
        int step = 0;
        int steps = scanRoots.size() * 2;
        for (String root : scanRoots) {
            if (cancelled) {
                break;
            }
            if (scanCallback != null) {
                scanCallback.onProgressUpdate(step++, steps, root + "/Android/data");
            }
            if (packagesKnown) {
                scanAppFolders(root, "Android/data");
                scanAppFolders(root, "Android/obb");
            }
            if (scanCallback != null) {
                scanCallback.onProgressUpdate(step++, steps, root);
            }
            walk(new File(root), root, 0, apks, system);
        }
        if (wants(34) && !apks.isEmpty()) {
            // duplicates, older versions and recent downloads are marked and unselected here
            List<TrashInfo> checked = new TrashInfoProcessor().filterTrash(apks);
            for (TrashInfo info : checked) {
                add(34, info, false);
            }
        }
        for (TrashInfo parent : system.values()) {
            add(36, parent, false);
        }
        for (int t : ALL_TYPES) {
            if (wants(t) && scanCallback != null) {
                TrashCategory category = getCategory(t);
                scanCallback.onSingleTaskEnd(t, category == null ? 0 : category.size, category == null ? 0 : category.selectedSize);
            }
        }
        if (scanCallback != null) {
            scanCallback.onProgressUpdate(steps, steps, "");
        }
        scanning = false;
        if (scanCallback != null) {
            scanCallback.onAllTaskEnd(cancelled);
        }
    }

    /**
     * Android/data (or obb): the cache folder of each installed app is type 32, the whole folder of
     * an app that is no longer installed type 33.
     */
    public final void scanAppFolders(String root, String relative) {
        File dir = new File(root, relative);
        String[] names = dir.list();
        if (names == null) {
            return;
        }
        for (String packageName : names) {
            if (cancelled) {
                return;
            }
            File appDir = new File(dir, packageName);
            if (!appDir.isDirectory() || packageName.equals(context.getPackageName())) {
                continue;
            }
            if (installedPackages.contains(packageName)) {
                File cache = new File(appDir, "cache");
                long size = sizeOf(cache);
                if (wants(32) && size > 0) {
                    TrashInfo info = newInfo(32, cache.getAbsolutePath(), size);
                    info.packageName = packageName;
                    String name = SystemUtils.getAppName(packageName, packageManager);
                    info.desc = name != null ? name : packageName;
                    add(32, info, true);
                }
            } else if (wants(33)) {
                long size = sizeOf(appDir);
                if (size > 0 || isEmptyTree(appDir)) {
                    TrashInfo info = newInfo(33, appDir.getAbsolutePath(), size);
                    info.packageName = packageName;
                    info.desc = packageName;
                    add(33, info, true);
                }
            }
        }
    }

    /**
     * Walks the storage (not Android/data and Android/obb) for APKs, big files and system trash.
     */
    public final void walk(File dir, String root, int depth, List<TrashInfo> apks, LinkedHashMap<Integer, TrashInfo> system) {
        if (cancelled || depth > MAX_DEPTH) {
            return;
        }
        List<JniFileInfo> children = FileListReader.readFileListDetailed(dir.getAbsolutePath(), 5000, null);
        if (children == null) {
            return;
        }
        String relative = dir.getAbsolutePath().length() > root.length() ? dir.getAbsolutePath().substring(root.length() + 1) : "";
        String lowerRelative = relative.toLowerCase(Locale.US);
        if (depth == 0) {
            // nothing at the root itself is trash but what lies below it
        } else if (lowerRelative.equals("android/data") || lowerRelative.equals("android/obb")) {
            return;
        }
        if (depth > 0 && children.isEmpty()) {
            if (!keptFolders.contains(lowerRelative) && wants(36)) {
                addSystem(system, 364, dir.getAbsolutePath(), 0);
            }
            return;
        }
        if (dir.getName().equalsIgnoreCase(".thumbnails") || lowerRelative.equals("lost.dir")) {
            long size = sizeOf(dir);
            if (size > 0 && wants(36)) {
                addSystem(system, lowerRelative.equals("lost.dir") ? 365 : 362, dir.getAbsolutePath(), size);
            }
            return;
        }
        for (JniFileInfo child : children) {
            if (cancelled) {
                return;
            }
            File file = new File(dir, child.mName);
            if (child.isDirectory()) {
                walk(file, root, depth + 1, apks, system);
                continue;
            }
            checkedSize += child.mLength;
            String name = child.mName.toLowerCase(Locale.US);
            if (name.endsWith(".apk")) {
                if (wants(34)) {
                    apks.add(apkInfo(file, child.mLength));
                }
            } else if (name.endsWith(".log") || name.endsWith(".log.txt") || name.endsWith(".xlog")) {
                if (wants(36)) {
                    addSystem(system, 361, file.getAbsolutePath(), child.mLength);
                }
            } else if (name.endsWith(".tmp") || name.endsWith(".temp") || name.startsWith("~$")) {
                if (wants(36)) {
                    addSystem(system, 363, file.getAbsolutePath(), child.mLength);
                }
            } else if (child.mLength >= BIG_FILE_SIZE && wants(35)) {
                TrashInfo info = newInfo(35, file.getAbsolutePath(), child.mLength);
                info.desc = child.mName;
                // big files are the user's own: never selected by default
                info.clearType = TrashClearUtils.CLEAR_TYPE_CAREFUL;
                add(35, info, true);
            }
        }
    }

    public final TrashInfo apkInfo(File file, long length) {
        TrashInfo info = newInfo(34, file.getAbsolutePath(), length);
        info.desc = file.getName();
        PackageInfo archive = null;
        try {
            archive = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), 0);
        } catch (Exception e) {
            archive = null;
        }
        if (archive == null) {
            // a broken or partial APK
            info.dataType = 4;
            return info;
        }
        info.packageName = archive.packageName;
        info.bundle.putString("apkVersionName", archive.versionName);
        info.bundle.putInt("apkVersionCode", archive.versionCode);
        if (archive.applicationInfo != null) {
            archive.applicationInfo.sourceDir = file.getAbsolutePath();
            archive.applicationInfo.publicSourceDir = file.getAbsolutePath();
            info.bundle.putInt("apkIconID", archive.applicationInfo.icon);
            try {
                CharSequence label = archive.applicationInfo.loadLabel(packageManager);
                if (label != null) {
                    info.desc = label.toString();
                }
            } catch (Exception ignored) {
                // the file name stays
            }
        }
        if (installedPackages.contains(archive.packageName)) {
            int installedCode = 0;
            try {
                installedCode = packageManager.getPackageInfo(archive.packageName, 0).versionCode;
            } catch (Exception ignored) {
                // treated as code 0
            }
            // installed already: 2, installed at a lower version than this file: 7
            info.dataType = installedCode >= archive.versionCode ? 2 : 7;
        } else {
            info.dataType = 5;
        }
        return info;
    }

    public final TrashInfo newInfo(int type, String path, long size) {
        TrashInfo info = new TrashInfo();
        info.type = type;
        info.path = path;
        info.size = size;
        info.count = 1;
        info.clearType = TrashClearUtils.CLEAR_TYPE_SUGGEST;
        return info;
    }

    /**
     * System trash is one item per kind, with the files in its "subList".
     */
    public final void addSystem(LinkedHashMap<Integer, TrashInfo> system, int kind, String path, long size) {
        TrashInfo parent = system.get(kind);
        if (parent == null) {
            parent = newInfo(kind, null, 0);
            parent.count = 0;
            parent.bundle.putParcelableArrayList("subList", new ArrayList<TrashInfo>());
            system.put(kind, parent);
        }
        TrashInfo child = newInfo(kind, path, size);
        child.desc = new File(path).getName();
        child.isSelected = true;
        ArrayList<TrashInfo> subList = parent.bundle.getParcelableArrayList("subList");
        subList.add(child);
        parent.size += size;
        parent.count++;
        foundSize += size;
        if (scanCallback != null) {
            scanCallback.onFoundJunk(foundSize, getSelectedSize(), child);
        }
    }

    public final void add(int categoryType, TrashInfo info, boolean report) {
        TrashClearUtils.setTrashInfoSelected(info);
        TrashCategory category;
        synchronized (categories) {
            category = categories.get(categoryType);
            if (category == null) {
                category = new TrashCategory(categoryType);
                category.trashInfoList = new ArrayList<>();
                categories.put(categoryType, category);
            }
            category.trashInfoList.add(info);
        }
        updateCategory(category);
        if (report) {
            foundSize += info.size;
            if (scanCallback != null) {
                scanCallback.onFoundJunk(foundSize, getSelectedSize(), info);
            }
        }
    }

    /**
     * Recounts a category after its items' selection changed. A parent item with sub items is
     * selected when any of them is.
     */
    public void updateCategory(TrashCategory category) {
        if (category == null || category.trashInfoList == null) {
            return;
        }
        long count = 0;
        long size = 0;
        long selectedCount = 0;
        long selectedSize = 0;
        for (TrashInfo info : category.trashInfoList) {
            ArrayList<TrashInfo> subList = info.bundle.getParcelableArrayList("subList");
            if (subList != null) {
                boolean any = false;
                for (TrashInfo child : subList) {
                    if (child.isSelected) {
                        any = true;
                        selectedCount++;
                        selectedSize += child.size;
                    }
                }
                info.isSelected = any;
                count += subList.size();
            } else {
                count++;
                if (info.isSelected) {
                    selectedCount++;
                    selectedSize += info.size;
                }
            }
            size += info.size;
        }
        category.count = count;
        category.size = size;
        category.selectedCount = selectedCount;
        category.selectedSize = selectedSize;
        category.isSelectedAll = count > 0 && selectedCount == count;
    }

    /**
     * Selects or unselects a whole category, with its items and their sub items.
     */
    public void selectCategory(TrashCategory category, boolean selected) {
        if (category == null || category.trashInfoList == null) {
            return;
        }
        for (TrashInfo info : category.trashInfoList) {
            selectItem(info, selected);
        }
        updateCategory(category);
    }

    public void selectItem(TrashInfo info, boolean selected) {
        info.isSelected = selected;
        ArrayList<TrashInfo> subList = info.bundle.getParcelableArrayList("subList");
        if (subList != null) {
            for (TrashInfo child : subList) {
                child.isSelected = selected;
            }
        }
    }

    public TrashCategory getCategory(int trashType) {
        synchronized (categories) {
            return categories.get(trashType);
        }
    }

    public List<TrashCategory> getCategoryList() {
        synchronized (categories) {
            return new ArrayList<>(categories.values());
        }
    }

    public final long getSelectedSize() {
        long size = 0;
        for (TrashCategory category : getCategoryList()) {
            size += category.selectedSize;
        }
        return size;
    }

    public ResultSummaryInfo getResultInfo() {
        ResultSummaryInfo info = new ResultSummaryInfo();
        for (TrashCategory category : getCategoryList()) {
            info.count += category.count;
            info.size += category.size;
            info.selectedCount += category.selectedCount;
            info.selectedSize += category.selectedSize;
        }
        return info;
    }

    /**
     * Deletes every selected item (for a parent, its selected sub items) and drops it from the
     * results. An app cache folder is emptied but kept.
     */
    public void clear() {
        clearing = true;
        if (clearCallback != null) {
            clearCallback.onStart();
        }
        List<TrashInfo> targets = new ArrayList<>();
        for (TrashCategory category : getCategoryList()) {
            for (TrashInfo info : category.trashInfoList) {
                ArrayList<TrashInfo> subList = info.bundle.getParcelableArrayList("subList");
                if (subList != null) {
                    for (TrashInfo child : subList) {
                        if (child.isSelected) {
                            targets.add(child);
                        }
                    }
                } else if (info.isSelected) {
                    targets.add(info);
                }
            }
        }
        int done = 0;
        for (TrashInfo info : targets) {
            if (info.path != null) {
                File file = new File(info.path);
                if (info.type == 32) {
                    File[] files = file.listFiles();
                    if (files != null) {
                        for (File f : files) {
                            delete(f);
                        }
                    }
                } else {
                    delete(file);
                }
            }
            remove(info);
            done++;
            if (clearCallback != null) {
                clearCallback.onProgressUpdate(done, targets.size(), info);
            }
        }
        MediaScanUtils.flushScan(context);
        clearing = false;
        if (clearCallback != null) {
            clearCallback.onFinish(false);
        }
    }

    public final void remove(TrashInfo target) {
        for (TrashCategory category : getCategoryList()) {
            List<TrashInfo> list = category.trashInfoList;
            for (int i = list.size() - 1; i >= 0; i--) {
                TrashInfo info = list.get(i);
                ArrayList<TrashInfo> subList = info.bundle.getParcelableArrayList("subList");
                if (info == target) {
                    list.remove(i);
                } else if (subList != null && subList.remove(target)) {
                    info.size -= target.size;
                    if (subList.isEmpty()) {
                        list.remove(i);
                    }
                }
            }
            updateCategory(category);
            if (list.isEmpty()) {
                synchronized (categories) {
                    categories.remove(category.type);
                }
            }
        }
    }

    public static boolean delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        } else {
            MediaScanUtils.queueForScan(file);
        }
        return file.delete() || !file.exists();
    }

    public static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    public static boolean isEmptyTree(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return false;
        }
        for (File child : children) {
            if (child.isFile() || !isEmptyTree(child)) {
                return false;
            }
        }
        return true;
    }

    public void onDestroy() {
        cancelled = true;
        scanCallback = null;
        clearCallback = null;
        synchronized (categories) {
            categories.clear();
        }
    }
}
