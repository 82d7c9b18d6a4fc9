package com.dratetor.cleandroid.sdk.i.recyclebin;

/**
 * A file moved to the recycle bin instead of being deleted.
 */
public class RecycleBinFile {
    public int id;
    public String fileAlias;
    public String fileName;
    public String filePath;
    public long fileSize;
    public int fileType;
    public String source;
    public int operateType;
    public long operateTime;
}
