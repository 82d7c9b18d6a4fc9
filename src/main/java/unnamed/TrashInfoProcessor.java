/*
 * Prepares a scanned trash list for display. filterTrash sends items with clearType 2 or dataType
 * 2 or 6 straight to trashList and runs the rest through duplicate, version and recency checks in
 * tempList before merging them. Those checks rewrite dataType and clearType on the caller's own
 * items. The merged list is sorted with TrashComparator, regrouped so entries sharing a package
 * sit together, and each item is passed to TrashClearUtils.setTrashInfoSelected; filterTrash never
 * clears trashList, so repeated calls on one instance accumulate items.
 */
package unnamed;

import android.text.TextUtils;

import com.dratetor.cleandroid.sdk.i.trashclear.TrashClearUtils;
import com.dratetor.cleandroid.sdk.i.trashclear.TrashInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TrashInfoProcessor {

    /**
     * The same list object is returned by every filterTrash call, so later calls change what
     * callers already hold.
     */
    public final ArrayList<TrashInfo> trashList = new ArrayList<>();
    /**
     * Scratch list shared by filterTrash and groupByPackage; each empties it after use.
     */
    public final ArrayList<TrashInfo> tempList = new ArrayList<>();
    public final Comparator<TrashInfo> sortComparator = new TrashComparator(this);

    public ArrayList<TrashInfo> filterTrash(List<TrashInfo> list) {
        for (TrashInfo trashInfo : list) {
            if (trashInfo.clearType == 2 || 2 == trashInfo.dataType || 6 == trashInfo.dataType) {
                trashList.add(trashInfo);
            } else {
                // Items with dataType 3 or 4 get clearType 2 here but still go through the checks
                // below.
                if (trashInfo.dataType == 4 || trashInfo.dataType == 3) {
                    trashInfo.clearType = 2;
                }

                tempList.add(trashInfo);
            }
        }

        // Order matters because later passes can overwrite earlier marks: a duplicate set to
        // dataType 1 can become dataType 3 when markSamePackages finds a higher version code for
        // the same package.
        markDuplicates(tempList);
        markSamePackages(tempList);
        updateTrashTypes(tempList);
        trashList.addAll(tempList);
        tempList.clear();
        sortTrash();
        for (TrashInfo trashInfo : trashList) {
            TrashClearUtils.setTrashInfoSelected(trashInfo);
        }
        return trashList;
    }

    public final void sortTrash() {
        try {
            // Any exception from sorting is caught and ignored, and grouping still runs on the
            // current order.
            Collections.sort(trashList, sortComparator);
        } catch (Exception e) {
        }

        groupByPackage();
    }

    public final void updateTrashTypes(List<TrashInfo> trashList) {
        int length = trashList.size();
        if (length == 0) {
            return;
        }

        for (int i = 0; i < length; i++) {
            TrashInfo trashInfo = trashList.get(i);
            // Only dataType 5 and 7 are examined; every other item is left as it is.
            if (trashInfo.dataType != 5) {
                if (trashInfo.dataType != 7) {
                    continue;
                }
            }

            // A missing path, or a file that is absent or not modified within the last day, gets
            // clearType 2; a file modified within the last day is retyped to dataType 8 instead.
            if (TextUtils.isEmpty(trashInfo.path) || !isRecentFile(trashInfo.path)) {
                trashInfo.clearType = 2;
            } else {
                trashInfo.dataType = 8;
            }
        }

    }

    public final void markDuplicates(List<TrashInfo> trashList) {
        int length = trashList.size();
        if (length == 0) {
            return;
        }

        for (int i = 0; i < length; i++) {
            // j starts at i and i == j is skipped, so each pair is compared once and only the
            // later item is marked; with three equal items, items 1 and 2 become dataType 1 while
            // item 0 keeps its type.
            for (int j = i; j < length; j++) {
                if (i != j && isSameVersion(trashList.get(i), trashList.get(j))) {
                    trashList.get(j).dataType = 1;
                    trashList.get(j).clearType = 2;
                }
            }
        }

    }

    public final void markSamePackages(List<TrashInfo> trashList) {
        int length = trashList.size();
        if (length == 0) {
            return;
        }

        for (int i = 0; i < length; i++) {
            for (int j = i; j < length; j++) {
                if (i != j) {
                    // Each pair is passed once with the earlier item first; only the changes
                    // resolveVersionConflict makes to the items matter, not its return value.
                    resolveVersionConflict(trashList.get(i), trashList.get(j));
                }
            }
        }

    }

    public final boolean isSamePackage(TrashInfo item1, TrashInfo item2) {
        // Empty or null package names never match, even when both are empty.
        return !TextUtils.isEmpty(item1.packageName) && !TextUtils.isEmpty(item2.packageName) ? item1.packageName.equals(item2.packageName) : false;
    }

    public final boolean resolveVersionConflict(TrashInfo item1, TrashInfo item2) {
        // Only items sharing a non-empty package name are compared; a bundle without
        // apkVersionCode reads as 0.
        if (TextUtils.isEmpty(item1.packageName) || TextUtils.isEmpty(item2.packageName) || !item1.packageName.equals(item2.packageName)) {
            return false;
        }

        String apkVersionName = item1.bundle.getString("apkVersionName");
        int apkVersionCode = item1.bundle.getInt("apkVersionCode");
        String version2apkVersionName = item2.bundle.getString("apkVersionName");
        int version2apkVersionCode = item2.bundle.getInt("apkVersionCode");
        TrashInfo weaker;

        // The lower apkVersionCode marks its item as weaker; on a tie with two different non-null
        // names the dotted parts are compared left to right, e.g. "2.9" against "2.10" compares 9
        // with 10 and marks item1, while a higher part in item1 stops the loop with nothing
        // marked.
        if (apkVersionCode >= version2apkVersionCode) {
            if (apkVersionCode > version2apkVersionCode) {
                weaker = item2;
            } else if (apkVersionCode == version2apkVersionCode && apkVersionName != null && version2apkVersionName != null && !apkVersionName.equals(version2apkVersionName)) {
                weaker = null;
                try {
                    String[] version = apkVersionName.split("\\.");
                    String[] version2 = version2apkVersionName.split("\\.");
                    if (version != null && version2 != null) {
                        int count = version.length;
                        int version2Length = version2.length;
                        // Only the parts both names share are compared, so "1.2" against "1.2.1"
                        // ends with no weaker item.
                        if (count > version2Length) {
                            count = version2Length;
                        }

                        for (int i = 0; i < count; i++) {
                            // A non-numeric part such as "1a" makes Integer.valueOf throw; the
                            // catch ignores it and weaker stays null.
                            int apkPart = Integer.valueOf(version[i]);
                            int version2apkPart = Integer.valueOf(version2[i]);
                            if (apkPart > version2apkPart) {
                                break;
                            }

                            if (apkPart < version2apkPart) {
                                weaker = item1;
                                break;
                            }
                        }
                    }

                } catch (Exception e) {

                }
            } else {
                weaker = null;
            }
        } else {
            weaker = item1;
        }

        // An item already at dataType 4 is left unchanged; otherwise the weaker item gets dataType
        // 3 and clearType 2.
        if (weaker != null && weaker.dataType != 4) {
            weaker.dataType = 3;
            weaker.clearType = 2;
        }

        return false;
    }

    public final boolean isRecentFile(String path) {
        File file = new File(path);
        // A file that does not exist is not recent; otherwise the gap to the current time, in
        // either direction, must be at most 86,400,000 ms, one day.
        return !file.exists() ? false : Math.abs(System.currentTimeMillis() - file.lastModified()) <= 86400000L;
    }

    public final void groupByPackage() {
        int length = trashList.size();
        if (length == 0) {
            return;
        }

        tempList.clear();
        // Each item is inserted right after the last tempList entry with the same package, or
        // appended when none matches; e.g. packages A, B, A become A, A, B, keeping sort order
        // within each group.
        for (int i = 0; i < length; i++) {
            TrashInfo item = trashList.get(i);
            boolean grouped = false;
            int tempLen = tempList.size();

            for (int j = tempLen - 1; j >= 0; j--) {
                if (isSamePackage(item, tempList.get(j))) {
                    tempList.add(j + 1, item);
                    grouped = true;
                    break;
                }
            }

            if (!grouped) {
                tempList.add(item);
            }
        }

        // The grouped order replaces trashList's contents in place, keeping the same list object.
        trashList.clear();
        trashList.addAll(tempList);
        tempList.clear();
    }

    public final boolean isSameVersion(TrashInfo item1, TrashInfo item2) {
        boolean same = false;
        if (TextUtils.isEmpty(item1.packageName) || TextUtils.isEmpty(item2.packageName)) {
            return same;
        }

        String apkVersionName = item1.bundle.getString("apkVersionName");
        int apkVersionCode = item1.bundle.getInt("apkVersionCode");
        String apkVersionName2 = item2.bundle.getString("apkVersionName");
        int apkVersionCode2 = item2.bundle.getInt("apkVersionCode");
        // Matching package and version code count only with a non-null, equal apkVersionName, so
        // two items without that name are never the same.
        if (item1.packageName.equals(item2.packageName) && apkVersionCode == apkVersionCode2 && apkVersionName != null && apkVersionName.equals(apkVersionName2)) {
            same = true;
        }

        return same;
    }
}
