/*
 * Deletes scanned junk entries. clearTrash sorts the given ApkEntry list into groups by depth,
 * hands app caches to AppCacheCleaner and enabled depth-366 entries to SpecialTrashCleaner, then
 * walks the rest in a fixed order with deleteNodes. Every removal ends in deletePath or
 * recycleFile from BaseCacheTask. Each receives a flag that says whether the path lies under the
 * storage cleaner's external root. deletedCount and totalCount drive notifyProgress. A status
 * preference holds the start time while cleaning runs and is reset to 0 near the end. Cancellation
 * is checked between entries, and notifyFinished reports 0 when cancelled and 1 otherwise.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TrashCleaner extends BaseCacheTask {

    /**
     * Both counters are reset at the start of each non-null clearTrash run. The static accessors
     * let other classes advance or read them.
     */
    public int deletedCount;
    public int totalCount;


    public TrashCleaner(Context context) {
        super(context);
    }

    /**
     * Pre-increment, so the new value is returned: a count of 4 becomes 5 and 5 is returned.
     */
    public static int incrementDeletedCount(TrashCleaner cleaner) {
        return ++cleaner.deletedCount;
    }

    public static int getTotalCount(TrashCleaner cleaner) {
        return cleaner.totalCount;
    }


    /**
     * 清理残留
     */
    public void clearTrash(List<ApkEntry> trashEntries) {
        // prepare runs before anything else. The last-run time is stored even when the list is
        // null.
        prepare();
        PrefsHelper.getInstance().putLong(context, "clear_trashclear_last_time", System.currentTimeMillis());

        ArrayList<String> paths = storageCleaner.getStoragePaths();
        // A null list finishes at once, reporting 1 unless cancelled, and never sets the status
        // preference.
        if (trashEntries == null) {
            notifyFinished(isCancelled() ? 0 : 1);
            MediaScanUtils.flushScan(context);
            return;
        } else {
            // The status value stays nonzero until the reset to 0 just before notifyFinished at
            // the end.
            PrefsHelper.getInstance().putLong(context, "clear_trashclear_status", System.currentTimeMillis());
        }

        List<ApkEntry> _1 = new ArrayList<>(8);
        List<ApkEntry> _2 = new ArrayList<>(8);
        List<ApkEntry> _3 = new ArrayList<>(8);
        List<ApkEntry> _other = new ArrayList<>();
        List<ApkEntry> _33 = new ArrayList<>();
        List<ApkEntry> _366 = new ArrayList<>();
        List<ApkEntry> _cache = new ArrayList<>();


        // The lists are reloaded before every run, and entries that the filter lists are skipped
        // entirely.
        final PathFilter filter = PathFilter.getInstance(context);
        if (null != filter) {
            filter.reloadLists();
        }
        for (ApkEntry entry : trashEntries) {
            if (!filter.isListed(entry)) {
                final int tag = entry.depth;

                // Groups by depth. Depth 322 adds its children to the cache list, or itself when
                // it has none. Depth 366 is kept only if enabled. Depths 33, 34, 35 and 36 each
                // get their own list, and every other depth goes to _other.
                if (tag == 322) {
                    List<ApkEntry> child = entry.children;
                    if (null == child)
                        _cache.add(entry);
                    else
                        _cache.addAll(child);
                } else if (tag == 366) {
                    if (entry.enabled)
                        _366.add(entry);
                } else if (tag == 33) {
                    _33.add(entry);
                } else if (tag == 34) {
                    _1.add(entry);
                } else if (tag == 35) {
                    _2.add(entry);
                } else if (tag == 36) {
                    _3.add(entry);
                } else {
                    _other.add(entry);
                }
            }
        }

        List<String> extraNames = new ArrayList<>();
        List<ApkEntry> _80_list = new ArrayList<>();
        // The loop runs backwards so remove(i) never shifts an entry it has not visited yet.
        // Deferred depth-33 entries move to the end in reverse order, so [A, B deferred, C
        // deferred] becomes [A, C, B]. extraPaths from every depth-33 entry, deferred or not, are
        // gathered for deleteFiles.
        for (int i = _33.size() - 1; i >= 0; i--) {
            ApkEntry _80 = _33.get(i);
            if (_80.deferred) {
                _80_list.add(_80);
                _33.remove(i);
            }
            List<String> zipNames = _80.extraPaths;
            if (null != zipNames) {
                extraNames.addAll(zipNames);
            }
        }
        _33.addAll(_80_list);

        // Deletion order is depth 34, then 35, then 36, then other depths, then 33. The group
        // lists are cleared once they are copied.
        List<ApkEntry> trashSortedList = new ArrayList<>();
        trashSortedList.addAll(_1);
        trashSortedList.addAll(_2);
        trashSortedList.addAll(_3);
        trashSortedList.addAll(_other);
        trashSortedList.addAll(_33);
        _1.clear();
        _2.clear();
        _3.clear();
        _other.clear();
        _33.clear();

        deletedCount = 0;
        totalCount = 0;
        // The total counts leaf items. For example, an entry with 3 children, a childless entry
        // and 2 cache items give 3 + 1 + 2 = 6. A total of 0 becomes 1, so it is never left at
        // zero.
        totalCount += countItems(trashSortedList);

        totalCount += _cache.size();
        totalCount = totalCount == 0 ? 1 : totalCount;

        // Caches and depth-366 entries are cleaned before the sorted list. AppCacheCleaner reports
        // through a CacheCleanCallback built on this task.
        if (_cache.size() > 0) {
            AppCacheCleaner cacheCleaner = new AppCacheCleaner(context, paths);
            cacheCleaner.setCallback(new CacheCleanCallback(this));
            cacheCleaner.cleanCaches(_cache);
        }
        SpecialTrashCleaner.clean(context, _366);

        ResidualConfigMgr configMgr = null;
        try {
            // A ResidualConfigMgr is created only when recycleMode is above 0, and its expired
            // data is deleted first. The finally block destroys recycleBin whenever a config
            // manager was made, even if deleteNodes throws.
            if (recycleMode > 0) {
                configMgr = new ResidualConfigMgr(context);
                setConfigMgr(configMgr);
                configMgr.deleteExpiryData();
            }

            deleteNodes(0, trashSortedList, paths);
        } finally {
            if (null != configMgr) {
                recycleBin.destroy();
            }
        }
        // The extra names from depth-33 entries are deleted under every storage root once all
        // nodes are done.
        deleteFiles(paths, extraNames);
        SystemClock.sleep(300L);

        SpecialTrashCleaner.release(context);
        StorageCleaner storageCleaner = this.storageCleaner;
        if (null != storageCleaner) {
            storageCleaner.releaseStorageProvider();
        }

        PrefsHelper.getInstance().putLong(context, "clear_trashclear_status", 0L);
        // The finish is reported only after the status preference is reset, and the media scan is
        // flushed last.
        notifyFinished(isCancelled() ? 0 : 1);
        MediaScanUtils.flushScan(context);
    }


    /**
     * get children sum
     * if item no children,  sum++.
     *
     * @param list trash node list
     */
    public final int countItems(List<ApkEntry> list) {
        // Null entries and entries without children each count 1. Other entries count only their
        // direct children, so a child that has its own children still counts once.
        int sum = 0;
        for (ApkEntry item : list) {
            if (null == item || item.children == null || item.children.size() == 0) {
                sum++;
            } else {
                sum += item.children.size();
            }
        }
        return sum;
    }

    /**
     * delete files
     *
     * @param dirs root directories
     */
    public final void deleteFiles(ArrayList<String> dirs, List<String> suffix) {
        // A null root list or name list does nothing.
        if (null == dirs || null == suffix) {
            return;
        }

        for (String dir : dirs) {
            // 文件转存, 绕过直接处理
            boolean adoptExFs = false;

            // The choice is made once per root. Under the external root each file goes to
            // moveFile. Otherwise tryDelete(file, 1, 5) is tried, and forceDelete runs when it
            // returns false.
            if (null != dir && null != this.storageCleaner) {
                adoptExFs = this.storageCleaner.isInExternalRoot(dir);
            }
            for (String s : suffix) {
                // For example, root "/storage/emulated/0" and name "a/b.zip" give
                // "/storage/emulated/0/a/b.zip".
                String fullPath = dir + File.separator + s;
                File file = new File(fullPath);
                if (adoptExFs) {
                    this.storageCleaner.moveFile(file);
                } else if (!ApkInfoUtils.tryDelete(file, 1, 5)) {
                    ApkInfoUtils.forceDelete(file);
                }
            }

        }
    }

    public final void deleteNodes(int depth, List<ApkEntry> trashEntries, List<String> paths) {
        if (null == trashEntries || trashEntries.size() <= 0) {
            return;
        }
        // Iterates over a copy, so later changes to the entry's list do not affect this loop.
        List<ApkEntry> trashList = new ArrayList<>(trashEntries);

        int arrSize = trashList.size();
        for (int i = 0; i < arrSize && !isCancelled(); i++) {
            ApkEntry entry = trashList.get(i);

            long expired;
            long expiredDays;
            boolean reverse;
            boolean select;
            // A positive priority turns on an age filter of priority days in milliseconds,
            // measured from now. For example, 3 gives 3 × 86,400,000 = 259,200,000 ms, and hidden
            // sets reverse. Otherwise select is false, so collectFiles ignores file age.
            if (entry.priority > 0) {
                expiredDays = entry.priority * 24L * 60 * 60 * 1000;
                reverse = entry.hidden;
                expired = System.currentTimeMillis();
                select = true;
            } else {
                expired = 0;
                expiredDays = 0;
                select = false;
                reverse = true;
            }

            List<ApkEntry> children = entry.children;
            // An entry with children recurses one depth deeper and does not count toward progress
            // itself.
            if (null != children && children.size() > 0) {
                deleteNodes(depth + 1, entry.children, paths);
            } else if (entry.names != null && entry.names.size() > 0
                    && (entry.depth == 361
                    || entry.depth == 362
                    || entry.depth == 367
                    || entry.depth == 363
                    || entry.depth == 364
                    || entry.depth == 365
                    || entry.depth == 324
                    || entry.depth == 369
            )
            ) {
                // For the listed depths, names are full file paths handed to collectFiles.
                // Disabled or locked entries are skipped without a progress step. names is
                // replaced with a copy of every name, including the ones that were skipped.
                if (entry.enabled && !entry.locked) {
                    entry.names = collectFiles(entry, select, reverse, expired, expiredDays);
                } else {
                    continue;
                }
                notifyProgress(++deletedCount, totalCount, entry);
            } else {
                if (!entry.enabled || entry.locked) {
                    continue;
                }
                // Depths 34 and 35 delete parentPath as a full path. Entries with no names, or
                // with a depth other than 321 or 33, delete parentPath under every root. Depths
                // 321 and 33 with names delete each name: as a full path when hash is non-empty,
                // otherwise under every root.
                if (entry.depth == 34 || entry.depth == 35) {
                    deleteFile(entry.parentPath, true, 0, false, entry, select, reverse, expired, expiredDays, null);
                } else if (null == entry.names || (entry.depth != 321 && entry.depth != 33)) {
                    deleteInDirs(entry.parentPath, paths, entry, select, reverse, expired, expiredDays);
                } else {
                    int sz = entry.names.size();
                    boolean hasHash = !TextUtils.isEmpty(entry.hash);
                    for (int j = 0; j < sz; j++) {
                        String relativePath = entry.names.get(j);
                        if (hasHash) {
                            deleteFile(relativePath, true, 0, false, entry, select, reverse, expired, expiredDays, null);
                        } else {
                            deleteInDirs(relativePath, paths, entry, select, reverse, expired, expiredDays);
                        }
                    }
                }
                // One progress step per entry, however many names it holds.
                notifyProgress(++deletedCount, totalCount, entry);
            }

            // A depth-33 entry with children, at recursion depth 0 or 1, also has its own names or
            // parentPath deleted under every root. This happens after its children were handled
            // above.
            if (entry.depth == 33 && entry.enabled && depth <= 1) {
                if (null != entry.children && entry.children.size() > 0) {
                    if (null != entry.names) {
                        for (String name : entry.names) {
                            deleteInDirs(name, paths, entry, select, reverse, expired, expiredDays);
                        }
                    } else {
                        deleteInDirs(entry.parentPath, paths, entry, select, reverse, expired, expiredDays);
                    }

                }
            }
        }
    }

    /**
     * Only fullPath, the entry and the age-filter values are passed on. deleteDirectly, mode,
     * needBeLow2ChildDir and restList are replaced by fixed values. A path that is a file is
     * queued for the media scan that clearTrash flushes at the end.
     */
    public final void deleteFile(String fullPath, boolean deleteDirectly, int mode, boolean needBeLow2ChildDir, ApkEntry entry, boolean select, boolean reverse, long expired, long expiredDays, List<String> restList) {
        boolean adoptExFs = false;
        if (fullPath != null && null != this.storageCleaner) {
            adoptExFs = this.storageCleaner.isInExternalRoot(fullPath);
        }
        File file = new File(fullPath);
        if (file.isFile()) {
            MediaScanUtils.queueForScan(file);
        }
        deletePath(fullPath, true, 0, false, entry, select, reverse, expired, expiredDays, null, adoptExFs);
    }

    /**
     * delete a node in paths
     *
     * @param path 相对路径
     */
    public final void deleteInDirs(String path, List<String> paths, ApkEntry entry, boolean select, boolean reverse, long expired, long expiredDays) {
        // A null or empty path returns at once, so a blank relative path never resolves to a
        // storage root itself.
        if (null == path || path.length() == 0) {
            return;
        }
        for (String dir : paths) {
            boolean adoptExFs = false;
            if (null != dir && null != this.storageCleaner) {
                adoptExFs = this.storageCleaner.isInExternalRoot(dir);
            }
            String fullPath = dir + File.separator + path;
            // For depth 33, each subPath becomes a lowercase full path under the current root and
            // is passed as the purge list. For example, "/sdcard" and "Foo/Bar" give
            // "/sdcard/foo/bar". Other depths pass true as the fourth argument and no list.
            if (entry.depth == 33) {
                List<String> empties = entry.subPaths;
                List<String> bePurged = null;
                if (null != empties) {
                    bePurged = new ArrayList<>();
                    bePurged.addAll(empties);
                    for (int i = 0; i < bePurged.size(); i++) {
                        String s = dir + File.separator + bePurged.get(i);
                        // Locale.US keeps the lowercasing the same on every device locale, such as
                        // Turkish with its dotted I.
                        s = s.toLowerCase(Locale.US);
                        bePurged.set(i, s);
                    }
                }
                deletePath(fullPath, true, 0, false, entry, select, reverse, expired, expiredDays, bePurged, adoptExFs);
            } else {
                deletePath(fullPath, true, 0, true, entry, select, reverse, expired, expiredDays, null, adoptExFs);
            }
        }
    }

    public final ArrayList<String> collectFiles(ApkEntry node, boolean select, boolean reverse, long expired, long daysInMs) {
        ArrayList<String> fileList;

        int count;
        // No names gives an empty list. Otherwise a copy of every name is returned, whether or not
        // it was recycled.
        if (node.names == null) {
            return new ArrayList<>();
        } else {
            fileList = new ArrayList<>(node.names);
            count = fileList.size();
        }

        for (int i = 0; i < count && !isCancelled(); i++) {
            String filePath = fileList.get(i);

            File file = new File(filePath);
            if (select) {
                // A file is "out" when its lastModified is further from now than the window.
                // Reverse skips out files; non-reverse skips files inside the window. For example,
                // with a 3-day window, a file changed 5 days ago is out: with reverse it is kept,
                // without reverse it is recycled.
                boolean out = Math.abs(expired - file.lastModified()) > daysInMs;
                if (reverse && out || !reverse && !out) {
                    continue;
                }
            }

            boolean adoptExFs = false;
            if (null != this.storageCleaner) {
                adoptExFs = this.storageCleaner.isInExternalRoot(filePath);
            }
            // The recycle tag falls back to the depth as a string, such as "361", when recycleTag
            // is null.
            BaseCacheTask.recycleFile(file, adoptExFs, this.storageCleaner, this.recycleBin, recycleMode, node.recycleTag != null ? node.recycleTag : String.valueOf(node.depth));
        }
        return fileList;
    }

}
