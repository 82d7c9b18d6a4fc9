package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import com.dratetor.cleandroid.sdk.i.recyclebin.RecycleBinFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for two tables: "recycle_bin" holds moved files and "recycle_bin_whitelist" holds
 * exempt paths. One writable handle is opened in the constructor and used by every method until
 * destroy().
 */
public class RecycleBinDatabase implements RecycleBinDao {

    public RecycleBinDbHelper helper;

    public SQLiteDatabase database;

    public RecycleBinDatabase(Context context) {
        // The helper gets a DirectoryContextWrapper instead of the plain context, so the database
        // location follows that wrapper.
        helper = new RecycleBinDbHelper(new DirectoryContextWrapper(context));
        database = helper.getWritableDatabase();
    }

    @Override
    public void insert(RecycleBinFile file) throws SQLiteConstraintException {
        ContentValues values = new ContentValues(12);
        values.put("file_alias", file.fileAlias);
        values.put("file_name", file.fileName);
        values.put("file_path", file.filePath);
        values.put("file_size", file.fileSize);
        values.put("file_type", file.fileType);
        values.put("source", file.source);
        values.put("operate_type", file.operateType);
        values.put("operate_time", file.operateTime);
        try {
            database.insertOrThrow("recycle_bin", null, values);
        } catch (Exception e) {
            if (e instanceof SQLiteConstraintException) {
                throw (SQLiteConstraintException) e;
            }
        }
    }

    @Override
    public boolean addWhitelist(String filePath) {
        ContentValues values = new ContentValues(2);
        values.put("file_path", filePath);
        // New entries always get flag 0, which isInWhitelist counts as listed.
        values.put("flag", 0);
        try {
            database.insertOrThrow("recycle_bin_whitelist", null, values);
            return true;
        } catch (Exception e) {
            if (e instanceof SQLiteConstraintException) {
                throw (SQLiteConstraintException) e;
            }
            return false;
        }
    }

    @Override
    public void deleteById(int id) {
        String[] args = new String[1];
        args[0] = String.valueOf(id);
        try {
            database.delete("recycle_bin", "_id = ?", args);
        } catch (Exception e) {

        }
    }

    @Override
    public void destroy() {
        database.close();
    }

    @Override
    public boolean isInWhitelist(String filePath) {
        boolean result = false;
        Cursor cursor = null;
        try {
            String[] columns = new String[1];
            columns[0] = "flag";
            String[] args = new String[1];
            args[0] = filePath;
            cursor = database.query("recycle_bin_whitelist", columns,
                    "file_path = ?", args, null, null, null);
            int flagIndex = cursor.getColumnIndex("flag");
            if (cursor.moveToNext()) {
                int flag = cursor.getInt(flagIndex);
                if (flag == 0 || flag == 1) {
                    result = true;
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    @Override
    public List<RecycleBinFile> queryAll() {
        return queryFiles(null, null);
    }

    @Override
    public List<RecycleBinFile> getByOperateType(int operateType) {
        return queryFiles("operate_type = ?",
                new String[]{String.valueOf(operateType)});
    }

    /**
     * 查询操作时间在指定时长之前的文件列表
     *
     * @param timestamp 距今的时长（毫秒）
     * @return files
     */
    @Override
    public List<RecycleBinFile> getOlderThan(long timestamp) {
        // Turns the duration into an absolute cutoff. With now = 1,000,000 and timestamp =
        // 300,000, rows with operate_time below 700,000 are returned. A row exactly at the cutoff
        // is excluded.
        timestamp = System.currentTimeMillis() - timestamp;
        return queryFiles("operate_time < ?",
                new String[]{String.valueOf(timestamp)});
    }

    @Override
    public void deleteByAlias(String alias) {
        String[] args = new String[1];
        // String.valueOf turns a null alias into the text "null", so the argument is never null.
        args[0] = String.valueOf(alias);
        try {
            database.delete("recycle_bin",
                    "file_alias = ?", args);
        } catch (Exception e) {

        }
    }

    /**
     * Null selection and null args return every row. Rows are ordered by operate_time ascending.
     * An error returns the rows read so far, possibly none, and never null. The column names must
     * match those written by insert().
     */
    public final List<RecycleBinFile> queryFiles(String selection, String[] columnArray) {
        List<RecycleBinFile> files = new ArrayList<>();
        Cursor cursor = null;
        try {
            String[] columns = {"_id",
                    "file_alias",
                    "file_name",
                    "file_path",
                    "file_size",
                    "file_type",
                    "source",
                    "operate_type",
                    "operate_time"};
            cursor = database.query("recycle_bin", columns, selection,
                    columnArray, null, null, "operate_time ");
            int idIndex = cursor.getColumnIndex("_id");
            int fileAliasIndex = cursor.getColumnIndex("file_alias");
            int fileNameIndex = cursor.getColumnIndex("file_name");
            int filePathIndex = cursor.getColumnIndex("file_path");
            int fileSizeIndex = cursor.getColumnIndex("file_size");
            int fileTypeIndex = cursor.getColumnIndex("file_type");
            int sourceIndex = cursor.getColumnIndex("source");
            int operateTypeIndex = cursor.getColumnIndex("operate_type");
            int operateTimeIndex = cursor.getColumnIndex("operate_time");
            while (cursor.moveToNext()) {
                RecycleBinFile file = new RecycleBinFile();
                file.id = cursor.getInt(idIndex);
                file.fileAlias = cursor.getString(fileAliasIndex);
                file.fileName = cursor.getString(fileNameIndex);
                file.filePath = cursor.getString(filePathIndex);
                file.fileSize = cursor.getLong(fileSizeIndex);
                file.fileType = cursor.getInt(fileTypeIndex);
                file.source = cursor.getString(sourceIndex);
                file.operateType = cursor.getInt(operateTypeIndex);
                file.operateTime = cursor.getLong(operateTimeIndex);
                files.add(file);
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return files;
    }

}
