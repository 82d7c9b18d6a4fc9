/*
 * Tracks names against a list stored in the file o_c_nlep, whose first line is a timestamp in
 * milliseconds. The starting names come from AppUtils2.getInstalledPackageNames. mergeRecords must
 * run first. It sets expired when the file is missing or its time is more than 30 days
 * (2,592,000,000 ms) old. Only when expired do collectFile gather new entries and save write them
 * back.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewFileTracker {

    public boolean expired;
    public List<String> knownFiles;
    public List<String> newFiles;
    public Context context;

    public NewFileTracker(Context context) {
        this.context = context;
    }

    /**
     * 读取文件列表
     */
    public List<String> mergeRecords(List<String> milestamp) {
        knownFiles = AppUtils2.getInstalledPackageNames(context);
        List<String> filesList = new ArrayList<>(knownFiles);
        expired = false;
        File unknownFile = new File(context.getFilesDir(), "o_c_nlep");
        if (unknownFile.exists()) {
            List<String> strings = FileStore.readLines(unknownFile.getAbsolutePath());
            if (strings != null) {
                long time = 0L;
                try {
                    // An empty list or an unparsable first line leaves time at 0, which counts as
                    // expired; the first line is removed before parsing, so only names are merged.
                    time = Long.parseLong(strings.remove(0));
                } catch (Exception e) {
                }
                if (Math.abs(System.currentTimeMillis() - time) > 2592000000L) {
                    expired = true;
                }
                filesList.addAll(strings);
            }
        } else {
            expired = true;
        }
        // When expired, the caller's list is returned as a copy, or null if it was null, and
        // newFiles starts empty for collectFile.
        if(expired){
            newFiles = new ArrayList<>();
            if (milestamp == null) {
                return null;
            }
            return new ArrayList(milestamp);
        }
        return filesList;
    }

    public void collectFile(String str, long j) {
        // Records only names that are not in knownFiles and whose size is over 1,048,576, and only
        // while expired; when not expired, newFiles stays null and is never touched.
        if (expired && !knownFiles.contains(str) && j > 1024 * 1024) {
            newFiles.add(str);
        }
    }

    public void save() {
        if (expired) {
            // The timestamp line is added only when there are entries, so an empty list is written
            // with no time line.
            if (newFiles.size() > 0) {
                newFiles.add(0, String.valueOf(System.currentTimeMillis()));
            }
            FileStore.writeLines(new File(context.getFilesDir(), "o_c_nlep").getAbsolutePath(), newFiles);
        }
    }
}
