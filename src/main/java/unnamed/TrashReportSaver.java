/*
 * Collects, from a trash category's nested sub-items, a map from each path to its recorded source,
 * and writes it as pipe-separated lines to a file in the app's private files directory.
 * saveCategorySources walks the "subList" bundle entry of each item and passes any non-empty
 * result to writeMapToFile, which formats and writes the lines.
 */
package unnamed;

import android.content.Context;

import com.dratetor.cleandroid.sdk.i.trashclear.TrashCategory;
import com.dratetor.cleandroid.sdk.i.trashclear.TrashInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TrashReportSaver {

    public static void saveCategorySources(final Context context, TrashCategory targetCategory) {
        System.currentTimeMillis();
        // An empty or missing item list writes nothing.
        if (targetCategory.trashInfoList == null || targetCategory.trashInfoList.size() == 0) {
            return;
        }
        final HashMap<String, String> map = new HashMap<>();
        ArrayList<TrashInfo> subList;
        ArrayList<TrashInfo> trashInfoList = targetCategory.trashInfoList;
        if (trashInfoList == null || trashInfoList.size() == 0) {
            return;
        }
        for (TrashInfo trashInfo : trashInfoList) {
            // Items whose bundle has no subList contribute nothing.
            subList = trashInfo.bundle.getParcelableArrayList("subList");
            if (subList != null && subList.size() > 0) {
                for (TrashInfo subTrashInfo : subList) {
                    // Only sub-items with data type 2 count. A path already mapped keeps its first
                    // value, since stored values are never null and get returns null only for
                    // unseen paths.
                    if (subTrashInfo.dataType == 2 && map.get(subTrashInfo.path) == null) {
                        String desc = subTrashInfo.bundle.getString("src");
                        // A missing source becomes an empty string, so every value written is
                        // non-null.
                        if (desc == null) {
                            desc = "";
                        }
                        // The source is only kept when a path description is present
                        if (subTrashInfo.bundle.getString("comeFormPathDesc") == null) {
                            desc = "";
                        }
                        map.put(subTrashInfo.path, desc);
                    }
                }
            }
        }

        // When nothing matched, no write happens and any existing file is left as it was.
        if (!map.isEmpty()) {
            writeMapToFile(context, map);
        }
    }

    /**
     * Each map entry becomes one line, and the lines go to the o_c_v_c file through
     * TextFileWriter.
     */
    public static void writeMapToFile(Context context, HashMap<String, String> resultMap) {
        List<String> tmp = new ArrayList<>();

        for (Map.Entry<String, String> entry : resultMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            // Each line has the form path|source, for example "/a/b|" when the source was blanked.
            // Line order follows HashMap iteration and is unspecified.
            tmp.add(key + "|" + value);
        }
        if (tmp.size() > 0) {
            TextFileWriter.writeLines(context.getFilesDir().getAbsolutePath() + File.separator
                    + "o_c_v_c", tmp);
        }
    }
}
