package com.dratetor.cleandroid.sdk.i;

/**
 * One directory entry as the file listing returns it.
 */
public class JniFileInfo {
    public static final int TYPE_DIR = 0;
    public static final int TYPE_FILE = 1;

    public String mName;
    public int mType;
    public long mLength;
    public long mTime;

    public boolean isFile() {
        return mType == TYPE_FILE;
    }

    public boolean isDirectory() {
        return mType == TYPE_DIR;
    }
}
