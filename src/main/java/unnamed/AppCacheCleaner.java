/*
 * Clears app caches through whichever route the device allows: a hidden PackageManager method
 * called per package when the app has system permission, a helper plugin in one batch, or a
 * storage-wide free request before Android M. Around the clear, directories named in a list file
 * under the app's files directory are moved from android/data on each storage root into a backup
 * folder beside them, then moved back afterwards. cleanCaches runs prepare, the clear, then
 * finish, and the static helpers read and rewrite that list and perform the moves with retries.
 * Each system call reports asynchronously, so the caller blocks on a CacheClearObserver until it
 * is marked completed.
 */
package unnamed;

import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppCacheCleaner extends BaseCacheTask {
    // 存储根目录列表
    public ArrayList<String> storagePaths;
    public final PackageManager packageManager;
    public final PluginHost rootHelper;
    /**
     * Names appended to each root's android/data path to find the directories to move aside; read
     * once at construction and may be null.
     */
    public List<String> backupDirs;
    public boolean useNativeClear = true;
    /**
     * Reflection handle resolved lazily by cleanWithDeleteMethod; it stays null if the lookup
     * fails, and every later call tries the lookup again.
     */
    public Method deleteCacheMethod = null;
    public final static int BATCH_LIMIT = 12;

    public AppCacheCleaner(Context context, ArrayList<String> storagePaths) {
        super(context);
        this.storagePaths = storagePaths;
        packageManager = this.context.getPackageManager();
        rootHelper = new PluginHost();
        backupDirs = FileStore.readLines(getCacheDirPath(this.context));
        // True exactly when one of cleanCaches' three clearing branches can run (system
        // permission, helper available, or pre-M); backup and restore only happen then.
        useNativeClear = AppChannel.hasSystemPermission || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || rootHelper.isAvailable();
    }

    /**
     * The old file is deleted first, so only fileNames remain in the list.
     */
    public static final void replaceCacheList(Context context, ArrayList<String> fileNames) {
        File dir = new File(getCacheDirPath(context));
        FileStore.deleteFile(dir);
        FileStore.writeLines(getCacheDirPath(context), fileNames);
    }

    // 执行清理
    public void cleanCaches(List<ApkEntry> apkList) {
        prepare();
        if (AppChannel.hasSystemPermission) {
            cleanWithDeleteMethod(apkList);
        } else if (rootHelper.isAvailable()) {
            cleanWithHelper(apkList);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            freeStorage();
        }
        // Result is 1 unless canceled; finish runs whichever branch was taken, so moved
        // directories come back even after a cancel.
        finish(!isCanceled() ? 1 : 0);
    }

    // 清理准备工作
    @Override
    public void prepare() {
        super.prepare();
        // Moves the listed directories aside before any clearing starts; finish moves them back
        // under the same condition.
        if (useNativeClear && backupDirs != null && backupDirs.size() > 0) {
            backupAppCache(context, storagePaths, backupDirs);
        }
    }

    // 计算总存储
    public final long getTotalStorageSize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Both factors are widened to long before multiplying so large partitions don't overflow
        // int, e.g. 4096-byte blocks × 2,000,000 blocks = 8,192,000,000 bytes.
        return ((long) statFs.getBlockSize()) * ((long) statFs.getBlockCount());
    }

    // 释放存储空间
    public final void freeStorage() {
        // Requests the whole partition size as free space, a target free space can never reach, so
        // the request can't be satisfied early.
        long minSize = getTotalStorageSize();
        try {
            CacheClearObserver observer = new CacheClearObserver(this);
            requestFreeStorage(minSize, observer);
            synchronized (observer) {
                // requestFreeStorage marks the observer completed when the reflective call fails,
                // so this loop ends even then; interrupts are swallowed and the wait resumes.
                while (!observer.completed) {
                    try {
                        observer.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
        } catch (Throwable th) {
        }
    }

    // 通过插件清理
    public final void cleanWithHelper(List<ApkEntry> apkList) {
        if (apkList != null) {
            int size = apkList.size();
            if (size > 0) {
                ArrayList<String> pkgNames = new ArrayList<>(size);
                for (ApkEntry entry : apkList) {
                    if (entry.enabled) {
                        // Only enabled entries are passed, with the label field used as the
                        // package name; if none are enabled the helper still receives an empty
                        // list.
                        pkgNames.add(entry.label);
                    }
                }
                PluginLoader.batchClearCache(rootHelper, context, pkgNames);
            }
        }
    }

    public final void cleanWithDeleteMethod(List<ApkEntry> list) {
        if (list != null) {
            if (deleteCacheMethod == null) {
                try {
                    deleteCacheMethod = packageManager.getClass().getMethod(
                            "deleteApplicationCacheFiles", new Class[]{String.class, IPackageDataObserver.class});
                } catch (Exception e) {
                }
            }
            Method method = deleteCacheMethod;
            if (method != null) {
                int total = list.size();
                int count = 0;
                // Every entry is cleared and counted regardless of its enabled flag or
                // deleteAppCache's result, so progress for three entries is reported as 1/3, 2/3,
                // 3/3.
                for (ApkEntry entry : list) {
                    deleteAppCache(entry.label);
                    count++;
                    notifyProgress(count, total, entry);
                }
            }
        }
    }

    @Override
    public void finish(int result) {
        if (useNativeClear && backupDirs != null && backupDirs.size() > 0) {
            // Waits one second after the clear before moving directories back, under the same
            // condition prepare used for moving them out.
            SystemClock.sleep(1000);
            restoreFromBackup(context, storagePaths, backupDirs);
        }
        super.finish(result);
    }

    // 从备份目录移回
    public static void restoreFromBackup(Context context, List<String> paths,
                                  List<String> cacheList) {
        // Null arguments fall back to StorageCleaner's storage roots and to the saved list, so
        // this can run without a cleaner instance.
        if (paths == null) {
            paths = new StorageCleaner(context).getStoragePaths();
        }
        if (cacheList == null) {
            cacheList = FileStore.readLines(getCacheDirPath(context));
        }
        if (paths != null) {
            for (String path : paths) {
                // Names are concatenated with no separator, so each listed name needs its own
                // leading separator: root /sdcard and name /x/cache give
                // /sdcard/android/data/x/cache.
                String srcPrefix = path + File.separator + "android/data";
                String destPrefix = path + File.separator + "android/data/360CleanBackup";
                boolean restored = true;
                for (String cacheName : cacheList) {
                    moveWithRetry(destPrefix + cacheName, srcPrefix + cacheName);
                    // An entry blocks deleting the backup root only if it still exists there;
                    // entries that were never backed up don't count against it.
                    if (new File(destPrefix + cacheName).exists()) {
                        restored = false;
                    }
                }
                // The backup root is deleted only when every entry was moved back.
                if (restored) {
                    deleteWithRetry(destPrefix);
                }
            }
        }
    }

    // 获取缓存列表文件路径
    public static final String getCacheDirPath(Context context) {
        // Despite the method name this is a single file that holds the list of directory names,
        // one per line.
        File cacheFile = new File(context.getFilesDir(), "o_c_kcp");
        return cacheFile.getAbsolutePath();
    }


    public static final void appendCacheList(Context context, ArrayList<String> newFiles) {
        List<String> cacheList = FileStore.readLines(getCacheDirPath(context));
        if (cacheList == null) {
            cacheList = new ArrayList<>();
        }
        for (String name : newFiles) {
            // Keeps existing order and skips names already present: a file holding [a, b] plus [b,
            // c] is written back as [a, b, c].
            if (!cacheList.contains(name)) {
                cacheList.add(name);
            }
        }
        FileStore.writeLines(getCacheDirPath(context), cacheList);
    }

    // 删除缓存
    public final boolean deleteAppCache(String name) {
        try {
            CacheClearObserver observer = new CacheClearObserver(this);
            try {
                // deleteCacheMethod must already be resolved; otherwise the exception yields
                // false. After the call, the loop blocks until the observer is marked completed,
                // ignoring interrupts.
                deleteCacheMethod.invoke(packageManager, name, observer);
                try {
                    synchronized (observer) {
                        while (!observer.completed) {
                            try {
                                observer.wait();
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                    return observer.succeeded;
                } catch (Exception e) {
                    return false;
                }
            } catch (Throwable th) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }


    public static void deleteWithRetry(String path) {
        // At most three delete attempts, stopping as soon as the path is gone; the 300 ms pause
        // follows only a thrown exception.
        int attempt = 1;
        while (true) {
            File parentDir = new File(path);
            try {
                FileStore.deleteDir(parentDir);
            } catch (Exception e) {
                SystemClock.sleep(300);
            }
            if (!parentDir.exists() || attempt >= 3) {
                return;
            }
            attempt++;
        }
    }

    public static void backupAppCache(Context context, List<String> paths,
                               List<String> cacheDirs) {
        if (paths == null) {
            paths = new StorageCleaner(context).getStoragePaths();
        }
        if (cacheDirs == null) {
            cacheDirs = FileStore.readLines(getCacheDirPath(context));
        }
        if (paths != null) {
            for (String basePath : paths) {
                String androidDataPath = basePath + File.separator + "android/data";
                String backupPath = basePath + File.separator + "android/data/360CleanBackup";

                for (String cacheDir : cacheDirs) {
                    // moveWithRetry skips missing sources, so listed names absent on a root cost
                    // nothing.
                    moveWithRetry(androidDataPath + cacheDir, backupPath + cacheDir);
                }
            }
        }
    }

    // 反复移动尝试
    public static void moveWithRetry(String src, String dst) {
        // Up to three move attempts; success means the source is gone and the destination exists.
        // Each thrown exception adds a 5 s pause, so one failing entry can take about 15 s.
        int attempt = 1;
        while (true) {
            File sourceFile = new File(src);

            // A missing source ends the loop at once, including after an earlier attempt removed
            // it while the destination check failed.
            if (!sourceFile.exists()) {
                return;
            }

            File targetFile = new File(dst);
            try {
                FileStore.move(sourceFile, targetFile);
            } catch (Exception e) {
                SystemClock.sleep(5000);
            }
            boolean sourceEmpty = !sourceFile.exists();
            boolean destExists = targetFile.exists();
            if (sourceEmpty && destExists) {
                return;
            } else if (attempt >= 3) {
                return;
            }
            attempt++;
        }
    }


    public final void requestFreeStorage(long minSize, CacheClearObserver observer) {

        try {
            // Hidden PackageManager method called by reflection; any failure marks the observer completed.
            packageManager.getClass()
                    .getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class)
                    .invoke(packageManager, minSize, observer);
        } catch (Exception e) {
            // Done under the observer's lock, so a waiter either sees completed before waiting or
            // is woken by notifyAll.
            synchronized (observer) {
                observer.completed = true;
                observer.notifyAll();
            }
        }

    }
}
