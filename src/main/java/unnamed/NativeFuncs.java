/*
 * Static gateway to one INativeFuncs instance obtained from AppChannel. getNativeFuncs fills the
 * shared field lazily under a lock. Each data wrapper first calls isNativeLoaded and forwards its
 * arguments to the matching native method only when the library is loaded; otherwise it returns
 * null, false or 0, or does nothing for nativeSetup, without touching the instance.
 */
package unnamed;

import android.content.Context;

import com.dratetor.cleandroid.sdk.i.plugins.INativeFuncs;

import java.util.concurrent.locks.ReentrantLock;

public abstract class NativeFuncs {
    /**
     * volatile so the unlocked null check in getNativeFuncs sees an instance published by another
     * thread.
     */
    public static volatile INativeFuncs sNativeFuncs = null;
    public static final ReentrantLock sLock = new ReentrantLock();


    public static INativeFuncs getNativeFuncs() {
        if (sNativeFuncs == null) {
            try {
                sLock.lock();
                // Checked again under the lock so concurrent first callers fetch only once; if
                // AppChannel returns null or throws, the field stays null and the next call tries
                // again.
                if (sNativeFuncs == null) {
                    sNativeFuncs = AppChannel.getInstance().getNativeFuncs();
                }
            } catch (Throwable th) {
            }
            // Placed after the catch so the lock is released whether or not the fetch threw.
            sLock.unlock();
        }
        return sNativeFuncs;
    }

    public static boolean isNativeLoaded() {
        INativeFuncs funcs = getNativeFuncs();
        if (funcs != null) {
            // The loaded state comes from the instance itself; having no instance counts as not
            // loaded.
            return funcs.nativeLibLoaded();
        }
        return false;
    }

    public static byte[] getNativeBlock(int index) {
        if (isNativeLoaded()) {
            return getNativeFuncs().native_f20009(index);
        }
        return null;
    }

    public static boolean isNativeEnabled(int index) {
        if (isNativeLoaded()) {
            return getNativeFuncs().native_f20019(index);
        }
        return false;
    }

    public static byte[] getNativeData(int index) {
        if (isNativeLoaded()) {
            return getNativeFuncs().native_f20007(index);
        }
        return null;
    }

    public static byte[] getNativeDataByKey(int index, String key) {
        if (isNativeLoaded()) {
            return getNativeFuncs().native_f20010(index, key);
        }
        return null;
    }

    public static int getNativeValue(int index) {
        if (isNativeLoaded()) {
            return getNativeFuncs().native_f25(index);
        }
        return 0;
    }

    public static int getNativeIndex(String key) {
        if (isNativeLoaded()) {
            return getNativeFuncs().native_f20001(key);
        }
        return 0;
    }

    public static boolean tryLoadNativeLib(Context context) {
        INativeFuncs funcs = getNativeFuncs();
        if (funcs != null) {
            // Unlike the data wrappers it doesn't require the library to be loaded already; the
            // context argument is unused.
            return funcs.tryLoadNativeLib();
        }
        return false;
    }

    /**
     * 调用本地f16方法
     */
    public static byte[] nativeTransform(String str, int flag) {
        if (isNativeLoaded()) {
            return getNativeFuncs().native_f16(str, flag);
        }
        return null;
    }

    /**
     * 调用本地f17方法
     */
    public static byte[] nativeDigest(String str) {
        if (isNativeLoaded()) {
            return getNativeFuncs().native_f17(str);
        }
        return null;
    }

    /**
     * 调用本地f10001方法
     */
    public static byte[] nativeCrypt(byte[] in, int len, int off, int mode, boolean single) {
        if (isNativeLoaded()) {
            return getNativeFuncs().native_f10001(in, len, off, mode, single);
        }
        return null;
    }

    public static void nativeSetup(int id) {
        if (isNativeLoaded()) {
            getNativeFuncs().native_f20002(id);
        }
    }

    public static boolean nativeStore(String key, byte[] data) {
        if (isNativeLoaded()) {
            return getNativeFuncs().native_f20003(key, data);
        }
        return false;
    }

    public static byte[] nativeProcess(int id, byte[] data) {
        if (isNativeLoaded()) {
            return getNativeFuncs().native_f20005(id, data);
        }
        return null;
    }

    public static byte[] nativeLookup(int id, String key) {
        if (isNativeLoaded()) {
            return getNativeFuncs().native_f20006(id, key);
        }
        return null;
    }

    public static byte[] nativeRead(int index, int len) {
        if (isNativeLoaded()) {
            return getNativeFuncs().native_f20008(index, len);
        }
        return null;
    }

    public static boolean nativeVerify(byte[] data) {
        if (isNativeLoaded()) {
            return getNativeFuncs().native_f30001(data);
        }
        return false;
    }


}
