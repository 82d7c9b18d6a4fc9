/*
 * Keeps posted notifications in memory, grouped by group name, and mirrors them to a private text
 * file. It also tracks per-package and per-sender counts. getInstance hands out one instance,
 * which loads the file when it is built. put adds an entry through cacheEntity and putEntry, then
 * rewrites the file. removeGroup, removeSingle and clearAll delete entries and add to a running
 * deleted total in PrefsStore. A reentrant read-write lock guards the map, and its write side
 * nests on one thread, since put, getCount and getAllEntries all take it; a separate lock
 * serialises the sender-count file.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.service.notification.StatusBarNotification;

import com.dratetor.cleandroid.sdk.utils.SystemUtils;
import com.valtaza.mobile.notify_clean.cache.NotifyEntity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 通知缓存，内存读写采用读写锁，磁盘读写只用锁阻塞
 */
public class NotifyCache {

    /**
     * Name of the private file under getFilesDir that holds one notification per line, as nine
     * '@'-separated fields.
     */
    private final static String NOTIFY_CACHE_LOC = "n_b_l_c";
    /**
     * File of 'sender;count' lines, read by readCountFile and rewritten by writeCountFile, both
     * under fileLock.
     */
    private final static String NOTIFY_SENDERS_FILTER_LOC = "S_N_F_l";
    /**
     * Most entries kept per group: putEntry trims a full group to nine before adding the new
     * entry.
     */
    private final static int NM_DEFAULT_CAPACITY = 10;
    /**
     * PrefsStore file that holds the two counters keyed by the next two constants.
     */
    private final static String PREFS_NAME = "byteww_llqql_function_st";
    /**
     * Key under which clearAll stores how many entries were present just before clearing.
     */
    private final static String CACHE_COUNT_F_NAME = "k_c_f_count";
    /**
     * Key of the running total of entries deleted by removeKey, removeSingle and clearAll.
     */
    private final static String DELETED_TOTAL = "k_c_n_total";
    /**
     * Set lazily by getInstance; the public constructor does not touch it.
     */
    public static NotifyCache instance;
    public final Context context;
    /**
     * Guards entriesByPackage. Both sides are reentrant, so put can call cacheEntity, then
     * getCount, then getAllEntries, each taking the write lock again on the same thread.
     */
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * 同一个包名下，只存最近的10条，这里已经判断过重复的通知，所以使用CopyOnWriteArrayList安全
     */
    public ConcurrentHashMap<String, CopyOnWriteArrayList<NotifyEntity>> entriesByPackage = null;
    // 临时保存最近的数据，每次通过getAllEntries获取后都会更新
    public final CopyOnWriteArrayList<NotifyEntity> recentEntries = new CopyOnWriteArrayList<>();
    /**
     * Total entry limit: cacheEntity evicts when getCount equals it, and increaseCount stops
     * counting once the summed counters reach it.
     */
    public int maxCount = 200;
    // 预置白名单
    public List<String> installedPackages = null;
    // 每个包名的通知计数，单个包名上限为10
    public HashMap<String, AtomicInteger> countByPackage = new HashMap<>();
    /**
     * Used only around the sender-count file; the notification file does not use it.
     */
    public Lock fileLock = new ReentrantLock();

    /**
     * Calls restoreCache, so building an instance reads the cache file on the calling thread.
     */
    public NotifyCache(Context context) {
        this.context = context;
        entriesByPackage = new ConcurrentHashMap<>();
        restoreCache();
    }

    /**
     * Double-checked creation: only the context passed on the first call that creates the instance
     * is kept, and later arguments are ignored.
     */
    public static NotifyCache getInstance(Context context) {
        if (instance == null) {
            synchronized (NotifyCache.class) {
                if (instance == null) {
                    instance = new NotifyCache(context);
                }
            }
        }
        return instance;
    }

