/*
 * Constructing it loads CacheDirLoader data for the context. It then lists a directory's file
 * names, or its file info entries with 10000 passed to FileListReader.
 */
package unnamed;

import android.content.Context;

import com.dratetor.cleandroid.sdk.i.JniFileInfo;

import java.util.List;

public class FileScanner {

    public FileScanner(Context context) {
        CacheDirLoader.load(context);
    }

    public List<String> listFiles(String path) {
        return FileListReader.readFileNames(path);
    }

    public List<JniFileInfo> listFileInfos(String path) {
        return FileListReader.readFileList(path, 10000);
    }
}
