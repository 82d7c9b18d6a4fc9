/*
 * Finds APK files on device storage that belong to given installed apps, filters candidate APK
 * files through a scan task, and deletes files by path. findApkFiles drives the search: for each
 * package with an installed version it first asks the media store through findApksByPackage, then
 * rechecks folders where an earlier package's APK was found, then walks cache folders under each
 * storage root through searchStorageForApk and searchDirectory. One ApkScanner process serves the
 * whole run and is destroyed in a finally block, and the cache folder source is built at most once
 * and released there too.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.dratetor.cleandroid.sdk.i.JniFileInfo;
import com.dratetor.cleandroid.sdk.i.plugins.ApkInfo;
import com.dratetor.mobileclean.opti.appclear.dex.MediaStoreHelper;
import com.dratetor.mobileclean.opti.utils.dex.StorageDeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApkScanner2 {

    public final Context context;
    /**
     * Path filter used by every searchDirectory call to skip folders on its blacklist or
     * whitelist.
     */
    public final PathFilter filter;

    public ApkScanner2(Context ctx) {
        this.context = ctx;
        this.filter = PathFilter.getInstance(ctx);
    }

    /**
     * Deletes the file at each entry's parentPath, iterating over a copy of the list so the loop
     * does not see later changes to the caller's list; it returns 0 whatever the deletions do, and
     * 0 for a null list as well.
     */
    public int deleteFiles(List<ResourceResult> entries) {
        if (entries == null) return 0;
        for (ResourceResult entry : new ArrayList<>(entries)) {
            File apk = new File(entry.parentPath);
            apk.delete();
        }
        return 0;
    }

    /**
     * Returns null for a null input; otherwise each path ending in .apk is read into an ApkInfo
     * and passed to the scan task, whose collector appends results to scanResults, and only files
     * of results marked enabled are returned. Other files are dropped.
     */
    public List<File> filterApkFiles(List<File> fileList) {
        if (fileList == null) return null;
        List<ResourceResult> scanResults = new ArrayList<>();
        ApkScanTask task = new ApkScanTask(context, new ApkCollector(this, scanResults), 2);
        PackageIndex packageIndex = ApkInfoUtils.buildPackageIndex(context);
        for (File f : fileList) {
            String path = f.getAbsolutePath();
            if (path.endsWith(".apk")) {
                ApkInfo info = ApkInfoUtils.getApkInfo(packageIndex, path);
                task.scanPath(false, info, path, null);
            }
        }
        List<File> result = new ArrayList<>();
        for (ResourceResult r : scanResults) {
            if (r.enabled) {
                result.add(new File(r.parentPath));
            }
        }
        task.finish();
        return result;
    }

    /**
     * Returns null when no storage paths are known; otherwise a list, possibly empty, of entries
     * found for the given package names. Any exception stops the loop and the entries found so far
     * are returned.
     */
    public List<ResourceResult> findApkFiles(List<String> appList) {
        HashMap<String, ArrayList<String>> storagePaths = StorageDeviceUtils.getStoragePaths(context);
        if (storagePaths == null) return null;

        ApkScanner apkScanner = new ApkScanner(context);
        apkScanner.createProcess();
        List<ResourceResult> result = new ArrayList<>();
        SdkInitializer sdkInitializer = null;
        List<String> scanDirs = null;
        try {
            // Folders where an APK for an earlier package was found; later packages search them
            // first, two levels deep, before the storage walk.
            List<String> knownDirs = new ArrayList<>(1);
            for (String packageName : appList) {
                String version = getInstalledVersion(packageName);
                // Empty package names and packages with no installed version name are skipped,
                // since a folder match needs both name and version.
                if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(version)) {
                    continue;
                }
                List<ResourceResult> media = findApksByPackage(packageName, apkScanner);
                // Media store matches are taken as the whole answer for this package and the
                // folder search is skipped.
                if (media != null && media.size() > 0) {
                    result.addAll(media);
                    continue;
                }
                ResourceResult apkEntry = null;
                for (String dir : knownDirs) {
                    apkEntry = searchDirectory(new File(dir), 2, packageName, version, null, apkScanner, -1);
                    if (apkEntry != null) {
                        break;
                    }
                }
                if (apkEntry == null) {
                    // The cache folder list is fetched for the first package that needs the
                    // storage walk and reused after that.
                    if (scanDirs == null) {
                        sdkInitializer = new SdkInitializer(context);
                        scanDirs = sdkInitializer.getCacheDirs();
                    }
                    apkEntry = searchStorageForApk(packageName, version, scanDirs, storagePaths, apkScanner);
                    if (apkEntry != null) {
                        // The matched APK's folder is remembered so later packages look there
                        // first.
                        String parent = new File(apkEntry.parentPath).getParent();
                        if (parent != null) {
                            knownDirs.add(parent);
                        }
                    }
                }
                if (apkEntry != null) {
                    result.add(apkEntry);
                }
            }
        } catch (Exception ignored) {
            // ignore
        } finally {
            if (sdkInitializer != null) {
                sdkInitializer.release();
            }
            apkScanner.destroyProcess();
        }
        return result;
    }

    /**
     * Lists APK files known to the media store under the storage roots, reads each with the
     * scanner and keeps those whose package name equals packageName; unlike searchDirectory it
     * does not check the version. Path, creation time, description and icon ID are copied into the
     * new entry, and an empty list comes back when nothing matches.
     */
    public final List<ResourceResult> findApksByPackage(String packageName, ApkScanner apkScanner) {
        List<ResourceResult> result = new ArrayList<>();
        ArrayList<String> roots = FileUtils.getStorageRoots(context);
        List<MediaFileEntry> mediaList = MediaStoreHelper.queryApkFiles(context, roots);
        if (mediaList != null && mediaList.size() > 0) {
            for (MediaFileEntry media : mediaList) {
                ApkInfo info = apkScanner.scanApk(media.path);
                if (!TextUtils.isEmpty(info.packageName) && info.packageName.equals(packageName)) {
                    ResourceResult entry = new ResourceResult();
                    entry.parentPath = media.path;
                    entry.createTime = media.createTime;
                    entry.label = packageName;
                    entry.pathPart = info.desc;
                    entry.height = info.apkIconID;
                    result.add(entry);
                }
            }
        }
        return result;
    }

    /**
     * Returns the first match found while walking storage roots in HashMap order: for each
     * existing root, each candidate folder under it is searched, then the root itself, all at
     * depth 3 so only their direct files are read. Null candidateDirs gives null.
     */
    public final ResourceResult searchStorageForApk(String packageName, String version, List<String> candidateDirs,
                                                    HashMap<String, ArrayList<String>> storageMap, ApkScanner apkScanner) {
        System.currentTimeMillis();
        if (candidateDirs == null) {
            return null;
        }
        // Each key is a storage root and its value lists paths under that root to skip.
        for (Map.Entry<String, ArrayList<String>> type : storageMap.entrySet()) {
            String basePath = type.getKey();
            // Passed as startIndex, this positive length turns on the path filter check in
            // searchDirectory.
            int basePrefix = basePath.length();
            File baseDir = new File(basePath);
            if (!baseDir.exists()) {
                continue;
            }
            List<String> ignorePaths = type.getValue();
            for (String dirName : candidateDirs) {
                String fullPath = basePath + File.separator + dirName;
                File dir = new File(fullPath);
                if (!dir.exists()) {
                    continue;
                }
                ResourceResult apkEntry = searchDirectory(dir, 3, packageName, version, ignorePaths, apkScanner, basePrefix);
                if (apkEntry != null) {
                    return apkEntry;
                }
            }
            ResourceResult rootEntry = searchDirectory(new File(basePath), 3, packageName, version, ignorePaths, apkScanner, basePrefix);
            if (rootEntry != null) {
                return rootEntry;
            }
        }
        return null;
    }

    /**
     * Recursively searches dir for an APK whose entry label equals packageName and whose extra
     * equals version, returning the first hit. Depth grows by one per level and anything past 3
     * returns null, so a call at depth 3 reads only dir's own files and a call at depth 2 also
     * reads one level of subfolders. A startIndex of 0 or less turns off the filter check.
     */
    public final ResourceResult searchDirectory(File dir, int depth, String packageName, String version,
                                                List<String> ignorePaths, ApkScanner apkScanner, int startIndex) {
        if (depth > 3) {
            return null;
        }
        // A null listing ends the search of this branch.
        List<JniFileInfo> infos = FileScanUtils.readFileList(dir.getAbsolutePath(), 2000);
        if (infos == null) {
            return null;
        }
        if (startIndex > 0) {
            String suffix = DiskScanner.getRelativePath(dir.getAbsolutePath(), startIndex);
            // A folder matched by either list is skipped along with everything below it.
            if (filter.matchesPrefixBlacklist(suffix) || filter.matchesPrefixWhitelist(suffix)) {
                return null;
            }
        }
        for (JniFileInfo info : infos) {
            String path = dir.getAbsolutePath() + File.separator + info.mName;
            if (info.isFile()) {
                if (info.mName.endsWith(".apk")) {
                    // Uses the shared scanner process when one is given, otherwise reads the APK
                    // through ApkInfoUtils with the context.
                    ApkInfo apk = apkScanner != null ? apkScanner.scanApk(path)
                            : ApkInfoUtils.getApkInfo(context, path);
                    ResourceResult entry = ApkInfoUtils.toApkEntry(apk);
                    if (entry != null && packageName.equals(entry.label) && version.equals(entry.extra)) {
                        return entry;
                    }
                }
            } else if (info.isDirectory()) {
                File child = new File(path);
                // Subfolders listed in ignorePaths for this storage root are not entered.
                if (ignorePaths != null && FileStore.containsPath(ignorePaths, path)) {
                    continue;
                }
                // The .tmfs folder is skipped only when the call began at depth 0.
                if (depth == 0 && ".tmfs".equals(child.getName())) {
                    continue;
                }
                ResourceResult childEntry = searchDirectory(child, depth + 1, packageName, version, ignorePaths, apkScanner, startIndex);
                if (childEntry != null) {
                    return childEntry;
                }
            }
        }
        return null;
    }

    /**
     * Returns the installed versionName, or null when the package manager throws, for example for
     * a package that is not installed.
     */
    public final String getInstalledVersion(String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            if (info != null) {
                return info.versionName;
            }
        } catch (Exception ignored) {
            // ignore
        }
        return null;
    }
}
