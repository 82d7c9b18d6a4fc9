package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;

/**
 * Keeps databases in the recycle bin folder of the primary storage, next to the recycled files,
 * and falls back to the app's own database folder when the storage cannot be written.
 */
public class DirectoryContextWrapper extends ContextWrapper {

    public DirectoryContextWrapper(Context base) {
        super(base);
    }

    @Override
    public File getDatabasePath(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), RecycleBinConstants.RECYCLE_DIR_NAME);
        if ((dir.isDirectory() || dir.mkdirs()) && dir.canWrite()) {
            return new File(dir, name);
        }
        return super.getDatabasePath(name);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openDatabase(getDatabasePath(name).getPath(), factory,
                SQLiteDatabase.CREATE_IF_NECESSARY, errorHandler);
    }
}
