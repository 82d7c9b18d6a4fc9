/*
 * Wraps a native data file reached through an int handle from NativeFuncs; a handle of 0 means
 * nothing is loaded. tryLoad() opens the file under the FileLocker and, if that fails, extracts it
 * through RuleFileLoader and tries once more. Each read first checks that the native library is
 * loaded and the handle is nonzero, then decodes the native bytes either as ';'-separated UTF-8
 * integers or as GPBC messages. readItemByName() encodes a key into 16-byte blocks, has native
 * code resolve them to one id, and reads that item. openOrCreate() uses a temporary instance to
 * load the file, or writes an empty index when loading fails, and releases it afterwards.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dratetor.mobileclean.opti.cachedb.utils.GPBC;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;

public class RootScanner {
    public final Context context;
    public final String name;
    public final String filePath;
    public final FileLocker locker;
    public int handle;
    /**
     * Every lock wait in this class uses this 60-second limit.
     */
    private static final int TIMEOUT_MS = 60000;

    public RootScanner(Context context, String name, String filePath) {
        this.handle = 0;
        // Each instance creates its own FileLocker under this same name.
        this.locker = new FileLocker("cd.locker");
        NativeFuncs.tryLoadNativeLib(context);
        this.context = context;
        this.name = name;
        // A null path defaults to the app files directory plus name, for example files/rules for
        // name "rules".
        if (filePath == null) {
            filePath = context.getFilesDir().getAbsolutePath() + File.separator + name;
        }
        this.filePath = filePath;
    }

    /**
     * Serializes a CacheIndex with an empty ListMessage header, then stores it through nativeStore
     * under the lock. The static synchronized modifier serializes calls within this process, and
     * any exception, including a lock timeout, yields false.
     */
    public static synchronized boolean writeSecure(Context context, String path, FileLocker fileLock, int timeout) {
        FileLocker lock = null;
        boolean result = false;
        try {
            CacheIndex index = new CacheIndex();
            index.header = new ListMessage();
            byte[] data = GPBC.toByteArray(index);
            // 序列化成功后才需要释放锁
            lock = fileLock;
            if (!lock.tryLock(context, false, timeout)) {
                throw new RuntimeException();
            }

            result = NativeFuncs.nativeStore(path, data);
        }
        catch (Exception e) {
            /* 写入失败时返回 false */
        }
        finally {
            if (lock != null) {
                lock.unlock();
            }
        }

        return result;
    }

    public List<Integer> readIntList() {
        List<Integer> list;
        if(!NativeFuncs.isNativeLoaded()) {
            return null;
        }

        if(!this.isLoaded()) {
            return null;
        }

        byte[] data = NativeFuncs.getNativeData(this.handle);
        if(data == null) {
            return null;
        }

        try {
            list = new LinkedList();
            // For example, "3;15;42" yields [3, 15, 42]; empty data becomes "", and parsing ""
            // throws, so the result is null; any bad piece discards the whole list.
            for(String line: new String(data, "UTF-8").split(";")) {
                list.add(Integer.parseInt(line));
            }

            return list;
        } catch(Exception unused_ex) {
            /* 解码或解析失败 */
        }

        return null;
    }

    public List<Integer> readIntListByKey(String key) {
        List<Integer> list;
        if(!NativeFuncs.isNativeLoaded()) {
            return null;
        }

        if(!this.isLoaded()) {
            return null;
        }

        // An empty key returns null before native code is called.
        if(TextUtils.isEmpty(key)) {
            return null;
        }

        byte[] data = NativeFuncs.nativeLookup(this.handle, key);
        if(data == null) {
            return null;
        }

        try {
            list = new LinkedList();
            for (String line: new String(data, "UTF-8").split(";")) {
                list.add(Integer.parseInt(line));
            }

            return list;
        } catch (Exception unused_ex) {
            /* 解码或解析失败 */
        }

        return null;
    }

    public FileLocker getLocker() {
        return this.locker;
    }

    public List<String> readStringList() {
        if (!NativeFuncs.isNativeLoaded()) {
            return null;
        }

        if(!this.isLoaded()) {
            return null;
        }

        byte[] data = NativeFuncs.getNativeBlock(this.handle);
        if (data == null) {
            return null;
        }

        ListMessage listMessage = new ListMessage();
        // A failed merge returns null; on success the caller gets the message's own entries list.
        if (!GPBC.mergeFrom(listMessage, data, 0, data.length)) {
            return null;
        }

        return listMessage.entries;
    }

    public boolean isValid() {
        if (!NativeFuncs.isNativeLoaded()) {
            return false;
        }

        if (!this.isLoaded()) {
            return false;
        }

        return NativeFuncs.isNativeEnabled(handle);
    }

    public boolean isLoaded() {
        // loadHandle() stores whatever readFile returns, so a failed reload resets this to 0.
        if (handle != 0) {
            return true;
        }
        return false;
    }

    public boolean tryLoad() {
        if(!NativeFuncs.isNativeLoaded()) {
            return false;
        }

        // 获取当前时间戳（毫秒）
        long currentTimeMillis = System.currentTimeMillis();

        // 尝试加载句柄
        boolean loadSuccess = this.loadHandle();

        if (!loadSuccess) {
            // On the first failure the file is extracted again and loaded once more; a second
            // failure returns false.
            if (!saveFile(this.context, this.name, this.filePath, this.getLocker(), this.getTimeoutMillis())) {
                return false;
            }

            loadSuccess = this.loadHandle();
            if (!loadSuccess) {
                return false;
            }
        }

        return loadSuccess;
    }

    public final boolean loadHandle() {
        int newHandle = readFile(this.filePath, this.getLocker(), this.context, this.getTimeoutMillis());
        handle = newHandle;
        return newHandle != 0;
    }

    /**
     * caches[0] is an out-flag: false when the native library is missing, true when the file was
     * absent or would not load (and an empty index was written), otherwise the result of
     * isValid(). The return value is true on a successful load, the writeSecure result otherwise,
     * and false on any exception.
     */
    public static synchronized boolean openOrCreate(Context context, String name, String path, boolean[] caches) {
        RootScanner cacheDb = null;
        boolean dbLoadResult = false;
        NativeFuncs.tryLoadNativeLib(context);
        try {
            if (caches != null) {
                // The flag is cleared before any check, so an early return leaves it false.
                caches[0] = false;
            }

            if (!NativeFuncs.isNativeLoaded()) {
                return false;
            }

            File file = new File(path);
            cacheDb = new RootScanner(context, name, path);
            boolean loaded;
            if (!file.exists()) {
                loaded = false;
            } else {
                loaded = cacheDb.tryLoad();
            }

            if (!loaded) {
                if (caches != null) {
                    caches[0] = true;
                }
                dbLoadResult = writeSecure(context, path, cacheDb.getLocker(), cacheDb.getTimeoutMillis());
            } else {
                if (caches != null) {
                    caches[0] = cacheDb.isValid();
                }
                dbLoadResult = loaded;
            }
        } catch (Exception e) {
            /* 打开失败时返回当前结果 */
        } finally {
            if (cacheDb != null) {
                cacheDb.release();
            }
        }

        return dbLoadResult;
    }

    public static boolean saveFile(Context context, String name, String path, FileLocker locker, int timeout) {
        return RuleFileLoader.extractFile(context, name, path, locker, false, timeout);
    }

    /**
     * Returns the native index, or 0 on a lock timeout or any exception; the finally block calls
     * unlock even when tryLock returned false.
     */
    public static int readFile(String path, FileLocker fileLock, Context context, int timeoutMs) {
        try {
            if (!fileLock.tryLock(context, false, timeoutMs)) throw new RuntimeException();
            return NativeFuncs.getNativeIndex(path);
        } catch (Exception e) {
            return 0;
        } finally {
            if (fileLock != null) fileLock.unlock();
        }
    }

    public void release() {
        if (this.handle != 0) {
            // handle is passed to nativeSetup but not reset, so isLoaded() still returns true
            // afterwards.
            NativeFuncs.nativeSetup(this.handle);
        }

        return;
    }

    public List<Integer> decodeIntList(byte[] data) {
        if (!NativeFuncs.isNativeLoaded()) {
            return null;
        }

        if (!this.isLoaded()) {
            return null;
        }

        // Native input must be whole 16-byte blocks: 32 bytes pass, 20 bytes or null return null.
        if ((data == null) || data.length % 16 != 0) {
            return null;
        }

        List<Integer> list = null;

        byte[] decoded = NativeFuncs.nativeProcess(this.handle, data);
        if (decoded != null) {
            try {
                list = new LinkedList<>();
                String line = new String(decoded, "UTF-8");
                String[] strLines = line.split(";");
                for (String s : strLines) {
                    list.add(Integer.parseInt(s));
                }
            } catch (Exception e) {
                /* 解码或解析失败 */
                list = null;
            }
        }

        return list;
    }

    // 按ID读取条目
    public ScanResult2 readItem(int id) {
        if(!NativeFuncs.isNativeLoaded()) {
            return null;
        }

        if(!this.isLoaded()) {
            return null;
        }

        byte[] data = NativeFuncs.nativeRead(this.handle, id);
        if(data == null) {
            return null;
        }

        ScanResult2 item = new ScanResult2();
        if(!GPBC.mergeFrom(item, data, 0, data.length)) {
            return null;
        }

        return item;
    }

    /**
     * Returns 0 both on every failure and for a stored value of 0, so callers cannot tell the two
     * apart.
     */
    public int readIntValue(String key) {
        if (!NativeFuncs.isNativeLoaded()) {
            return 0;
        }

        if (!this.isLoaded()) {
            return 0;
        }

        byte[] data = NativeFuncs.getNativeDataByKey(this.handle, key);
        if (data == null) {
            return 0;
        }

        SingleIntMessage msg = new SingleIntMessage();
        if (!GPBC.mergeFrom(msg, data, 0, data.length)) {
            return 0;
        }

        return msg.value;
    }

    // 按名称读取条目
    public ScanResult2 readItemByName(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        // The key is prefixed with a fixed marker before it is encoded into blocks.
        List<byte[]> bytesList = RuleFileLoader.encodeBlocks("$360$" + key);
        if (bytesList == null) {
            return null;
        }

        ByteBuffer buffer;
        // Several blocks are concatenated into blocks × 16 bytes, for example 3 blocks into 48
        // bytes; a single block is wrapped as it is.
        if (bytesList.size() > 1) {
            buffer = ByteBuffer.allocate(bytesList.size() * 16);
            for (byte[] bytes : bytesList) {
                buffer.put(bytes);
            }
        } else {
            buffer = ByteBuffer.wrap(bytesList.get(0));
        }

        List<Integer> list1 = this.decodeIntList(buffer.array());
        if (list1 == null) {
            return null;
        }

        // The name must resolve to exactly one id; zero or several ids return null.
        if (list1.size() != 1) {
            return null;
        }

        return this.readItem(((int)list1.get(0)));
    }

    public final int getTimeoutMillis() {
        return TIMEOUT_MS;
    }
}
