/*
 * SQLite helper for the recycle-bin database: a recycle_bin table of file records keyed by
 * file_alias, and a recycle_bin_whitelist table of paths. Creating the database builds both
 * tables, then calls purgeStaleFiles, which clears each storage volume's recycle directory only
 * when recycle_bin has no rows.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.List;

public class RecycleBinDbHelper extends SQLiteOpenHelper {

    public Context context;

    public RecycleBinDbHelper(Context context) {
        // Database file name and schema version 1; SQLiteOpenHelper calls onCreate only when this
        // database is first created.
        super(context, "$RecycleBin360.db", null, 1);
        this.context = context;
    }

    /**
     * Joins the fragments with no separators and runs them in one execSQL call, so each array must
     * spell out a single complete statement; the buffer capacity is their total length plus two.
     */
    public final void executeAll(String[] sqls, SQLiteDatabase db) {
        int length = 0;
        for (String sql : sqls) {
            length += sql.length();
        }
        StringBuilder builder = new StringBuilder(length += 2);
        for (String sql : sqls) {
            builder.append(sql);
        }
        db.execSQL(builder.toString());
    }


    public final void purgeStaleFiles(SQLiteDatabase db) {
        Cursor cursor = null;
        try {
            // Any row in recycle_bin stops the purge; the recycle directories are cleared only
            // when the table is empty.
            cursor = db.query("recycle_bin", new String[]{"file_alias"}, null, null, null, null, null);
            int count = 0;
            while (cursor.moveToNext()) {
                count++;
            }
            if (count > 0) {
                return;
            }
            StorageCleaner storageRemover = new StorageCleaner(context);
            List<String> storagePaths = storageRemover.getStoragePaths();
            if (storagePaths == null) {
                return;
            }
            for (String storagePath : storagePaths) {
                // Paths under the external root are removed through StorageCleaner.deleteFile,
                // others through File.delete; a recycle path that is a plain file is deleted
                // outright, and the directory itself is kept.
                boolean external = storageRemover.isInExternalRoot(storagePath);
                String recyclePath = storagePath + File.separator + RecycleBinConstants.RECYCLE_DIR_NAME;
                File recycleDir = new File(recyclePath);
                if (!recycleDir.exists()) {
                    continue;
                }
                if (recycleDir.isFile()) {
                    recycleDir.delete();
                    continue;
                }
                List<String> fileNames = FileListReader.readFileNames(recyclePath);
                if (fileNames == null) {
                    continue;
                }
                for (String fileName : fileNames) {
                    String filePath = recyclePath + File.separator + fileName;
                    File file = new File(filePath);
                    if (external) {
                        storageRemover.deleteFile(file);
                    } else {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            // ignored, the cursor is closed below
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // file_alias has a UNIQUE constraint, so no two rows can share an alias.
        String[] sqls = new String[]{
                "CREATE TABLE IF NOT EXISTS ", "recycle_bin", " (",
                "_id", " INTEGER PRIMARY KEY AUTOINCREMENT, ",
                "file_alias", " TEXT, ",
                "file_name", " TEXT, ",
                "file_path", " TEXT, ",
                "file_size", " INTEGER, ",
                "file_type", " INTEGER, ",
                "source", " TEXT, ",
                "operate_type", " INTEGER, ",
                "operate_time", " INTEGER, ",
                "flag", " INTEGER, UNIQUE(", "file_alias", "))"
        };
        String[] sqls1 = new String[]{
                "CREATE TABLE IF NOT EXISTS ", "recycle_bin_whitelist", " (",
                "_id", " INTEGER PRIMARY KEY AUTOINCREMENT, ",
                "file_path", " TEXT, ",
                "flag", " INTEGER ",
                ")"
        };
        executeAll(sqls, db);
        executeAll(sqls1, db);
        // Runs after the tables exist because the purge queries recycle_bin; on a new database
        // that table is empty, so any existing recycle directory contents are deleted.
        purgeStaleFiles(db);
    }

    /**
     * Left empty, so the schema stays as onCreate built it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