    /**
     * 没对参数进行检查，调用者自行处理
     */
    public final void cacheEntity(NotifyEntity entity) {
        Logger.debug("cacheToMap");
        // Evicts one entry only when the total is exactly maxCount. getCount first runs
        // getAllEntries, which prunes groups of uninstalled packages before counting.
        if (getCount() == maxCount) {
            removeOldest();
        }
        putEntry(entity);
    }

    /**
     * Looks only in the entity's own group and compares by NotifyEntity equality; any exception,
     * such as a null entity, yields false.
     */
    public boolean containsEntry(NotifyEntity entity) {
        try {
            lock.readLock().lock();
            String pkgName = entity.getGroupName();
            CopyOnWriteArrayList<NotifyEntity> subEntries = entriesByPackage.get(pkgName);
            return subEntries != null && subEntries.contains(entity);
        } catch (Exception e) {
            return false;
        } finally {
            lock.readLock().unlock();
        }
    }

    public void put(NotifyEntity entity) {
        Logger.verbose("put");
        try {
            // Holds the write lock over both the in-memory insert and the file rewrite; a failure
            // in either is only logged.
            lock.writeLock().lock();
            cacheEntity(entity);
            saveCacheToDisk();
        } catch (Exception ex) {
            Logger.error(ex);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Returns recentEntries itself rather than a copy, so a list a caller holds is cleared and
     * refilled by the next call.
     */
    public List<NotifyEntity> getAllEntries() {
        try {
            lock.writeLock().lock();
            // 移除已经被卸载的包
            Iterator<Map.Entry<String, CopyOnWriteArrayList<NotifyEntity>>> it = entriesByPackage.entrySet().iterator();
            while (it.hasNext()) {
                String pkgName = it.next().getKey();
                // Group names are checked as package names here; a group whose package is no
                // longer installed is dropped.
                if (!SystemUtils.isPkgInstalled(context, pkgName)) {
                    Logger.info("pkg " + pkgName + " has been uninstalled,remove it");
                    it.remove();
                    // ConcurrentHashMap's iterator supports remove, and the file is rewritten
                    // after each dropped group, so the disk copy matches the pruned map.
                    saveCacheToDisk();
                }
            }
            // Rebuilt from scratch on every call, in map iteration order, keeping each group's
            // list order.
            recentEntries.clear();
            Iterator<CopyOnWriteArrayList<NotifyEntity>> it1 = entriesByPackage.values().iterator();
            while (it1.hasNext()) {
                CopyOnWriteArrayList<NotifyEntity> e = it1.next();
                if (e.size() > 0) {
                    recentEntries.addAll(e);
                }
            }
            return recentEntries;
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            lock.writeLock().unlock();
        }
        // Reached only after an exception, returning whatever recentEntries holds at that point.
        return recentEntries;
    }

    /**
     * Sums the per-package counters kept by increaseCount, each capped at 10; example: counters 10
     * and 3 give 13. Nothing in this class ever lowers a counter, so removing entries does not
     * change this sum.
     */
    public int getTotalCount() {
        if (countByPackage.isEmpty()) {
            return 0;
        }
        int res = 0;
        Iterator<Map.Entry<String, AtomicInteger>> it = countByPackage.entrySet().iterator();
        while (it.hasNext()) {
            res += it.next().getValue().get();
        }
        return res;
    }

    /**
     * 恢复缓存
     */
    public final void restoreCache() {
        // Rebuilds groups from the file lines in file order and skips entries equal to ones
        // already present, so a second call adds nothing twice. Unlike putEntry, it applies no
        // per-group cap and does not touch countByPackage.
        try {
            lock.writeLock().lock();
            LinkedList<NotifyEntity> entities = readCacheFile();
            for (NotifyEntity e : entities) {
                String groupName = e.getGroupName();
                CopyOnWriteArrayList<NotifyEntity> entries = entriesByPackage.get(groupName);
                entries = entries == null ? new CopyOnWriteArrayList<NotifyEntity>() : entries;
                if (!entries.contains(e)) {
                    entries.add(e);
                }
                entriesByPackage.put(groupName, entries);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Reads with the platform default charset, the same charset saveCacheToDisk writes with; a
     * missing file gives an empty list.
     */
    public final LinkedList<NotifyEntity> readCacheFile() {
        BufferedReader bufferedReader = null;
        LinkedList<NotifyEntity> entities = new LinkedList<>();
        try {
            File file = new File(context.getFilesDir(), NOTIFY_CACHE_LOC);
            if (!file.exists())
                return entities;
            FileInputStream inputStream = new FileInputStream(file);
            Charset charset = Charset.defaultCharset();
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, charset));
            String line = bufferedReader.readLine();
            while (line != null) {
                String[] s = line.split("@");
                // Any other field count skips the line; for example, a stray extra '@' would give
                // ten parts and the line is ignored.
                if (s.length != 9) {
                    line = bufferedReader.readLine();
                    continue;
                }
                NotifyEntity e = new NotifyEntity();
                // A non-numeric post time or id drops just that line; the lines after it still
                // load.
                try {
                    e.setGroupName(s[0]);
                    e.setPostTime(Long.parseLong(s[1]));
                    e.setTitle(s[2]);
                    e.setText(s[3]);
                    e.setTicker(s[4]);
                    e.setPkgName(s[5]);
                    e.setKey(s[6]);
                    e.setTag(s[7]);
                    e.setId(Long.parseLong(s[8]));
                    entities.add(e);
                } catch (Exception ste) {
                }
                line = bufferedReader.readLine();
            }
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception e) {
            }
        }
        return entities;
    }

    /**
     * Parses 'sender;count' lines under fileLock. Returning early for a missing file still runs
     * finally, which releases the lock. A malformed line throws into the catch, ending the read
     * with the entries parsed so far.
     */
    public final HashMap<String, Integer> readCountFile() {
        BufferedReader bufferedReader = null;
        HashMap<String, Integer> map = new HashMap<>();
        try {
            fileLock.lock();
            File file = new File(context.getFilesDir(), NOTIFY_SENDERS_FILTER_LOC);
            if (!file.exists())
                return map;
            FileInputStream inputStream = new FileInputStream(file);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line = bufferedReader.readLine();
            while (line != null) {
                String[] s = line.split(";");
                // s[0] is the sender and s[1] its count; if a sender appears twice, the later line
                // wins.
                map.put(s[0], Integer.parseInt(s[1]));
                line = bufferedReader.readLine();
            }
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
            }
            fileLock.unlock();
        }
        return map;
    }

    // 删除最旧消息
    public final void removeOldest() {
        Logger.debug("removeOldest");
        CopyOnWriteArrayList<NotifyEntity> all = new CopyOnWriteArrayList<>();
        Iterator<CopyOnWriteArrayList<NotifyEntity>> it = entriesByPackage.values().iterator();
        while (it.hasNext()) {
            CopyOnWriteArrayList<NotifyEntity> entities = it.next();
            all.addAll(entities);
        }
        Object[] array = all.toArray();
        Arrays.sort(array);
        for (int i = 0; i < array.length; i++) {
            // The sorted array is written back index by index, so all ends up in ascending order
            // before the last element is taken.
            all.set(i, (NotifyEntity) array[i]);
        }
        NotifyEntity oldest = all.remove(all.size() - 1);
        Logger.debug("remove the oldest " + oldest.getGroupName() + ",time = " + oldest.getPostTime());
        // Rebuilding through putEntry applies the per-group cap again. When FeatureFlags is off,
        // it also increments countByPackage again for every entry kept.
        entriesByPackage.clear();
        Iterator<NotifyEntity> it2 = all.iterator();
        while (it2.hasNext()) {
            NotifyEntity entity = it2.next();
            putEntry(entity);
        }
    }

    public void increaseCount(String pkg) {
        // Once the summed counters equal maxCount, no counter changes.
        if (getTotalCount() == maxCount) {
            return;
        }
        AtomicInteger count = countByPackage.get(pkg);
        count = count == null ? new AtomicInteger() : count;
        count.incrementAndGet();
        // Clamps at 10; example: a counter at 10 is incremented to 11, then set back to 10.
        if (count.get() > 10) {
            count.set(10);
        }
        countByPackage.put(pkg, count);
    }

    public void removeGroup(String key, ResultCallback callback) {
        Logger.verbose("remove group,key = " + key);
        try {
            // The file is rewritten only when removeKey returns 0. The callback receives 0 or -2
            // while the write lock is still held.
            lock.writeLock().lock();
            int ret = removeKey(key);
            if (ret == 0) {
                saveCacheToDisk();
            }
            if (callback != null) {
                callback.onFinish(ret);
            }
        } catch (Exception ex) {
            Logger.error(ex);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Returns true for system applications that are not launchers. The list is built on the first
     * call and then cached in installedPackages without any refresh.
     */
    public boolean isExcludedPackage(String pkgName) {
        // 针对小米的miui包单独处理
        if (RomUtils.isMiui()) {
            if ("com.xiaomi.xmsf".equals(pkgName)) {
                return false;
            }
        }
        if (installedPackages == null) {
            installedPackages = new ArrayList<>();
            List<ApplicationInfo> systemApps = PackageUtils.getSystemApplications(context);
            List<String> launchers = PackageUtils.getInstalledLauncherPackages(context);
            for (ApplicationInfo info : systemApps) {
                String packageName = info.packageName;
                if (launchers.contains(packageName)) {
                    continue;
                }
                installedPackages.add(packageName);
            }
        }
        return installedPackages.contains(pkgName);
    }

    /**
     * @param key 应与包名一致
     * @return 0成功，-2失败
     */
    public final int removeKey(String key) {
        // Returns -2 when the map is empty or has no group under key. Otherwise it drops the group
        // and adds its size to the deleted total; example: a group of 4 with a stored total of 6
        // stores 10.
        int result = -2;
        if (entriesByPackage != null && !entriesByPackage.isEmpty()) {
            CopyOnWriteArrayList<NotifyEntity> subEntries = entriesByPackage.get(key);
            if (subEntries != null) {
                int size = subEntries.size();
                entriesByPackage.remove(key);
                int deleted = PrefsStore.get(PREFS_NAME).getInt(DELETED_TOTAL, 0);
                PrefsStore.get(PREFS_NAME).putInt(DELETED_TOTAL, deleted + size);
                Logger.debug("remove key : " + key);
            }
            if (subEntries != null) {
                result = 0;
            } else {
                Logger.info("inner cache don't contains key : " + key);
            }
        }
        return result;
    }

    public void clearAll() {
        // getCount runs first, so groups of uninstalled packages are pruned and left out of the
        // count.
        int size = getCount();
        PrefsStore.get(PREFS_NAME).putInt(CACHE_COUNT_F_NAME, size);
        // Example: 12 entries and a stored total of 30 store 12 under CACHE_COUNT_F_NAME and 42 as
        // the deleted total; then memory is emptied and the file deleted.
        int deleted = PrefsStore.get(PREFS_NAME).getInt(DELETED_TOTAL, 0);
        PrefsStore.get(PREFS_NAME).putInt(DELETED_TOTAL, deleted + size);
        if (entriesByPackage != null) {
            entriesByPackage.clear();
            Logger.debug("clear inner cache.");
        }
        clearLocalCache();
    }

    public void removeSingle(String pkgName, long postTime, ResultCallback callback) {
        Logger.verbose("remove Single");
        try {
            lock.writeLock().lock();
            int result = -2;
            // A package with no group makes subEntries null, so the next line throws into the
            // catch, which logs it; the callback is then never called.
            CopyOnWriteArrayList<NotifyEntity> subEntries = entriesByPackage.get(pkgName);
            Iterator<NotifyEntity> it = subEntries.iterator();
            while (it.hasNext()) {
                NotifyEntity e = it.next();
                if (e.getPostTime() == postTime) {
                    // Removing from a CopyOnWriteArrayList while its iterator walks a snapshot is
                    // allowed. The loop breaks right after, so at most one entry with that post
                    // time is removed.
                    subEntries.remove(e);
                    result = 0;
                    int deleted = PrefsStore.get(PREFS_NAME).getInt(DELETED_TOTAL, 0);
                    PrefsStore.get(PREFS_NAME).putInt(DELETED_TOTAL, deleted + 1);
                    break;
                }
            }
            // An empty group is removed from the map, so later lookups of this package find no
            // group.
            if (entriesByPackage.get(pkgName).isEmpty()) {
                entriesByPackage.remove(pkgName);
            }
            if (callback != null) {
                callback.onFinish(result);
            }
            // The callback runs before the file is rewritten.
            if (result == 0) { // 有被删除标记才需要去更新缓存
                saveCacheToDisk();
            }
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public int getCount() {
        try {
            // getAllEntries runs first and may drop uninstalled groups and rewrite the file; group
            // sizes are then summed under the same reentrant write lock.
            lock.writeLock().lock();
            int size = 0;
            getAllEntries();
            Iterator<CopyOnWriteArrayList<NotifyEntity>> it = entriesByPackage.values().iterator();
            while (it.hasNext()) {
                size += it.next().size();
            }
            return size;
        } finally {
            lock.writeLock().unlock();
        }
    }

    public final void clearLocalCache() {
        // Only the notification file is deleted; the sender-count file and the PrefsStore counters
        // are left as they are.
        Logger.debug("clear local cache.");
        try {
            context.deleteFile(NOTIFY_CACHE_LOC);
        } catch (Exception ex) {
            Logger.error(ex.getMessage());
        }
    }

    /**
     * Matches on notification id alone, and only within the posting package's group. A package
     * with no group, or a null sbn, lands in the catch and yields false.
     */
    public boolean containsNotification(StatusBarNotification sbn) {
        try {
            lock.readLock().lock();
            String pkgName = sbn.getPackageName();
            CopyOnWriteArrayList<NotifyEntity> subEntries = entriesByPackage.get(pkgName);
            Iterator<NotifyEntity> iterator = subEntries.iterator();
            while (iterator.hasNext()) {
                NotifyEntity e = iterator.next();
                if (e.getId() == sbn.getId()) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Takes no lock of its own; cacheEntity and removeOldest call it, both reached under put's
     * write lock. An entity equal to one already in its group is not added again.
     */
    public final void putEntry(NotifyEntity entity) {
        String groupName = entity.getGroupName();
        CopyOnWriteArrayList<NotifyEntity> subEntries = entriesByPackage.get(groupName);
        subEntries = subEntries == null ? new CopyOnWriteArrayList<NotifyEntity>() : subEntries;
        if (subEntries.contains(entity)) {
            Logger.info("cache to map false,contains pkg " + groupName + " already.");
            return;
        }
        // 10条以上需要排序
        if (subEntries.size() >= NM_DEFAULT_CAPACITY) {
            CopyOnWriteArrayList<NotifyEntity> tmpList = new CopyOnWriteArrayList<>();
            Object[] array = subEntries.toArray();
            Arrays.sort(array);
            for (int i = 0; i < NM_DEFAULT_CAPACITY; i++) {
                tmpList.add((NotifyEntity) array[i]);
            }
            tmpList.remove(NM_DEFAULT_CAPACITY - 1);
            subEntries = tmpList;
        }
        subEntries.add(entity);
        // Per-package counting is skipped while FeatureFlags.isEnabled() returns true.
        if (!FeatureFlags.isEnabled()) {
            increaseCount(groupName);
        }
        // Putting the list back is needed both for a new group and for a trimmed group, which is a
        // new list.
        entriesByPackage.put(groupName, subEntries);
    }

    // 磁盘读写采用阻塞式
    public final void saveCacheToDisk() {
        // Rewrites the whole file from the current map, since MODE_PRIVATE truncates it. Text
        // fields lose any '@', and title, text and ticker their line breaks, so that each entry
        // is one line that readCacheFile's split finds nine fields in. Group name, post time and
        // id are written unchanged.
        Logger.debug("cacheToDisk");
        BufferedWriter bufferedWriter = null;
        try {
            FileOutputStream fileOutputStream = context.openFileOutput(NOTIFY_CACHE_LOC, Context.MODE_PRIVATE);
            Charset charset = Charset.defaultCharset();
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(fileOutputStream, charset));
            Iterator<CopyOnWriteArrayList<NotifyEntity>> iterator = entriesByPackage.values().iterator();
            while (iterator.hasNext()) {
                CopyOnWriteArrayList<NotifyEntity> subE = iterator.next();
                Iterator<NotifyEntity> iterator1 = subE.iterator();
                while (iterator1.hasNext()) {
                    NotifyEntity e = iterator1.next();
                    // A null title, text, ticker, package name, key or tag throws into the catch
                    // here, which ends the write with only the earlier lines in the file.
                    String content = e.getGroupName() + "@"
                            + e.getPostTime() + "@"
                            + e.getTitle().replace("@", "").replaceAll("[\\r\\n]+", " ") + "@"
                            + e.getText().replace("@", "").replaceAll("[\\r\\n]+", " ") + "@"
                            + e.getTicker().replace("@", "").replaceAll("[\\r\\n]+", " ") + "@"
                            + e.getPkgName().replace("@", "") + "@"
                            + e.getKey().replace("@", "") + "@"
                            + e.getTag().replace("@", "") + "@"
                            + e.getId();
                    bufferedWriter.write(content);
                    bufferedWriter.newLine();
                    // Flushing after each line means lines written before a failure are already in
                    // the file.
                    bufferedWriter.flush();
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
            } catch (Exception e) {
            }
        }
    }

    public void recordCount(String sender) {
        // Increments the sender's count, starting a new sender at 1, then rewrites the whole file;
        // example: a stored 'a;4' becomes 'a;5'.
        HashMap<String, Integer> map = readCountFile();
        if (map.containsKey(sender)) {
            int count = map.get(sender);
            map.put(sender, ++count);
        } else {
            map.put(sender, 1);
        }
        writeCountFile(map);
    }

    public final void writeCountFile(HashMap<String, Integer> hashMap) {
        BufferedWriter bufferedWriter = null;
        try {
            fileLock.lock();
            // MODE_PRIVATE truncates the file, so the map passed in replaces its whole content,
            // one line per entry in HashMap iteration order.
            FileOutputStream fileOutputStream = context.openFileOutput(NOTIFY_SENDERS_FILTER_LOC, Context.MODE_PRIVATE);
            Charset charset = Charset.defaultCharset();
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(fileOutputStream, charset));
            Iterator<Map.Entry<String, Integer>> iterator = hashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Integer> entry = iterator.next();
                String content = entry.getKey() + ";" + entry.getValue();
                bufferedWriter.write(content);
                bufferedWriter.newLine();
            }
            bufferedWriter.flush();
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.close();
                }
            } catch (IOException e) {
            }
            fileLock.unlock();
        }
    }

    /**
     * Immutable holder of two values of any types.
     */
    public static class Pair2<F, S> {
        public final F first;
        public final S second;

        public Pair2(F first, S second) {
            this.first = first;
            this.second = second;
        }

    }

    /**
     * Mutable holder for a name, a count and a flag.
     */
    public static class CacheRecord {
        public String name;
        public int count;
        public boolean flag;
    }
}
