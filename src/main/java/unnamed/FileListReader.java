/*
 * Reads directory listings into JniFileInfo records or plain names, either from a byte buffer
 * produced by native code or directly through java.io. The native buffer is parsed with
 * DataInputStream as a long total, a long value copied to noCacheSize, and an int record count.
 * Each record then holds a UTF name, an int type, a long length and a long time. readFileList
 * keeps every part of a record, while readFileNames keeps only the names. Optional one-element
 * arrays carry the header values back to the caller.
 */
package unnamed;

import android.os.SystemClock;

import com.dratetor.cleandroid.sdk.i.JniFileInfo;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class FileListReader {
    
    public static List<JniFileInfo> readFileList(String path, int limit) {
        return readFileList(path, limit, null);
    }

    public static List<JniFileInfo> readFileList(String path, int limit, long[] fileCount) {
        return readFileList(path, limit, fileCount, null);
    }

    /**
     * fileCount is zeroed first, so it reads 0 whenever the method returns before the buffer
     * header is read.
     */
    public static List<JniFileInfo> readFileList(String path, int limit, long[] fileCount, long[] noCacheSize) {
        List<JniFileInfo> fileInfoList = null;
        if (fileCount != null) {
            fileCount[0] = 0;
        }

        DataInputStream dis = null;

        try {
            if (!NativeFuncs.isNativeLoaded()) {
                return null;
            }

            byte[] data = NativeFuncs.nativeTransform(path, limit);
            if (data == null) {
                return null;
            }
            fileInfoList = new ArrayList<JniFileInfo>();

            dis = new DataInputStream(new ByteArrayInputStream(data));
            // count is reused: it first holds the header total passed back through fileCount, then
            // the int number of records actually present in the buffer.
            long count = dis.readLong();
            if (fileCount != null) {
                fileCount[0] = count;
            }
            long noCache = dis.readLong();
            if (noCacheSize != null) {
                noCacheSize[0] = noCache;
            }
            count = dis.readInt();
            for (int i = 0; i < count; i++) {
                JniFileInfo info = new JniFileInfo();
                info.mName = dis.readUTF();
                info.mType = dis.readInt();
                info.mLength = dis.readLong();
                info.mTime = dis.readLong();
                fileInfoList.add(info);
            }

        } catch (Exception e) {

        } catch (OutOfMemoryError e) {
            // After an OutOfMemoryError the method requests a collection, waits 100 ms and returns
            // the records read so far. Any other exception likewise returns the partial list, or
            // null if it came before the list was created.
            System.gc();
            SystemClock.sleep(100);
        } finally {
            if (dis != null) {
                try {
                    dis.close();
                } catch (Exception e) {
                }
            }

        }
        return fileInfoList;
    }

    /**
     * The entries of path with their lengths and times, read through java.io, at most limit of
     * them. fileCount, when given, receives the number of entries in the directory. Returns null
     * when path is not a readable directory.
     */
    public static List<JniFileInfo> readFileListDetailed(String path, int limit, long[] fileCount) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return null;
        }
        if (fileCount != null) {
            fileCount[0] = files.length;
        }
        // A negative limit makes the ArrayList constructor throw IllegalArgumentException; a limit
        // of 0 yields an empty list.
        List<JniFileInfo> fileInfoList = new ArrayList<JniFileInfo>(Math.min(files.length, limit));
        for (int i = 0; i < files.length && i < limit; i++) {
            JniFileInfo info = new JniFileInfo();
            info.mName = files[i].getName();
            info.mType = files[i].isDirectory() ? JniFileInfo.TYPE_DIR : JniFileInfo.TYPE_FILE;
            // Directories and other non-regular entries get length 0.
            info.mLength = files[i].isFile() ? files[i].length() : 0;
            info.mTime = files[i].lastModified();
            fileInfoList.add(info);
        }
        return fileInfoList;
    }

    public static List<String> readFileNames(String path) {
        List<String> fileInfoList = null;
        DataInputStream dis = null;

        try {
            if (!NativeFuncs.isNativeLoaded()) {
                return null;
            }

            byte[] data = NativeFuncs.nativeDigest(path);

            if (data == null) {
                return null;
            }
            fileInfoList = new ArrayList<String>();

            dis = new DataInputStream(new ByteArrayInputStream(data));
            // Skips the two header longs, and later the type, length and time of each record,
            // keeping only the name.
            dis.readLong();
            dis.readLong();

            long count = dis.readInt();
            for (int i = 0; i < count; i++) {
                String name = dis.readUTF();
                dis.readInt();
                dis.readLong();
                dis.readLong();
                fileInfoList.add(name);
            }

            return fileInfoList;
        } catch (Exception e) {

        } finally {
            if (dis != null) {
                try {
                    dis.close();
                } catch (Exception e) {

                }
            }
        }
        // Reached only after an exception, so unlike readFileList a parse failure yields null
        // rather than a partial list.
        return null;
    }
}
