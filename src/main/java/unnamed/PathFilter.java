/*
 * Keeps per-type lists of ApkEntry records, stored as semicolon-separated lines in the o_c_u_w
 * file under the app's files directory, and answers whether an entry's path or category is listed.
 * The constructor loads the file into itemsByType, keyed through normalizeType. reloadLists must
 * run before isListed, because it builds the name lists that isListed searches. saveItems merges
 * entries, writes the locked ones back, drops unlocked ones from memory and records the file time,
 * which getInstance compares to decide whether to rebuild the shared instance. The prefix and
 * exact-name lists are never written to the file.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.SparseArray;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class PathFilter {
    public static PathFilter instance;
    /**
     * The modification time of the file as last seen by loadFromFile or saveItems. Because it is
     * static, it follows whichever instance touched the file last.
     */
    public static long cacheTimestamp;
    public final Context context;
    /**
     * Keyed by normalized type, so types 33 and 324 share the list under key 321. Null until the
     * first entry is stored.
     */
    public SparseArray<List<ApkEntry>> itemsByType = null;
    /**
     * The prefix and exact-name lists hold strings lowercased with Locale.US. Each starts null and
     * is created by its first add.
     */
    public List<String> prefixWhitelist = null;
    public List<String> exactWhitelist = null;
    /**
     * These name lists stay null until reloadLists fills them, and isListed answers false for any
     * depth whose list is null.
     */
    public List<String> list321 = null;
    public List<String> list323 = null;
    public List<String> prefixBlacklist = null;
    public List<String> list35 = null;
    public List<String> list33 = null;
    public List<String> list322 = null;
    public List<String> list361 = null;
    public List<String> list362 = null;
    public List<String> list363 = null;
    public List<String> list364 = null;
    public List<String> list365 = null;
    public List<String> list369 = null;
    /**
     * Maps a parentPath to its flagged entry. When isListed finds a name here, it uses that
     * entry's flagged value instead of plain membership.
     */
    public HashMap<String, ApkEntry> itemsByName = null;

    public PathFilter(Context context) {
        this.context = context;
        this.loadFromFile();
    }

    public static PathFilter getInstance(Context context) {
        // Synchronized on the class, so concurrent first calls build one instance. The context
        // from the building call is the one kept.
        synchronized (PathFilter.class) {
            if (instance == null) {
                instance = new PathFilter(context);
            } else {
                // File.lastModified returns 0 for a missing file, so with no file and a zero
                // cacheTimestamp the old instance is reused. A rebuilt instance starts over,
                // without the old whitelists or name lists.
                long timestamp = (new File(context.getFilesDir(), "o_c_u_w")).lastModified();
                if (cacheTimestamp != timestamp) {
                    instance = new PathFilter(context);
                }
            }
            return instance;
        }
    }

    /**
     * Null or empty prefixes are ignored. A duplicate is appended again, and removePrefixWhitelist
     * takes out one copy per call.
     */
    public void addPrefixWhitelist(String prefix) {
        if (!TextUtils.isEmpty(prefix)) {
            if (this.prefixWhitelist == null) {
                this.prefixWhitelist = new ArrayList();
            }

            this.prefixWhitelist.add(prefix.toLowerCase(Locale.US));
        }
    }

    public void addExactName(String exactName) {
        if (!TextUtils.isEmpty(exactName)) {
            if (this.exactWhitelist == null) {
                this.exactWhitelist = new ArrayList();
            }

            this.exactWhitelist.add(exactName.toLowerCase(Locale.US));
        }
    }

    public final boolean matchesPrefixBlacklist(String path) {
        if (this.prefixBlacklist != null && path != null) {
            // The path and each stored prefix are both lowercased, so case never matters. A null
            // list or null path means no match.
            path = path.toLowerCase();

            for (String item : this.prefixBlacklist) {
                if (path.startsWith(item.toLowerCase())) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    public final boolean matchesPrefixWhitelist(String path) {
        if (this.prefixWhitelist != null && path != null) {
            // Stored prefixes are already lowercase, so only the path is lowered: prefix "dcim/"
            // matches "DCIM/Camera".
            path = path.toLowerCase();
            Iterator prefixIt = this.prefixWhitelist.iterator();

            String prefix;
            do {
                if (!prefixIt.hasNext()) {
                    return false;
                }

                prefix = (String) prefixIt.next();
            } while (!path.startsWith(prefix));

            return true;
        } else {
            return false;
        }
    }

    public final boolean isExactMatch(String path) {
        if (this.exactWhitelist != null && path != null) {
            path = path.toLowerCase();
            // Compares whole strings: "Foo" matches a stored "foo", but "foo/bar" does not.
            return this.exactWhitelist.contains(path);
        } else {
            return false;
        }
    }

    public void removePrefixWhitelist(String prefix) {
        if (!TextUtils.isEmpty(prefix) && this.prefixWhitelist != null) {
            this.prefixWhitelist.remove(prefix.toLowerCase(Locale.US));
        }

    }

    public void removeExactName(String exactName) {
        if (!TextUtils.isEmpty(exactName) && this.exactWhitelist != null) {
            this.exactWhitelist.remove(exactName.toLowerCase(Locale.US));
        }

    }

    public final int parseIntSafe(String value) {
        // Returns -1 for null, non-numeric or out-of-range text: "1" gives 1 and "x" gives -1.
        // putItem then ignores entries whose type parsed to -1.
        int retval = -1;

        try {
            retval = Integer.valueOf(value);
        } catch (Exception ignored) {
            ;
        }

        return retval;
    }

    public synchronized List<ApkEntry> getItemsForType(int type) {
        List<ApkEntry> items = null;
        // Type 32 gathers the entries of eleven types, each through getCachedItems. Key 321
        // therefore adds its 33 and 324 entries after the type-321 filtering.
        if (32 == type) {
            items = new ArrayList();
            this.addCachedItems(items, 32);
            this.addCachedItems(items, 321);
            this.addCachedItems(items, 323);
            this.addCachedItems(items, 322);
            this.addCachedItems(items, 36);
            this.addCachedItems(items, 361);
            this.addCachedItems(items, 362);
            this.addCachedItems(items, 363);
            this.addCachedItems(items, 364);
            this.addCachedItems(items, 365);
            this.addCachedItems(items, 369);
        } else {
            // For types other than 321 and 33, this is the list held in itemsByType, not a copy.
            items = this.getCachedItems(type);
        }

        if (items != null && items.size() > 0) {
            this.filterVisibleItems(items);
        }

        // Never returns null: a type with nothing stored gives an empty list.
        if (items == null) {
            items = new ArrayList(0);
        }

        return items;
    }

    /**
     * Returns a new list of parentPath values in the order given by getItemsForType, keeping
     * duplicates.
     */
    public final List<String> getNamesForType(int type) {
        List<ApkEntry> items = this.getItemsForType(type);
        List<String> retval = null;
        List<String> names = null;
        if (items != null) {
            names = new ArrayList();
            Iterator entryIt = items.iterator();

            while (entryIt.hasNext()) {
                ApkEntry apkEntry = (ApkEntry) entryIt.next();
                names.add(apkEntry.parentPath);
                // Only for type 321 or 33 are flagged entries also recorded in itemsByName, so
                // that isListed can defer to their flag.
                boolean isHierarchicalList = 321 == type || 33 == type;
                if (isHierarchicalList && apkEntry.flagged && this.itemsByName != null) {
                    this.itemsByName.put(apkEntry.parentPath, apkEntry);
                }
            }
        }

        if (names != null) {
            retval = new ArrayList(names);
        }

        return retval;
    }

    public final List<ApkEntry> getCachedItems(int type) {
        List<ApkEntry> items = null;
        if (this.itemsByType != null) {
            // The lookup uses the normalized key, so types 33, 324 and 321 read the same stored
            // list before the filtering below.
            items = this.itemsByType.get(this.normalizeType(type));
        }

        if (items != null && (321 == type || 33 == type)) {
            // The list is copied first, so the filtering never changes itemsByType. The loop runs
            // backwards so that removing by index does not skip the next entry.
            items = new ArrayList(items);

            for (int i = items.size() - 1; i >= 0; --i) {
                boolean visible = false;
                ApkEntry apkEntry = (ApkEntry) items.get(i);
                boolean flagged = apkEntry.flagged;
                // An entry is visible when its tags are null or empty, or when any tag passes
                // ApkInfoUtils.isTagVisible. Tags a and b with only b accepted count as visible.
                if (apkEntry.tags != null) {
                    Iterator it = apkEntry.tags.iterator();

                    while (it.hasNext()) {
                        String tag = (String) it.next();
                        visible = ApkInfoUtils.isTagVisible(this.context, tag);
                        if (visible) {
                            break;
                        }
                    }

                    if (apkEntry.tags.size() == 0) {
                        visible = true;
                    }
                } else {
                    visible = true;
                }

                // Type 321 keeps unflagged visible entries; type 33 keeps invisible entries whose
                // depth is not 324.
                if (321 == type) {
                    if (flagged || !visible) {
                        items.remove(i);
                    }
                } else if (33 == type && (visible || apkEntry.depth == 324)) {
                    items.remove(i);
                }
            }
        }

        return items;
    }

    public List<String> getPrefixWhitelist() {
        return this.prefixWhitelist;
    }

    /**
     * Removes entries in place and returns the same list. It drops only depth-324 entries whose
     * non-empty first tag is not visible; entries without tags stay.
     */
    public final List<ApkEntry> filterVisibleItems(List<ApkEntry> items) {
        Iterator it = items.iterator();

        while (it.hasNext()) {
            ApkEntry apkEntry = (ApkEntry) it.next();
            if (apkEntry.depth == 324 && apkEntry.tags != null && apkEntry.tags.size() > 0 && !TextUtils.isEmpty(apkEntry.tags.get(0)) && !ApkInfoUtils.isTagVisible(this.context, apkEntry.tags.get(0))) {
                it.remove();
            }
        }

        return items;
    }

    /**
     * Each line reads type;tags;parentPath;pathPart;locked, optionally followed by mimeType and
     * flagged, with tags separated by +. For example "33;a+b;p;q;1" gives depth 33, tags a and b,
     * locked true, stored under key 321.
     */
    public final synchronized void loadFromFile() {
        File wlFile = new File(this.context.getFilesDir(), "o_c_u_w");
        List items = FileStore.readLines(wlFile.getAbsolutePath());
        // The time is recorded even when the file is missing or unreadable, so getInstance keeps
        // this instance until the file changes.
        cacheTimestamp = wlFile.lastModified();
        if (items != null) {
            Iterator lineIt = items.iterator();
            while (lineIt.hasNext()) {
                String itemStr = (String) lineIt.next();
                if (!TextUtils.isEmpty(itemStr)) {
                    // String.split drops trailing empty fields but keeps inner ones, so a saved
                    // "36;;;;1" still has five parts. Lines with fewer than five parts are
                    // skipped.
                    String[] parts = itemStr.split(";");
                    if (parts != null && parts.length >= 5) {
                        ArrayList<String> tagList = null;
                        String tags = parts[1];
                        // An empty tag field becomes an empty list rather than null, and
                        // getCachedItems counts an empty list as visible.
                        if (!TextUtils.isEmpty(tags)) {
                            String[] splitTags = tags.split("\\+");
                            if (splitTags != null && splitTags.length > 0) {
                                tagList = new ArrayList(splitTags.length);

                                for (String splitTag : splitTags) {
                                    tagList.add(splitTag);
                                }
                            }
                        } else {
                            tagList = new ArrayList();
                        }

                        ApkEntry apkEntry = new ApkEntry();
                        apkEntry.tags = tagList;
                        apkEntry.parentPath = parts[2];
                        apkEntry.pathPart = parts[3];
                        apkEntry.locked = this.parseIntSafe(parts[4]) == 1;
                        int type = this.parseIntSafe(parts[0]);
                        apkEntry.depth = type;
                        if (parts.length >= 6) {
                            apkEntry.mimeType = parts[5];
                        }

                        if (parts.length >= 7) {
                            apkEntry.flagged = this.parseIntSafe(parts[6]) == 1;
                        }

                        // A first tag equal to the marker string sets flagged and is removed, so
                        // it never reaches the visibility checks.
                        if (apkEntry.tags != null && apkEntry.tags.size() > 0 && "~!other@#".equals(apkEntry.tags.get(0))) {
                            apkEntry.flagged = true;
                            apkEntry.tags.remove(0);
                        }

                        if (TextUtils.isEmpty(apkEntry.mimeType) && apkEntry.tags != null && apkEntry.tags.size() > 0) {
                            apkEntry.mimeType = apkEntry.label;
                        }

                        // putItem merges by parentPath, so a later line with the same path and
                        // type key updates or replaces an earlier one.
                        this.putItem(type, apkEntry);
                    }
                }
            }
        }
    }

    /**
     * Chooses the name list by depth and checks membership. Depths 34 and 35 search by category
     * instead of parentPath, depth 324 uses list321, and any other depth, 32 and 36 included,
     * returns false.
     */
    public synchronized boolean isListed(ApkEntry apkEntry) {
        String searchString = apkEntry.parentPath;
        List searchList = null;
        switch (apkEntry.depth) {
            case 33:
                searchList = this.list33;
                break;
            case 34:
                searchList = this.prefixBlacklist;
                searchString = apkEntry.category;
                break;
            case 35:
                searchList = this.list35;
                searchString = apkEntry.category;
                break;
            case 322:
                searchList = this.list322;
                break;
            case 323:
                searchList = this.list323;
                break;
            case 324:
            case 321:
                searchList = this.list321;
                break;
            case 361:
                searchList = this.list361;
                break;
            case 362:
                searchList = this.list362;
                break;
            case 363:
                searchList = this.list363;
                break;
            case 364:
                searchList = this.list364;
                break;
            case 365:
                searchList = this.list365;
                break;
            case 369:
                searchList = this.list369;
        }

        if (searchList == null) {
            return false;
        } else {
            if (TextUtils.isEmpty(searchString)) {
                // An empty search string is looked up as File.separator.
                searchString = File.separator;
            }

            boolean flag = searchList.contains(searchString);
            // When the name is listed and itemsByName holds a flagged entry for it, that entry's
            // own flagged value decides.
            if (flag && this.itemsByName != null && this.itemsByName.containsKey(searchString)) {
                flag = apkEntry.flagged;
            }

            return flag;
        }
    }

    public synchronized void saveItems(List<ApkEntry> items) {
        if (items != null) {
            // Entries are merged into itemsByType first, iterating over a copy so the loop does
            // not depend on the caller's list.
            for (ApkEntry apkEntry : new ArrayList<>(items)) {
                this.putItem(apkEntry.depth, apkEntry);
            }

            PackageManager pm = this.context.getPackageManager();
            ArrayList<String> outputList = new ArrayList();
            ArrayList<String> clearCachePathsList = null;
            int size = this.itemsByType == null ? 0 : this.itemsByType.size();

            // Only locked entries are serialized. The type written is the SparseArray key, not the
            // entry depth, so a depth-33 entry is written as 321 and reads back with depth 321.
            for (int i = 0; i < size; ++i) {
                int type = this.itemsByType.keyAt(i);
                List<ApkEntry> entryList = this.itemsByType.valueAt(i);
                if (entryList != null) {
                    for (int j = 0; j < entryList.size(); ++j) {
                        ApkEntry apkEntry = entryList.get(j);
                        if (apkEntry.locked) {
                            StringBuilder sb;
                            switch (apkEntry.depth) {
                                case 32:
                                case 33:
                                case 321:
                                case 323:
                                case 324:
                                    // Tags are joined with +: tags a and b build "+a+b", and the
                                    // leading + is stripped to give "a+b". An entry with no tags
                                    // gets an empty field.
                                    String joinedTags = "";
                                    if (apkEntry.tags != null) {
                                        for (String tag : apkEntry.tags) {
                                            joinedTags = joinedTags + "+" + tag;
                                        }

                                        if (joinedTags.startsWith("+")) {
                                            joinedTags = joinedTags.substring(1);
                                        }
                                    }

                                    String mimeAppLabel = "";
                                    // For depths 321, 324 and 32, the label is resolved through
                                    // PackageUtils2.getAppLabel. An empty result, or one equal to
                                    // the label itself, falls back to mimeType.
                                    if (apkEntry.depth == 321 || apkEntry.depth == 324 || apkEntry.depth == 32) {
                                        mimeAppLabel = PackageUtils2.getAppLabel(apkEntry.label, pm);
                                    }

                                    if (TextUtils.isEmpty(mimeAppLabel)) {
                                        mimeAppLabel = apkEntry.mimeType;
                                    } else {
                                        if (mimeAppLabel.equals(apkEntry.label)) {
                                            mimeAppLabel = apkEntry.mimeType;
                                        }

                                        ApkEntry clonedEntry;
                                        try {
                                            // If cloning fails, continue skips the rest of this
                                            // entry, so it is not written to the file.
                                            clonedEntry = apkEntry.clone();
                                        } catch (CloneNotSupportedException e) {
                                            continue;
                                        }

                                        entryList.set(j, clonedEntry);
                                    }

                                    // A null value becomes an empty field, so the text null is
                                    // never written.
                                    if (mimeAppLabel == null) {
                                        mimeAppLabel = "";
                                    }

                                    // entries of depth 324 are stored under their own type
                                    int outputType = apkEntry.depth == 324 ? apkEntry.depth : type;
                                    // Writes seven fields, the full set that loadFromFile reads
                                    // back, including mimeType and flagged.
                                    sb = new StringBuilder().append(outputType).append(";").append(joinedTags)
                                            .append(";").append(apkEntry.parentPath).append(";").append(apkEntry.pathPart)
                                            .append(";").append(apkEntry.locked ? 1 : 0).append(";").append(mimeAppLabel)
                                            .append(";").append(apkEntry.flagged ? 1 : 0);
                                    outputList.add(sb.toString());
                                    if (apkEntry.parentPath != null && apkEntry.label != null) {
                                        String lowerPath = apkEntry.parentPath.toLowerCase(Locale.US);
                                        // Paths under the label's cache directory are also
                                        // collected, cut at AppCacheCleaner.BATCH_LIMIT, and
                                        // appended to AppCacheCleaner's list once the file is
                                        // written.
                                        if (lowerPath.startsWith("android/data/" + apkEntry.label + "/cache")) {
                                            if (clearCachePathsList == null) {
                                                clearCachePathsList = new ArrayList(2);
                                            }

                                            clearCachePathsList.add(lowerPath.substring(AppCacheCleaner.BATCH_LIMIT));
                                        }
                                    }
                                    break;
                                case 34:
                                case 35:
                                    // A locked depth-34 entry with path p is written as
                                    // "34;;p;;1", leaving the tags and pathPart fields empty.
                                    sb = new StringBuilder().append(type).append(";;").append(apkEntry.parentPath)
                                            .append(";;").append(apkEntry.locked ? 1 : 0);
                                    outputList.add(sb.toString());
                                    break;
                                case 36:
                                case 322:
                                case 361:
                                case 363:
                                case 365:
                                case 369:
                                    // An empty path is written as type;;;;flag, which still splits
                                    // into five fields when loaded.
                                    if (TextUtils.isEmpty(apkEntry.parentPath)) {
                                        sb = new StringBuilder().append(type).append(";;;;");
                                    } else {
                                        sb = new StringBuilder().append(type).append(";;").append(apkEntry.parentPath).append(";;");
                                    }

                                    outputList.add(sb.append(apkEntry.locked ? 1 : 0).toString());
                                    break;
                                case 362:
                                // These depths keep pathPart: a locked depth-362 entry with path p
                                // and part q becomes "362;;p;q;1".
                                case 364:
                                    sb = new StringBuilder().append(type).append(";;").append(apkEntry.parentPath)
                                            .append(";").append(apkEntry.pathPart).append(";");
                                    if (apkEntry.locked) {
                                        sb.append(1);
                                    } else {
                                        sb.append(0);
                                    }

                                    outputList.add(sb.toString());
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }

            // Compaction runs after serialization and drops unlocked entries, so memory matches
            // what was written.
            this.compactItems();
            File file = new File(this.context.getFilesDir(), "o_c_u_w");
            FileStore.writeLines(file.getAbsolutePath(), outputList);
            // Recording the new time stops getInstance from rebuilding this instance because of
            // its own write.
            cacheTimestamp = (new File(this.context.getFilesDir(), "o_c_u_w")).lastModified();
            if (clearCachePathsList != null) {
                AppCacheCleaner.appendCacheList(this.context, clearCachePathsList);
            }
        }
    }

    /**
     * Rebuilds itemsByType with each list cut down to its locked entries. Keys whose lists end up
     * empty are kept.
     */
    public final void compactItems() {
        if (this.itemsByType != null) {
            SparseArray<List<ApkEntry>> newItemsByType = new SparseArray(this.itemsByType.size());
            int size = this.itemsByType.size();

            int i;
            for (i = 0; i < size; ++i) {
                newItemsByType.append(this.itemsByType.keyAt(i), this.itemsByType.valueAt(i));
            }

            size = newItemsByType.size();

            for (i = 0; i < size; ++i) {
                List<ApkEntry> apkEntryList = newItemsByType.valueAt(i);
                if (apkEntryList != null) {
                    List<ApkEntry> newApkEntries = new ArrayList(apkEntryList.size());
                    Iterator entryIt = apkEntryList.iterator();

                    while (entryIt.hasNext()) {
                        ApkEntry apkEntry = (ApkEntry) entryIt.next();
                        if (apkEntry.locked) {
                            newApkEntries.add(apkEntry);
                        }
                    }

                    // put on an existing key replaces the value without shifting indexes, so the
                    // index loop stays valid.
                    newItemsByType.put(newItemsByType.keyAt(i), newApkEntries);
                }
            }

            this.itemsByType = newItemsByType;
        }

    }

    /**
     * With children, each child's locked and enabled state is refreshed, and the parent is enabled
     * only when every child is: 2 of 3 enabled children leave it disabled. In that case the
     * parent's own locked value is left alone.
     */
    public static void refreshItemState(ApkEntry apkEntry, PathFilter pathFilter) {
        if (apkEntry.children != null && apkEntry.children.size() > 0) {
            List<ApkEntry> children = new ArrayList(apkEntry.children);
            int childCount = 0;

            for (ApkEntry child : children) {
                child.locked = pathFilter.isListed(child);
                child.updateEnabled();
                if (child.enabled) {
                    ++childCount;
                }
            }

            apkEntry.enabled = childCount == children.size();
        } else {
            apkEntry.locked = pathFilter.isListed(apkEntry);
            apkEntry.updateEnabled();
            // A depth-33 leaf with createTime 0 is enabled, whatever updateEnabled decided.
            if (33 == apkEntry.depth && apkEntry.createTime == 0L) {
                apkEntry.enabled = true;
            }
        }

    }

    public final void addCachedItems(List<ApkEntry> items, int type) {
        List<ApkEntry> cachedItems = this.getCachedItems(type);
        if (cachedItems != null) {
            items.addAll(cachedItems);
        }

    }

    /**
     * Merges by parentPath within the normalized type. A locked entry only sets locked on an
     * existing match, an unlocked one replaces the match, and an entry with no match is appended.
     * Storing unlocked p over locked p leaves unlocked p, which compactItems later drops.
     */
    public final void putItem(int type, ApkEntry apkEntry) {
        if (type == -1) {
            return;
        }

        if (this.itemsByType == null) {
            this.itemsByType = new SparseArray();
        }

        List<ApkEntry> apkEntriesList = this.itemsByType.get(this.normalizeType(type));
        List<ApkEntry> newEntries = null;
        if (apkEntriesList == null) {
            newEntries = new ArrayList(8);
        } else {
            newEntries = new ArrayList(apkEntriesList);
        }

        boolean found = false;
        Iterator entryIt = newEntries.iterator();

        while (entryIt.hasNext()) {
            ApkEntry childapkEntry = (ApkEntry) entryIt.next();
            if (childapkEntry.parentPath != null && childapkEntry.parentPath.equals(apkEntry.parentPath)) {
                if (apkEntry.locked) {
                    found = true;
                    childapkEntry.locked = apkEntry.locked;
                } else {
                    entryIt.remove();
                }
                break;
            }
        }

        if (!found) {
            newEntries.add(apkEntry);
        }

        this.itemsByType.put(this.normalizeType(type), newEntries);
    }

    public synchronized void reloadLists() {
        // itemsByName is replaced first so that getNamesForType can fill it while the lists are
        // built.
        this.itemsByName = new HashMap();
        // list321 starts from the aggregate type 32, not from type 321 alone.
        this.list321 = this.getNamesForType(32);
        this.list323 = this.getNamesForType(323);
        this.prefixBlacklist = this.getNamesForType(34);
        this.list35 = this.getNamesForType(35);
        this.list33 = this.getNamesForType(33);
        if (this.list321 != null) {
            if (this.list33 != null) {
                // After this step, list33 and list321 refer to the same combined list, so isListed
                // searches the same names for depths 33, 321 and 324.
                this.list321.addAll(this.list33);
            }

            this.list33 = this.list321;
        } else {
            this.list321 = this.list33;
        }

        this.list322 = this.getNamesForType(322);
        this.list361 = this.getNamesForType(361);
        this.list362 = this.getNamesForType(362);
        this.list363 = this.getNamesForType(363);
        this.list364 = this.getNamesForType(364);
        this.list365 = this.getNamesForType(365);
        this.list369 = this.getNamesForType(369);
        ApkInfoUtils.refresh(this.context);
    }

    /**
     * Types 33 and 324 are stored under 321; every other value is returned unchanged.
     */
    public final int normalizeType(int type) {
        if (33 == type || 324 == type) {
            type = 321;
        }

        return type;
    }
}
