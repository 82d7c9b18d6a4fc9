/*
 * Walks a file or directory tree and adds one RealmFileObject for each file found to resList,
 * tagging each with an age bucket. Each walk returns the total bytes seen. scanPath picks the
 * walk: a plain file goes through the java.io recursion in scanFiles, and anything else goes
 * through scanJniFile, which lists directories with FileListReader. Both walks skip entries named
 * .nomedia when filling the list, but still count their bytes. resList is shared and appended to
 * across the whole recursion.
 */
package unnamed;

import com.dratetor.cleandroid.sdk.i.JniFileInfo;
import com.valtaza.mobile.entity.RealmFileObject;

import java.io.File;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

abstract public class FileSizeUtils {

    public static long scanPath(String source, ArrayList<RealmFileObject> resList, File root) {
        // A regular file takes the java.io path. Any other root goes to the JNI-backed walk with a
        // JniFileInfo built from its name, with length, time and type all set to zero.
        if(root.isFile()){
            return scanFiles(source,resList,root);
        }
        JniFileInfo jniFileInfo = new JniFileInfo();
        jniFileInfo.mLength = 0l;
        jniFileInfo.mName = root.getName();
        jniFileInfo.mTime = 0l;
        jniFileInfo.mType = 0;
        return scanJniFile(source, resList, jniFileInfo, root.getAbsolutePath());
    }

    public static long scanFiles(String source, ArrayList<RealmFileObject> resList, File root) {
        long total = 0;
        if (root.isFile()) {
            if (!root.getName().equals(".nomedia")) {
                Date lastModified = new Date(root.lastModified());
                int days = AppUtils.daysSince(lastModified.getTime());
                // Age bucket from whole days since the last change: up to 7 gives withinWeek, up
                // to 180 gives withinHalfYear, and anything beyond that gives older. For example,
                // a file changed 30 days ago is withinHalfYear.
                String type = (days <= 7 ? FileTypes.withinWeek : days <= 180 ? FileTypes.withinHalfYear : FileTypes.older);
                resList.add(new RealmFileObject(source,
                        root.getAbsolutePath(),
                        SizeFormatter.format(root.length()),
                        root.getName(),
                        root.lastModified(),
                        type,
                        root.length()));
            }
            // The length is added to the total even for .nomedia, which is only kept out of
            // resList.
            total = root.length();
        } else {
            // listFiles returns null for a path that is not a directory or that cannot be read.
            // That node then adds 0 bytes.
            File[] children = root.listFiles();
            if (children != null) {
                for (File child : children) {
                    total += scanFiles(source, resList, child);
                }
            }
        }
        return total;
    }

    public static String stripNonAlpha(String string) {
        // NFD splits accented letters into a base letter plus combining marks, and the regex then
        // drops those marks along with digits, spaces and punctuation. For example, "Café 2"
        // becomes "Cafe".
        return Normalizer.normalize(string, Normalizer.Form.NFD).replaceAll("[^a-zA-Z]", "");
    }

    public static long scanJniFile(String source, ArrayList<RealmFileObject> resList, JniFileInfo jniFileInfo, String path) {
        long total = 0l;
        if (jniFileInfo.isFile()) {
            if (!jniFileInfo.mName.equals(".nomedia")) {
                Date lastModified = new Date(jniFileInfo.mTime);
                int days = AppUtils.daysSince(lastModified.getTime());
                String type = (days <= 7 ? FileTypes.withinWeek : days <= 180 ? FileTypes.withinHalfYear : FileTypes.older);
                resList.add(new RealmFileObject(source,
                        path,
                        SizeFormatter.format(jniFileInfo.mLength),
                        jniFileInfo.mName,
                        jniFileInfo.mTime,
                        type,
                        jniFileInfo.mLength));
            }
            total = jniFileInfo.mLength;
        } else {
            long[] readSize = new long[1];
            readSize[0] = 0L;
            // Children come from FileListReader, called with the limit argument 10000 and a
            // one-element readSize array that is not read back afterwards. When
            // CollectionUtils.isNotEmpty rejects the result, the directory adds 0 bytes.
            List<JniFileInfo> list = FileListReader.readFileList(path, 10000, readSize);
            if (CollectionUtils.isNotEmpty(list)) {
                for (JniFileInfo file : list) {
                    // Each child path is rebuilt as parent + "/" + name. For example,
                    // "/sdcard/DCIM" and "a.jpg" give "/sdcard/DCIM/a.jpg".
                    total += scanJniFile(source, resList, file, String.format("%s/%s", path, file.mName));
                }
            }
        }
        return total;
    }
}
