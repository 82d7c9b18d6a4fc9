package unnamed;

import android.content.Context;

/**
 * Prepares the native side of the directory listings.
 */
public abstract class CacheDirLoader {
    /**
     * Loads the native library the listings use, once; without it they answer nothing.
     */
    public static boolean load(Context context) {
        return NativeFuncs.tryLoadNativeLib(context);
    }
}
