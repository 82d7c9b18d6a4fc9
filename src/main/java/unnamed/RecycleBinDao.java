/*
 * Data-access contract for recycle bin records: insert, delete by alias or id, and queries for all
 * records, by operate type, or older than a timestamp. It also manages a package whitelist and has
 * a destroy call to release the store.
 */
package unnamed;

import android.database.sqlite.SQLiteConstraintException;

import com.dratetor.cleandroid.sdk.i.recyclebin.RecycleBinFile;

import java.util.List;

/**
 * 回收站 数据访问对象
 */
public interface RecycleBinDao {

    /**
     * 插入文件信息
     */
    void insert(RecycleBinFile recycleBinFile) throws SQLiteConstraintException;

    void deleteByAlias(String fileAlias);

    void deleteById(int recycleFileId);

    List<RecycleBinFile> queryAll();

    List<RecycleBinFile> getByOperateType(int operateType);

    List<RecycleBinFile> getOlderThan(long timestamp);


    // ---------- white list ----------
    boolean isInWhitelist(String pkg);

    boolean addWhitelist(String pkg);

    void destroy();

}
