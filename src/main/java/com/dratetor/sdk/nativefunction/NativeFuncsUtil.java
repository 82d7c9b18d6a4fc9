package com.dratetor.sdk.nativefunction;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.dratetor.cleandroid.sdk.i.plugins.INativeFuncs;
import com.dratetor.cleandroid.sdk.utils.ArchUtils;
import com.dratetor.cleandroid.sdk.utils.JavaProcessLock;
import com.dratetor.cleandroid.sdk.utils.ZipUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Random;

import unnamed.FileUtils2;

/**
 * Native function utility class
 */
public class NativeFuncsUtil implements INativeFuncs {

    public Context context;
    public JavaProcessLock processLock;

    public String libDir = "";
    /**
     * 0 means no load attempt yet, 1 means an attempt started or failed, 2 means the library is
     * loaded. It is volatile because nativeLibLoaded reads it without holding the monitor.
     */
    public volatile int loadState = 0;

    public static volatile NativeFuncsUtil instance;

    /**
     * The first caller's Context is kept for the life of the process. Later calls return the same
     * instance and ignore their argument.
     */
    public synchronized static INativeFuncs getInstance(Context ctx) {
        if (instance == null) {
            instance = new NativeFuncsUtil(ctx);
        }
        return instance;
    }

    /**
     * Any Throwable from loading becomes false, so the caller can move on to the next source
     * instead of failing.
     */
    public static boolean loadLibraryFromPath(String soPath) {
        try {
            Runtime.getRuntime().load(soPath);
        } catch (Throwable e) {
            return false;
        }
        return true;
    }

    /**
     * On Android the name "core" resolves to libcore.so in the app's native library path.
     */
    public static boolean loadLibraryByName(String soName) {
        try {
            System.loadLibrary(soName);
        } catch (Throwable t) {
            return false;
        }
        return true;
    }

    /**
     * libDir starts empty, so loading skips the caller-supplied directory until setLibDir is
     * called.
     */
    public NativeFuncsUtil(Context ctx) {
        context = ctx;
        processLock = new JavaProcessLock("libclear.so.locker");
        setLibDir("");
    }

    public void setLibDir(String dir) {
        libDir = dir;
    }
    
    /**
     * A load is attempted only while the state is 0. After a failed attempt the state stays 1, and
     * every later call returns false without retrying, including tryLoadNativeLib.
     */
    @Override
    public boolean nativeLibLoaded() {
        if (loadState == 0) {
            return loadNativeLibrary();
        }
        return isLibReady();
    }

    /**
     * Every native_ wrapper follows this pattern. When the library is unavailable it returns a
     * fallback (null, false, 0 or -1) instead of calling the native method, which would throw
     * UnsatisfiedLinkError.
     */
    @Override
    public byte[] native_f10000(byte[] data, int io, int offset, boolean b) {
        boolean t = nativeLibLoaded();
        if (!t)
            return null;
        return f10000(data, io, offset, b);
    }

    @Override
    public byte[] native_f10001(byte[] data, int io, int offset, int length, boolean b) {
        boolean t = nativeLibLoaded();
        if (!t)
            return null;
        return f10001(data, io, offset, length, b);
    }

    @Override
    public byte[] native_f16(String str, int it) {
        boolean t = nativeLibLoaded();
        if (!t)
            return null;
        return f16(str, it);
    }

    @Override
    public byte[] native_f17(String str) {
        boolean t = nativeLibLoaded();
        if (!t)
            return null;
        return f17(str);
    }

    @Override
    public boolean native_f18(String str) {
        boolean t = nativeLibLoaded();
        if (!t)
            return false;
        return f18(str);
    }

    @Override
    public long native_f19(String str) {
        boolean t = nativeLibLoaded();
        if (!t)
            return 0;
        return f19(str);
    }

    @Override
    public int native_f20001(String str) {
        boolean t = nativeLibLoaded();
        if (!t)
            return -1;
        return f20001(str);
    }

    /**
     * Void wrappers do nothing at all when the library is not loaded.
     */
    @Override
    public void native_f20002(int id) {
        boolean t = nativeLibLoaded();
        if (t) {
            f20002(id);
        }
    }

    @Override
    public boolean native_f20003(String str, byte[] data) {
        boolean t = nativeLibLoaded();
        if (!t)
            return false;
        return f20003(str, data);
    }

