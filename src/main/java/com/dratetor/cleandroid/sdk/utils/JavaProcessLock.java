package com.dratetor.cleandroid.sdk.utils;

import android.content.Context;
import android.system.Os;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A lock shared by the threads of this process and, through a lock file in the app's files
 * directory, by its other processes.
 */
public class JavaProcessLock {
    public final String name;
    public final ReentrantLock threadLock = new ReentrantLock();
    public RandomAccessFile lockFile;
    public FileLock fileLock;

    public JavaProcessLock(String name) {
        this.name = name;
    }

    /**
     * Waits up to timeoutMs for the lock; when the file lock cannot be had in time the thread lock
     * alone is kept. shared asks for a shared file lock.
     */
    public void timedLock(Context context, boolean shared, long timeoutMs) {
        threadLock.lock();
        long end = System.currentTimeMillis() + timeoutMs;
        try {
            lockFile = new RandomAccessFile(new File(context.getFilesDir(), name), "rw");
            FileChannel channel = lockFile.getChannel();
            while (fileLock == null && System.currentTimeMillis() < end) {
                fileLock = channel.tryLock(0L, Long.MAX_VALUE, shared);
                if (fileLock == null) {
                    Thread.sleep(50);
                }
            }
        } catch (Exception e) {
            // the thread lock still guards this process
        }
    }

    public void unlock() {
        try {
            if (fileLock != null) {
                fileLock.release();
            }
            if (lockFile != null) {
                lockFile.close();
            }
        } catch (Exception e) {
            // nothing left to release
        } finally {
            fileLock = null;
            lockFile = null;
            if (threadLock.isHeldByCurrentThread()) {
                threadLock.unlock();
            }
        }
    }

    /**
     * Sets the mode of path, and its owner when uid and gid are not -1.
     *
     * @return 0 on success, -1 on failure
     */
    public static int setPermissions(String path, int mode, int uid, int gid) {
        try {
            Os.chmod(path, mode);
            if (uid != -1 || gid != -1) {
                Os.chown(path, uid, gid);
            }
            return 0;
        } catch (Throwable t) {
            File file = new File(path);
            boolean ok = uid == -1 && gid == -1
                    && file.setReadable(false, false) && file.setWritable(false, false)
                    && file.setExecutable(false, false)
                    && file.setReadable((mode & 0444) != 0, (mode & 0044) == 0)
                    && file.setWritable((mode & 0222) != 0, (mode & 0022) == 0)
                    && file.setExecutable((mode & 0111) != 0, (mode & 0011) == 0);
            return ok ? 0 : -1;
        }
    }
}
