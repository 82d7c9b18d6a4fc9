/*
 * Per-name cache of translation entries loaded from a file in the app's files directory under a
 * FileLock; getInstance keeps only the most recently requested name cached, and getTranslations
 * looks up texts by id.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TranslateDataCache {
    public static final FileLock fileLock = new FileLock("dex_translateData.locker");
    public static Map<String, TranslateDataCache> instances = new HashMap();
    public Context context;
    public Map<Integer, TranslateEntry> entries = new HashMap();
    public String fileName;

    public TranslateDataCache(Context context, String str) {
        this.context = context;
        this.fileName = str;
        load();
    }

    public static synchronized TranslateDataCache getInstance(Context context, String str) {
        TranslateDataCache translateDataCache;
        synchronized (TranslateDataCache.class) {
            // An empty name yields null and caches nothing.
            if ("".equalsIgnoreCase(str)) {
                return null;
            }
            TranslateDataCache translateDataCache2 = instances.get(str);
            if (translateDataCache2 == null) {
                translateDataCache2 = new TranslateDataCache(context, str);
                instances.put(str, translateDataCache2);
            }
            // Only one instance stays cached: holding a and then asking for b leaves just b, so
            // asking for a again rebuilds it and reloads its file.
            if (translateDataCache2 != null && instances.size() > 1) {
                instances.clear();
                instances.put(str, translateDataCache2);
            }
            translateDataCache = translateDataCache2;
        }
        return translateDataCache;
    }

    public synchronized boolean isEmpty() {
        return this.entries.size() == 0;
    }

    public synchronized Map<Integer, String> getTranslations(Set<Integer> set) {
        HashMap hashMap;
        hashMap = new HashMap();
        // Null or empty sets give an empty map; ids that are null, 0 or not loaded are skipped, so
        // {0, 5, 7} with only 5 loaded gives {5: its text}.
        if (!(set == null || set.size() == 0)) {
            for (Integer num : set) {
                if (!(num == null || num.intValue() == 0)) {
                    TranslateEntry entry = getEntry(num);
                    if (entry != null) {
                        hashMap.put(num, entry.text);
                    }
                }
            }
        }
        return hashMap;
    }

    public final void load() {
        File filesDir = this.context.getFilesDir();
        // Nothing loads if the files directory is missing; load errors are swallowed, so the cache
        // stays partly or fully empty, and unlock runs either way.
        if (filesDir.isDirectory()) {
            File file = new File(filesDir, buildFileName(this.fileName));
            try {
                fileLock.lock(this.context, false, 60000);
                readEntries(file);
            } catch (Throwable th) {
            }
            fileLock.unlock();
        }
    }

    public final String buildFileName(String str) {
        return "" + str;
    }

    public final void readEntries(File file) {
        if (file.isFile()) {
            ProtoReader reader = null;
            try {
                reader = new ProtoReader(new FileInputStream(file));
                // Entries are keyed by id, so a later entry with the same id replaces an earlier
                // one; on a read error, those read so far are kept and the reader is closed.
                while (!reader.isFinished()) {
                    TranslateEntry entry = new TranslateEntry();
                    reader.readEntry(entry);
                    this.entries.put(entry.id, entry);
                }
            } catch (Throwable unused) {
                if (reader != null) {
                    reader.close();
                    return;
                }
                return;
            }
            reader.close();
        }
    }

    public final TranslateEntry getEntry(Integer num) {
        if (num != null) {
            return this.entries.get(num);
        }
        return null;
    }
}