    @Override
    public boolean native_f20004(int id, String str) {
        boolean t = nativeLibLoaded();
        if (!t)
            return false;
        return f20004(id, str);
    }

    @Override
    public byte[] native_f20005(int id, byte[] data) {
        boolean t = nativeLibLoaded();
        if (!t)
            return null;
        return f20005(id, data);
    }

    @Override
    public byte[] native_f20006(int id, String str) {
        boolean t = nativeLibLoaded();
        if (!t)
            return null;
        return f20006(id, str);
    }

    @Override
    public byte[] native_f20007(int id) {
        boolean t = nativeLibLoaded();
        if (!t)
            return null;
        return f20007(id);
    }

    @Override
    public byte[] native_f20008(int id, int size) {
        boolean t = nativeLibLoaded();
        if (!t)
            return null;
        return f20008(id, size);
    }

    @Override
    public byte[] native_f20009(int id) {
        boolean t = nativeLibLoaded();
        if (!t)
            return null;
        return f20009(id);
    }

    @Override
    public byte[] native_f20010(int id, String str) {
        boolean t = nativeLibLoaded();
        if (!t)
            return null;
        return f20010(id, str);
    }

    @Override
    public long native_f20011(int id) {
        boolean t = nativeLibLoaded();
        if (!t)
            return 0;
        return f20011(id);
    }

    @Override
    public void native_f20012(int id) {
        boolean t = nativeLibLoaded();
        if (t) {
            f20012(id);
        }
    }

    @Override
    public long native_f20013(int id) {
        boolean t = nativeLibLoaded();
        if (!t)
            return 0;
        return f20013(id);
    }

    @Override
    public void native_f20014(int id, byte[] data) {
        boolean t = nativeLibLoaded();
        if (t) {
            f20014(id, data);
        }
    }

    @Override
    public void native_f20015(int id, int size, byte[] data) {
        boolean t = nativeLibLoaded();
        if (t) {
            f20015(id, size, data);
        }
    }

    @Override
    public void native_f20016(int id, String s, byte[] data) {
        boolean t = nativeLibLoaded();
        if (t) {
            f20016(id, s, data);
        }
    }

    @Override
    public void native_f20017(int id) {
        boolean t = nativeLibLoaded();
        if (t) {
            f20017(id);
        }
    }

    @Override
    public void native_f20018(int id) {
        boolean t = nativeLibLoaded();
        if (t) {
            f20018(id);
        }
    }

    @Override
    public boolean native_f20019(int id) {
        boolean t = nativeLibLoaded();
        if (!t)
            return false;
        return f20019(id);
    }

    /**
     * Unlike the other int wrappers, this one falls back to 0 rather than -1.
     */
    @Override
    public int native_f25(int it) {
        boolean t = nativeLibLoaded();
        if (!t)
            return 0;
        return f25(it);
    }

    @Override
    public String native_f26(long l) {
        boolean t = nativeLibLoaded();
        if (!t)
            return null;
        return f26(l);
    }

    @Override
    public String native_f27(long l) {
        boolean t = nativeLibLoaded();
        if (!t)
            return null;
        return f27(l);
    }

    @Override
    public int native_f28(String s, int it) {
        boolean t = nativeLibLoaded();
        if (!t)
            return -1;
        return f28(s, it);
    }

    @Override
    public int native_f29(String s, int it) {
        boolean t = nativeLibLoaded();
        if (!t)
            return -1;
        return f29(s, it);
    }

    @Override
    public int native_f30(String s, String str) {
        boolean t = nativeLibLoaded();
        if (!t)
            return -1;
        return f30(s, str);
    }

    @Override
    public boolean native_f30001(byte[] data) {
        boolean t = nativeLibLoaded();
        if (!t)
            return false;

        return f30001(data);
    }

    @Override
    public int native_f31(String s, boolean b) {
        boolean t = nativeLibLoaded();
        if (!t)
            return -1;
        return f31(s, b);
    }

    static {
        boolean selfCheck = runSelfCheck();
        if (selfCheck) {
            f16("", 0);
            f17("");
            f18("");
            f19("");
            f25(0);
            f26(0);
            f27(0);
            f28("", 0);
            f29("", 0);
            f30("", "");
            f31("", false);
            f10000(null, 0, 0, false);
            f10001(null, 0, 0, 0, false);
            f20001("");
            f20002(0);
            f20003("", null);
            f20004(0, "");
            f20005(0, null);
            f20006(0, "");
            f20007(0);
            f20008(0, 0);
            f20009(0);
            f20010(0, "");
            f20011(0);
            f20012(0);
            f20013(0);
            f20014(0, null);
            f20015(0, 0, null);
            f20016(0, "", null);
            f20017(0);
            f20018(0);
            f20019(0);
            f30001(null);
        }
    }

