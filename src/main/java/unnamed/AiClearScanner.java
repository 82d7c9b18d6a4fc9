/*
 * Finds files matching downloaded name rules under storage folders, keeps them as pipe-separated
 * records in the app's files dir, and asks a remote service which file hashes may be cleaned. scan
 * loads the rules from o_c_ai_r and the records from o_c_ai_b. Only with network and more than a
 * day since the stored scan time does it rescan storage, post new or stale hashes, save any rule
 * set the server returns and mark records the server tags as type 1. It then returns the surviving
 * type 1 records as category 1. deleteFiles queues deleted hashes in o_c_ai_d for
 * uploadPendingDeletes, and a shared cancelled flag is polled between steps and inside the scan
 * loops.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dratetor.cleandroid.sdk.i.JniFileInfo;
import com.dratetor.cleandroid.sdk.i.aiclear.AiClearCategory;
import com.dratetor.cleandroid.sdk.i.aiclear.AiClearInfo;
import com.dratetor.mobileclean.opti.cachedb.utils.GPBC;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

public class AiClearScanner {
    /**
     * Static, so it is shared by every scanner. nextId pre-increments it under idLock, so the
     * first id after a reset is 2. resetIdCounter sets it back to 1 without taking the lock.
     */
    public static int idCounter = 1;
    public static final Object idLock = new Object();
    /**
     * Directory names found by findAccountDirs and read by findFilesInDirs. It stays null until
     * findAccountDirs runs, and scanWithRules calls that before it walks any rule.
     */
    public List<String> accountDirs;
    /**
     * Set by cancel and cleared by resetCancelled at the start of scan. Every loop in the scan
     * path polls it through isCancelled.
     */
    public boolean cancelled = false;
    public final Context context;

    public static int nextId() {
        synchronized (idLock) {
            return ++idCounter;
        }
    }

    public AiClearScanner(Context context) {
        this.context = context;
    }

    /**
     * Returns a list that holds one category 1 entry when types asks for it, and is empty
     * otherwise. The remote refresh changes records first, and the final loop then filters those
     * records into that category.
     */
    public List<AiClearCategory> scan(int[] types) {
        resetCancelled();
        System.currentTimeMillis();
        NativeFuncs.tryLoadNativeLib(this.context);
        AiClearCategory category;
        List<AiClearCategory> results = new ArrayList<>();
        // A null or empty types array counts as matching every type, so category 1 is included.
        boolean includeCategory = containsType(types, 1);
        if (includeCategory) {
            category = new AiClearCategory();
            category.categoryID = 1;
            results.add(category);
        } else {
            // With no category the final loop never dereferences it, because includeCategory is
            // tested before category is used.
            category = null;
        }
        ItemGroup rules = loadScanRules();
        List<ScanRecord> records = loadScanResults();
        long lastScanTime = PrefsHelper.getInstance().getLong(this.context, "ai_sdk_last_scan_time", 0L);
        // 86400000 ms is 24 hours. Math.abs also treats a clock set back by more than a day as
        // expired. With no stored time (0) the delta is the current epoch time, so the first run
        // always qualifies.
        long delta = Math.abs(System.currentTimeMillis() - lastScanTime);
        boolean isExpired = delta > 86400000;
        if (FileUtils.isNetworkAvailable(this.context) && isExpired) {
            // The time is stored before the work starts, so a run that is cancelled or whose
            // upload fails still blocks another refresh for a day.
            PrefsHelper.getInstance().putLong(this.context, "ai_sdk_last_scan_time", System.currentTimeMillis());
            // Returns true only when records were added or removed. Tags from the server are saved
            // separately inside uploadAndApply.
            boolean isDirty = scanWithRules(rules, records);
            if (isDirty) {
                saveScanResults(records);
            }
            if (isCancelled()) {
                return results;
            }
            uploadAndApply(records, rules);
            if (isCancelled()) {
                return results;
            }
            new TaskThread(this).start();
        }
        for (int i = 0; i < records.size(); i++) {
            ScanRecord record = records.get(i);
            if (isCancelled()) {
                break;
            }
            // type becomes 1 only from a server tag in uploadAndApply, and level is copied from
            // the matching rule. Records created in this class start with state 0. The exists
            // check drops files removed since the last save.
            if (record.type == 1 && record.state != 1 && record.level == 1 && includeCategory
                    && new File(record.path).exists()) {
                AiClearInfo info = new AiClearInfo();
                info.categoryID = 1;
                info.path = record.path;
                // modifiedTime holds the file length and accessTime holds the file's modification
                // time, as set in collectMatchingFiles. hash is the file hash kept in record.name.
                info.size = record.modifiedTime;
                info.time = record.accessTime;
                info.hash = record.name;
                category.size += info.size;
                category.count++;
                category.aiClearInfoList.add(info);
            }
        }
        return results;
    }

    /**
     * When no scan time is stored, the first scan may store one, but 0 is then written back. The
     * second scan therefore sees an expired time again and repeats the remote pass when network is
     * available. The result of the second scan is always the one returned.
     */
    public List<AiClearCategory> scanIfStale(int[] types) {
        long lastScanTime = PrefsHelper.getInstance().getLong(this.context, "ai_sdk_last_scan_time", 0L);
        if (lastScanTime == 0) {
            scan(types);
            PrefsHelper.getInstance().putLong(this.context, "ai_sdk_last_scan_time", 0L);
        }
        return scan(types);
    }

    /**
     * Returns null for a null or empty list or when there is no network. Paths that do not exist
     * are skipped. Otherwise it returns the hash matches from the query endpoint, which can be
     * empty.
     */
    public List<AiClearInfo> scanFiles(List<String> paths) {
        if (paths == null || paths.size() == 0) {
            return null;
        }
        if (!FileUtils.isNetworkAvailable(this.context)) {
            return null;
        }
        List<ScanRecord> records = new ArrayList<>();
        for (String filePath : paths) {
            File f = new File(filePath);
            if (f.exists()) {
                ScanRecord record = new ScanRecord();
                nextId();
                record.path = filePath;
                // name holds the file hash, which is the key matched against server tags and the
                // delete log.
                record.name = FileHasher.hashFile(filePath, true);
                record.count = 0;
                record.type = 0;
                record.state = 0;
                record.size = 0L;
                record.accessTime = f.lastModified();
                record.modifiedTime = f.length();
                record.label = getFileExtension(f.getName());
                record.level = 0;
                record.selected = true;
                records.add(record);
            }
        }
        return uploadScanResults(records);
    }

    /**
     * Unlike uploadAndApply, this sends every record without any expiry check and posts to the
     * type 2 endpoint. It does not save records, so the size stamp made here lives only in memory.
     * Any status other than 200 with a body gives an empty list.
     */
    public final List<AiClearInfo> uploadScanResults(List<ScanRecord> records) {
        List<AiClearInfo> results = new ArrayList<>();
        CacheInfo request = new CacheInfo();
        request.packageName = String.valueOf(DebugFlags.getAppId(this.context));
        request.versionName = HexCodec.toHex(PackageUtil.getHash(this.context));
        request.md5 = "android";
        request.signature = getDeviceManufacturer();
        request.label = getDeviceModel();
        request.iconUrl = Build.VERSION.RELEASE;
        request.category = "";
        request.description = "";
        request.source = "6.2.0";
        // getRawOffset is in milliseconds and ignores daylight saving, so UTC+8 is sent as 28800
        // seconds.
        request.size = TimeZone.getDefault().getRawOffset() / 1000;
        request.extra = "9999999";
        long currentTimestamp = System.currentTimeMillis() / 1000;
        if (records != null && records.size() > 0) {
            for (ScanRecord record : records) {
                CacheFileItem item = new CacheFileItem();
                item.name = record.name;
                item.label = record.label;
                item.modifiedTime = record.modifiedTime;
                item.accessTime = record.accessTime;
                item.count = String.valueOf(record.count);
                request.items.add(item);
                // size is reused as the last upload time in epoch seconds, and isExpired compares
                // against it.
                record.size = currentTimestamp;
            }
        }
        byte[] requestData = GPBC.toByteArray(request);
        String url = getServerUrl(2);
        HttpResult result = HttpUtil.postRequest(url, this.context, requestData, 5000);
        // chunkSize carries the status from HttpUtil: 200 means a body came back, and any other
        // value means there is nothing to parse.
        if (result.chunkSize == 200 && result.bytes != null) {
            StringListMessage response = new StringListMessage();
            GPBC.mergeFrom(response, result.bytes, 0, result.bytes.length);
            if (response.tags.size() > 0) {
                // Each record whose hash equals a returned tag becomes a category 1 result, and
                // unmatched records are left out.
                for (ScanRecord record2 : records) {
                    for (String tag : response.tags) {
                        if (record2.name.equals(tag)) {
                            AiClearInfo info = new AiClearInfo();
                            info.categoryID = 1;
                            info.path = record2.path;
                            info.size = record2.modifiedTime;
                            info.time = record2.accessTime;
                            info.hash = record2.name;
                            results.add(info);
                        }
                    }
                }
            }
        }
        return results;
    }

    /**
     * Only appends the hashes to a file. uploadPendingDeletes later sends them and clears the
     * file.
     */
    public final void deleteRecords(List<String> hashList) {
        FileStore.appendLines(this.context, hashList, "o_c_ai_d");
    }

    /**
     * Writes ten '|' separated fields per record in the order name, path, count, type, state,
     * size, label, accessTime, modifiedTime, level, which loadScanResults parses by position. An
     * empty list returns without writing, so the previous file is left as it is.
     */
    public final void saveScanResults(List<ScanRecord> records) {
        if (records.size() == 0) {
            return;
        }
        List<String> lines = new ArrayList<>();
        StringBuffer buf = null;
        for (int i = 0; i < records.size(); i++) {
            ScanRecord record = records.get(i);
            // One buffer is reused, and setLength(0) clears the previous record's text before each
            // line.
            if (buf == null) {
                buf = new StringBuffer();
            } else {
                buf.setLength(0);
            }
            buf.append(record.name);
            buf.append("|");
            buf.append(record.path);
            buf.append("|");
            buf.append(record.count);
            buf.append("|");
            buf.append(record.type);
            buf.append("|");
            buf.append(record.state);
            buf.append("|");
            buf.append(record.size);
            buf.append("|");
            buf.append(record.label);
            buf.append("|");
            buf.append(record.accessTime);
            buf.append("|");
            buf.append(record.modifiedTime);
            buf.append("|");
            buf.append(record.level);
            lines.add(buf.toString());
        }
        FileStore.writeLines(new File(this.context.getFilesDir(), "o_c_ai_b").getAbsolutePath(), lines);
    }

    public void resetCancelled() {
        this.cancelled = false;
    }

    /**
     * Only called from loadScanResults, so ids restart each time the saved records are reloaded.
     */
    public final void resetIdCounter() {
        idCounter = 1;
    }

    /**
     * Deduplicates the queued hashes, then posts them to the type 3 endpoint. The queue file is
     * removed only after a 200 status, so hashes from a failed post are sent again on the next
     * call. With no queued lines it sends nothing.
     */
    public void uploadPendingDeletes() {
        String path = this.context.getFilesDir().getAbsolutePath() + File.separator + "o_c_ai_d";
        List<String> lines = FileStore.readLines(path);
        if (lines.size() == 0) {
            return;
        }
        CleanRequest request = new CleanRequest();
        request.appId = String.valueOf(DebugFlags.getAppId(this.context));
        request.signature = HexCodec.toHex(PackageUtil.getHash(this.context));
        request.platform = "android";
        request.manufacturer = getDeviceManufacturer();
        request.model = getDeviceModel();
        request.osVersion = Build.VERSION.RELEASE;
        request.channel = "";
        request.extra = "";
        request.sdkVersion = "6.2.0";
        for (String line : lines) {
            // containsEntry is a linear search, so duplicates in the file are sent once.
            if (!containsEntry(request.ignoredPaths, line)) {
                request.ignoredPaths.add(line);
            }
        }
        byte[] requestData = GPBC.toByteArray(request);
        String url = getServerUrl(3);
        HttpResult result = HttpUtil.postRequest(url, this.context, requestData, 5000);
        if (result.chunkSize == 200) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Rebuilds records from o_c_ai_b in the field order used by saveScanResults. Each line is
     * parsed inside its own try, so a blank line, too few fields or a non-numeric field drops only
     * that line. For example, a nine-field line passes the length check but fails on split[9] and
     * is skipped.
     */
    public final List<ScanRecord> loadScanResults() {
        List<ScanRecord> results = new ArrayList<>();
        String path = this.context.getFilesDir().getAbsolutePath() + File.separator + "o_c_ai_b";
        List<String> lines = FileStore.readLines(path);
        if (lines.size() == 0) {
            return results;
        }
        resetIdCounter();
        for (String line : lines) {
            try {
                if (!TextUtils.isEmpty(line)) {
                    String[] split = line.split("\\|");
                    if (split != null && split.length >= 9) {
                        ScanRecord record = new ScanRecord();
                        nextId();
                        record.name = split[0];
                        record.path = split[1];
                        record.count = Integer.parseInt(split[2]);
                        record.type = Integer.parseInt(split[3]);
                        record.state = Integer.parseInt(split[4]);
                        record.size = Long.parseLong(split[5]);
                        record.label = split[6];
                        record.accessTime = Long.parseLong(split[7]);
                        record.modifiedTime = Long.parseLong(split[8]);
                        record.level = Integer.parseInt(split[9]);
                        results.add(record);
                    }
                }
            } catch (Exception e) {
            }
        }
        return results;
    }

    /**
     * Writes the rule lines received from the server into o_c_ai_r, the file loadScanRules parses.
     */
    public final void saveIgnoredPaths(List<String> paths) {
        String path = new File(this.context.getFilesDir(), "o_c_ai_r").getAbsolutePath();
        FileStore.writeLines(path, paths);
    }

    /**
     * A null or empty list contains nothing, and matching is by equals.
     */
    public final boolean containsEntry(List<String> list, String itemEntry) {
        if (list == null || list.size() == 0) {
            return false;
        }
        for (String entry : list) {
            if (entry.equals(itemEntry)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A type 1 line becomes a ScanRule with code 1, total taken as its level, message as its
     * directory pattern and timestamp as its interval. A type 0 line sets rules.name, which
     * uploadAndApply sends as request.extra. A line that is short or has a bad number throws and
     * is skipped. Other type numbers are ignored.
     */
    public final ItemGroup loadScanRules() {
        ItemGroup rules = new ItemGroup();
        String path = this.context.getFilesDir().getAbsolutePath() + File.separator + "o_c_ai_r";
        List<String> lines = FileStore.readLines(path);
        if (lines.size() == 0) {
            return rules;
        }
        // Lines are "0;<rules name>" or "1;<level>;<dir pattern>;<name tags>;<interval>"
        for (String line : lines) {
            try {
                if (!TextUtils.isEmpty(line)) {
                    String[] parts = line.split(";");
                    if (parts != null && parts.length >= 2) {
                        int ruleType = Integer.parseInt(parts[0]);
                        if (ruleType != 0) {
                            if (ruleType == 1) {
                                ScanRule rule = new ScanRule();
                                rule.code = 1;
                                rule.total = Integer.parseInt(parts[1]);
                                rule.message = parts[2];
                                String[] tags = parts[3].split("\\|");
                                if (tags.length > 0) {
                                    rule.items = new ArrayList<>(5);
                                    for (String rawTag : tags) {
                                        TaskState tag = new TaskState();
                                        // "<x" matches a name prefix, "x>" a name suffix
                                        if (rawTag.startsWith("<")) {
                                            tag.label = rawTag.substring(1);
                                            tag.done = true;
                                        } else if (rawTag.endsWith(">")) {
                                            tag.label = rawTag.substring(0, rawTag.length() - 1);
                                            tag.done = false;
                                        } else {
                                            // A tag without either marker ends the tag list, but
                                            // the tags read before it are kept. For example,
                                            // "<img|abc|mp4>" keeps only the "img" prefix tag.
                                            break;
                                        }
                                        rule.items.add(tag);
                                    }
                                    // Read as seconds by isExpired.
                                    rule.timestamp = Long.parseLong(parts[4]);
                                    rules.items.add(rule);
                                }
                            }
                        } else {
                            rules.name = parts[1];
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return rules;
    }

    /**
     * Rebuilds the list on each call from the chat folder under each storage root, reading up to
     * 2000 entries per root. Only directories whose name has 32 or more characters are kept, and a
     * name is added once even if it appears under several roots.
     */
    public final void findAccountDirs(List<String> storagePaths) {
        this.accountDirs = new ArrayList();
        for (String storage : storagePaths) {
            String chatsPath = storage + File.separator + "tencent/micromsg";
            List<JniFileInfo> files = FileScanUtils.readFileList(chatsPath, 2000, new long[1]);
            if (files != null && files.size() > 0) {
                for (JniFileInfo file : files) {
                    if (file.isDirectory() && file.mName.length() >= 32 && !this.accountDirs.contains(file.mName)) {
                        this.accountDirs.add(file.mName);
                    }
                }
            }
        }
    }

    /**
     * Any failure of the UTF-8 URL encoding yields the literal "unknow" instead of throwing.
     * getDeviceModel below does the same.
     */
    public final String getDeviceManufacturer() {
        try {
            return URLEncoder.encode(Build.MANUFACTURER, "UTF-8");
        } catch (Throwable th) {
            return "unknow";
        }
    }

    public final String getDeviceModel() {
        try {
            return URLEncoder.encode(Build.MODEL, "UTF-8");
        } catch (Throwable th) {
            return "unknow";
        }
    }

    /**
     * A null or empty types array means "all types", so this returns true for any target.
     */
    public static boolean containsType(int[] types, int targetType) {
        if (types == null || types.length == 0) {
            return true;
        }
        for (int type : types) {
            if (type == targetType) {
                return true;
            }
        }
        return false;
    }

    public void cancel() {
        this.cancelled = true;
    }

    /**
     * Returns false and leaves the records untouched when there are no storage paths or no rules.
     * Otherwise each rule is applied on every storage root. Afterwards, records that were never
     * re-marked selected are removed, and the result is true if anything was added or removed.
     */
    public final boolean scanWithRules(ItemGroup rules, List<ScanRecord> records) {
        GStorageCleanerHolder storageCleaner = new GStorageCleanerHolder(this.context);
        List<String> storagePaths = storageCleaner.getStoragePaths();
        if (storagePaths != null && storagePaths.size() != 0 && rules != null) {
            List<ScanRule> ruleList = rules.items;
            if (ruleList != null && ruleList.size() != 0) {
                findAccountDirs(storagePaths);
                boolean anyNew = false;
                for (ScanRule rule : rules.items) {
                    if (isCancelled()) {
                        break;
                    }
                    for (String storageRoot : storagePaths) {
                        if (isCancelled()) {
                            break;
                        }
                        String s = storageRoot + File.separator;
                        if (rule.code == 1) {
                            List<String> searchDirs = null;
                            if (rule.message.indexOf("*") != -1) {
                                String[] parts = rule.message.split("\\*");
                                if (parts != null && parts.length == 2) {
                                    searchDirs = findFilesInDirs(s + parts[0], parts[1]);
                                }
                            }
                            if (searchDirs != null && searchDirs.size() > 0) {
                                for (String dir : searchDirs) {
                                    if (collectMatchingFiles(dir, rule, true, records)) {
                                        anyNew = true;
                                    }
                                }
                            }
                        }
                    }
                }
                // Removal is skipped on cancel, because a partial walk would leave unvisited
                // records unmarked and wrongly drop them.
                if (!isCancelled()) {
                    // Drop records whose files were not seen again
                    Iterator<ScanRecord> recordIt = records.iterator();
                    while (recordIt.hasNext()) {
                        ScanRecord existing = recordIt.next();
                        if (!existing.selected) {
                            recordIt.remove();
                            anyNew = true;
                        }
                    }
                }
                return anyNew;
            }
        }
        return false;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    /**
     * Walks breadth-first from rootScanPath, going into subfolders only when isRecursive is set,
     * and reads up to 10000 entries per folder. A file name is lowercased before it is compared
     * with the rule's tags. A match either re-marks an existing record or adds a new one with the
     * rule's code and level. Returns true only when a new record was added.
     */
    public final boolean collectMatchingFiles(String rootScanPath, ScanRule rule, boolean isRecursive, List<ScanRecord> results) {
        LinkedList<String> pathQueue = new LinkedList<>();
        pathQueue.offer(rootScanPath);
        boolean foundNew = false;
        int scanDepth = 0;
        while (!pathQueue.isEmpty()) {
            // This counts folders taken from the queue, not nesting depth, so the walk stops after
            // 2000 folders.
            scanDepth++;
            if (scanDepth > 2000) {
                break;
            }
            if (isCancelled()) {
                break;
            }
            String currentPath = pathQueue.poll();
            List<JniFileInfo> files = FileScanUtils.readFileList(currentPath, 10000, new long[1]);
            if (files != null && files.size() > 0) {
                for (JniFileInfo file : files) {
                    if (".nomedia".equals(file.mName)) {
                        continue;
                    }
                    if (isCancelled()) {
                        break;
                    }
                    if (file.isDirectory()) {
                        if (isRecursive) {
                            pathQueue.offer(currentPath + File.separator + file.mName);
                        }
                    } else {
                        boolean matched = false;
                        if (rule.code == 1) {
                            String lowerName = file.mName.toLowerCase();
                            List<TaskState> items = rule.items;
                            if (items != null) {
                                Iterator<TaskState> itemIt = items.iterator();
                                while (true) {
                                    if (!itemIt.hasNext()) {
                                        break;
                                    }
                                    TaskState item = itemIt.next();
                                    // done set by a "<" marker means a prefix match, otherwise a
                                    // suffix match. The first tag that matches ends the search.
                                    if (item.done) {
                                        matched = lowerName.startsWith(item.label);
                                    } else {
                                        matched = lowerName.endsWith(item.label);
                                    }
                                    if (matched) {
                                        break;
                                    }
                                }
                            }
                        }
                        if (matched) {
                            String fullPath = currentPath + File.separator + file.mName;
                            if (!markExistingFile(fullPath, file, results)) {
                                ScanRecord record = new ScanRecord();
                                nextId();
                                record.path = fullPath;
                                record.name = FileHasher.hashFile(fullPath, true);
                                record.count = rule.code;
                                record.type = 0;
                                record.state = 0;
                                record.size = 0L;
                                // The modification time goes into accessTime and the length into
                                // modifiedTime, and later code reads these fields in that swapped
                                // sense.
                                record.accessTime = file.mTime;
                                record.modifiedTime = file.mLength;
                                record.label = getFileExtension(file.mName);
                                record.level = rule.total;
                                record.selected = true;
                                results.add(record);
                                foundNew = true;
                            }
                        }
                    }
                }
            }
        }
        return foundNew;
    }

    /**
     * A file counts as known only when both the path and the stored length (modifiedTime) match.
     * If the file's length has changed, a new record is added and the old record is not re-marked.
     */
    public final boolean markExistingFile(String path, JniFileInfo file, List<ScanRecord> existingRecords) {
        for (ScanRecord record : existingRecords) {
            if (record.path.equals(path) && record.modifiedTime == file.mLength) {
                record.selected = true;
                return true;
            }
        }
        return false;
    }

    /**
     * 46 is '.'. Returns the text after the last dot, or the whole name when there is no dot or
     * the dot is last. For example, "a.mp4" gives "mp4", "note." gives "note." and "README" gives
     * "README". Null or empty input is returned as given.
     */
    public static String getFileExtension(String filename) {
        if (filename != null && filename.length() > 0) {
            int lastDot = filename.lastIndexOf(46);
            if (lastDot > -1 && lastDot < filename.length() - 1) {
                return filename.substring(lastDot + 1);
            }
        }
        return filename;
    }

    /**
     * A base ending in the chat path joins each account dir with relativePath without adding a
     * separator, so relativePath must begin with one. Any other base lists up to 2000 entries and
     * tries relativePath under each entry that is not a file. Only paths that exist are returned.
     */
    public final List<String> findFilesInDirs(String basePath, String relativePath) {
        List<String> results = new ArrayList<>(3);
        if (basePath.endsWith("tencent/micromsg/")) {
            for (String accountDir : this.accountDirs) {
                String fullPath = basePath + accountDir + relativePath;
                File targetFile = new File(fullPath);
                if (targetFile.exists()) {
                    results.add(targetFile.getAbsolutePath());
                }
            }
            return results;
        }
        List<JniFileInfo> files = FileScanUtils.listDir(basePath, 2000);
        if (files == null) {
            return results;
        }
        for (JniFileInfo file : files) {
            if (!file.isFile()) {
                String fullPath2 = basePath + File.separator + file.mName + File.separator + relativePath;
                File targetFile2 = new File(fullPath2);
                if (targetFile2.exists()) {
                    results.add(targetFile2.getPath());
                }
            }
        }
        return results;
    }

    /**
     * Returns true when there are no rules or the record has never been uploaded (size 0).
     * Otherwise it compares the seconds since the last upload with the timestamp of the rule whose
     * code equals record.count, and uses 0 when count is 0 or no rule matches. For example, with
     * size 1000 and a timestamp of 86400, now 87400 gives false and now 87401 gives true.
     */
    public final boolean isExpired(long nowSeconds, ScanRecord record, ItemGroup rules) {
        if (rules.items.size() == 0) {
            return true;
        }
        long ruleUpdateTime = 0;
        if (record.size == 0) {
            return true;
        }
        if (record.count != 0) {
            for (ScanRule rule : rules.items) {
                if (rule.code == record.count) {
                    ruleUpdateTime = rule.timestamp;
                    break;
                }
            }
        }
        return nowSeconds - record.size > ruleUpdateTime;
    }

    /**
     * Keeps one request item per hash when several records share a file hash.
     */
    public final boolean containsHash(List<CacheFileItem> items, String hash) {
        if (items == null || items.size() == 0) {
            return false;
        }
        for (CacheFileItem item : items) {
            if (item.name.equals(hash)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends only records that are selected, due under isExpired and whose hash is not already in
     * the request, and stamps each sent record with the upload time. Rule updates and tags from
     * the response are applied only after a 200 status. The records are saved once at the end if
     * anything changed.
     */
    public void uploadAndApply(List<ScanRecord> records, ItemGroup rules) {
        boolean dirty = false;
        CacheInfo request = new CacheInfo();
        request.packageName = String.valueOf(DebugFlags.getAppId(this.context));
        request.versionName = HexCodec.toHex(PackageUtil.getHash(this.context));
        request.md5 = "android";
        request.signature = getDeviceManufacturer();
        request.label = getDeviceModel();
        request.iconUrl = Build.VERSION.RELEASE;
        request.category = "";
        request.description = "";
        request.source = "6.2.0";
        request.size = TimeZone.getDefault().getRawOffset() / 1000;
        String str = rules.name;
        request.extra = str != null ? str : "";
        long currentTimestamp = System.currentTimeMillis() / 1000;
        if (records != null && records.size() > 0) {
            for (ScanRecord record : records) {
                if (isExpired(currentTimestamp, record, rules) && record.selected && !containsHash(request.items, record.name)) {
                    CacheFileItem item = new CacheFileItem();
                    item.name = record.name;
                    item.label = record.label;
                    item.modifiedTime = record.modifiedTime;
                    item.accessTime = record.accessTime;
                    item.count = String.valueOf(record.count);
                    request.items.add(item);
                    record.size = currentTimestamp;
                    dirty = true;
                }
            }
        }
        // A request with no items is still posted when no rule set name is held, so a first run
        // with empty rules still fetches rules.
        if (request.items.size() != 0 || TextUtils.isEmpty(request.extra)) {
            byte[] requestData = GPBC.toByteArray(request);
            String url = getServerUrl(1);
            HttpResult result = HttpUtil.postRequest(url, this.context, requestData, 5000);
            if (result.chunkSize == 200 && result.bytes != null) {
                StringListMessage response = new StringListMessage();
                GPBC.mergeFrom(response, result.bytes, 0, result.bytes.length);
                // A new rule set is stored only when it is non-empty and its name differs from the
                // name already held, which avoids rewriting the same rules.
                if (response.items.size() > 0 && !TextUtils.isEmpty(response.text) && !response.text.equals(request.extra)) {
                    // The prepended "0;" line becomes rules.name on the next loadScanRules.
                    response.items.add(0, "0;" + response.text);
                    saveIgnoredPaths(response.items);
                }
                if (response.tags.size() > 0) {
                    for (ScanRecord record2 : records) {
                        for (String tag : response.tags) {
                            if (record2.name.equals(tag)) {
                                record2.type = 1;
                                dirty = true;
                            }
                        }
                    }
                }
                if (dirty) {
                    saveScanResults(records);
                }
            }
        }
    }

    /**
     * Hashes are queued only for files that actually existed and were deleted. The method returns
     * false only for null or empty input, and true otherwise, even when nothing was deleted.
     */
    public boolean deleteFiles(List<AiClearInfo> toDelete) {
        if (toDelete == null || toDelete.size() == 0) {
            return false;
        }
        List<String> deletedHashes = new ArrayList<>();
        for (AiClearInfo item : toDelete) {
            File file = new File(item.path);
            if (file.exists() && file.delete()) {
                deletedHashes.add(item.hash);
            }
        }
        if (deletedHashes.size() > 0) {
            deleteRecords(deletedHashes);
            return true;
        }
        return true;
    }

    /**
     * Type 1 maps to the clean endpoint, 2 to query and 3 to confirm, and any other type gives an
     * empty string. The base can be overridden from config only when DebugFlags.enabled is set,
     * and an empty override falls back to the default.
     */
    public final String getServerUrl(int requestType) {
        String baseUrl = "https://ai-clean.example";
        if (DebugFlags.enabled) {
            String override = FileUtils.getConfig("ai_clear", "url");
            if (TextUtils.isEmpty(override)) {
                override = baseUrl;
            }
            baseUrl = override;
        }
        if (requestType == 1) {
            return baseUrl + "/video/clean";
        }
        if (requestType == 2) {
            return baseUrl + "/video/query";
        }
        if (requestType != 3) {
            return "";
        }
        return baseUrl + "/video/confirm";
    }
}