    public static boolean runSelfCheck() {
        long a = Math.abs(System.currentTimeMillis()) % 31 + 1;
        long b = Math.abs(Math.round(Math.random())) % 37 + 1;
        long c = (a + b) / 2 + 1;
        double p = (a % 2) + 3;
        double p2 = Math.pow(a, p) + Math.pow(b, p);
        return p2 == Math.pow(c, p);
    }

    @Override
    public boolean tryLoadNativeLib() {
        return loadNativeLibrary();
    }

    /**
     * Sources are tried in this order: libDir/libclear.so, then System.loadLibrary("core"), then
     * files/lib/<arch>/libclear.so (copied from the assets, or else from the APK), then the
     * platform native library directory. The first success sets the state to 2 and returns.
     */
    public final synchronized boolean loadNativeLibrary() {
        if (loadState == 0) {
            // The state is set before any attempt, so a failure below is never retried by this
            // instance.
            loadState = 1;
            if (!TextUtils.isEmpty(libDir)) {       //优先使用指定目录
                String fullPath = libDir + File.separator + "libclear.so";
                File file = new File(fullPath);
                if (file.isFile()) {
                    boolean loaded = loadLibraryFromPath(fullPath);
                    if (loaded) {
                        loadState = 2;
                        return true;
                    }
                }
            }

            boolean loaded = loadLibraryByName("core");
            if (loaded) {
                loadState = 2;
                return true;
            }

            JavaProcessLock lock = null;
            try {
                File appFilesDir = context.getFilesDir();
                String arch = ArchUtils.getCPUArch();
                String libRoot = appFilesDir.getAbsolutePath() + File.separator + "lib";

                lock = this.processLock;
                // The lock is held across directory creation and library extraction, so holders of
                // the same lock do not write the file at the same time. It is released in the
                // finally block on every path, including the early returns.
                lock.timedLock(context, false, 20000);

                // ensureDirectory creates one level only, so libRoot must exist before archRoot is
                // made.
                if (!ensureDirectory(libRoot)) {
                    return false;
                }

                String archRoot = libRoot + File.separator + arch;

                if (!ensureDirectory(archRoot)) {
                    return false;
                }

                String coreSoPath = archRoot + File.separator + "libclear.so";
                File coreSoFile = new File(coreSoPath);
                // An existing file is reused as it is. If the copy fails, the file is still
                // missing and loading falls through to extraction from the APK.
                if (!coreSoFile.isFile()) {
                    try {
                        FileUtils2.copyAssetToFile(context, "libclear.so", coreSoPath);
                    } catch (Throwable t) {
                        //ignore
                    }
                }
                if (coreSoFile.isFile()) {
                    loaded = loadLibraryFromPath(coreSoPath);
                    if (loaded) {
                        loadState = 2;
                        return true;
                    }
                }

                // The package code path is the APK, a zip file whose native libraries sit under
                // lib/<arch>/. This extraction overwrites coreSoFile even if the load just above
                // failed.
                String libSrcPath = context.getPackageCodePath();
                String libPartialPath = "lib/" + arch;
                String soPartialPath = libPartialPath + File.separator + "libclear.so";
                boolean extracted = ZipUtil.extract(libSrcPath, soPartialPath, coreSoFile);
                if (extracted) {
                    // Mode 0755 lets the dynamic loader read and map the extracted file.
                    JavaProcessLock.setPermissions(coreSoPath, 0755, -1, -1);
                    //now try to load so
                    loaded = loadLibraryFromPath(coreSoPath);
                    if (loaded) {
                        loadState = 2;
                        return true;
                    }

                    // On API levels below 18 the file is retried under a new path. nextInt may be
                    // negative, so the name can be like libclear.-12345.so.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        //rename the .so to a random name and load it again
                        String suffix = "." + Integer.toString(new Random().nextInt());

                        File origByPassLib = new File(coreSoPath);
                        File tempSo = new File(archRoot + File.separator + "libclear" + suffix + ".so");
                        boolean renamed = origByPassLib.renameTo(tempSo);
                        if (renamed) {
                            loaded = loadLibraryFromPath(tempSo.getAbsolutePath());
                            if (loaded) {
                                loadState = 2;
                                return true;
                            }
                        }
                    }
                }
                // This is the last fallback. An empty root means reflection failed, and the step
                // is skipped.
                String libNativeRoot = getNativeLibraryRoot(context);
                if (!TextUtils.isEmpty(libNativeRoot)) {
                    String clearSoPath = libNativeRoot + File.separator + "libclear.so";
                    File clearSoFile = new File(clearSoPath);
                    if (clearSoFile.isFile()) {
                        loaded = loadLibraryFromPath(clearSoPath);
                        if (loaded) {
                            loadState = 2;
                            return true;
                        }
                    }
                }
                // Every success path has already returned, so reaching this line means the attempt
                // failed and the state remains 1.
                return loadState == 2;
            } catch (Throwable t) {
                // Any exception ends the attempt as a failure, for example a failed lock or a
                // missing files directory. The state stays 1, so no retry follows.
                return loadState == 2;
            } finally {
                if (lock != null) {
                    lock.unlock();
                }
            }
        }
        // This is reached only when an earlier call already made the attempt. It reports that
        // attempt's result.
        return loadState == 2;
    }

    public final synchronized boolean isLibReady() {
        return loadState == 2;
    }

    /**
     * A path that already exists is accepted as it is. Permissions are set only on a directory
     * this call created.
     */
    public final boolean ensureDirectory(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            if (dir.mkdir()) {
                JavaProcessLock.setPermissions(dirPath, 0755, -1, -1);
            }
            // mkdir can return false when the directory appeared in the meantime, so existence is
            // checked again instead of trusting the return value.
            if (!dir.exists() || !dir.isDirectory()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts from nativeLibraryDir and switches to nativeLibraryRootDir when the root needs no
     * per-ABI subdirectory. If either field cannot be read, it returns "" rather than
     * nativeLibraryDir.
     */
    public static String getNativeLibraryRoot(Context context) {
        String nativeLibraryDir;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            nativeLibraryDir = applicationInfo.nativeLibraryDir;
            // getField finds public fields only. A ROM without these fields throws, which leads to
            // the "" result.
            Field rootDirField = applicationInfo.getClass().getField("nativeLibraryRootDir");
            rootDirField.setAccessible(true);
            String rootDir = (String) rootDirField.get(applicationInfo);
            Field requiresIsaField = applicationInfo.getClass().getField("nativeLibraryRootRequiresIsa");
            rootDirField.setAccessible(true);
            // without a per-ABI subdirectory the root itself holds the libraries
            if (!(Boolean) requiresIsaField.get(applicationInfo)) {
                nativeLibraryDir = rootDir;
            }
        } catch (Throwable t) {
            nativeLibraryDir = "";
        }
        return nativeLibraryDir;
    }

    public static native byte[] f10000(byte[] plain, int io, int idx, boolean isExist);

    public static native byte[] f10001(byte[] plain, int io, int idx, int md5Flag, boolean isExist);

    public static native byte[] f16(String url, int d);

    public static native byte[] f17(String url);

    public static native boolean f18(String url);

    public static native long f19(String domain);

    public static native byte[] f20005(int id, byte[] data);

    public static native byte[] f20006(int id, String data);

    public static native byte[] f20007(int id);

    public static native byte[] f20008(int id, int size);

    public static native byte[] f20009(int id);

    public static native byte[] f20010(int id, String p);

    public static native void f20014(int id, byte[] idx);

    public static native void f20015(int id, int size, byte[] idx);

    public static native boolean f20019(int id);

    public static native long f20013(int id);

    public static native int f31(String file, boolean b);

    public static native long f20011(int id);

    public static native boolean f30001(byte[] data);

    public static native int f28(String dir, int id);

    public static native int f30(String dirSrc, String dirDst);

    public static native int f29(String dir, int urlHashCode);

    public static native int f25(int id);

    public static native boolean f20004(int id, String pkgName);

    public static native int f20001(String pkgName);

    public static native boolean f20003(String path, byte[] data);

    public static native String f27(long urlHashCode);

    public static native String f26(long urlHashCode);

    public static native void f20002(int i);

    public static native void f20012(int id);

    public static native void f20016(int id, String idx, byte[] data);

    public static native void f20017(int id);

    public static native void f20018(int id);
}
