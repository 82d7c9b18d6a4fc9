package unnamed;

import android.content.Context;
import android.text.TextUtils;

public abstract class SecureKeyUtils {
	public static String cachedValue;

	public static int safeGetValue(int idx) {
		// Returns 0 whenever the native library is not loaded.
		return NativeFuncs.isNativeLoaded() ? NativeFuncs.getNativeValue(idx) : 0;
	}

	/**
	 * Synchronized, so concurrent callers cannot load the native library at the same time.
	 */
	public static synchronized boolean checkContext(Context context) {
		return NativeFuncs.tryLoadNativeLib(context);
	}

	public static String getKey(Context ctx) {
		if (TextUtils.isEmpty(cachedValue)) {
			checkContext(ctx);
			if (TextUtils.isEmpty(cachedValue)) {
				cachedValue = ObfuscatedStrings.buildString();
			}
		}

		cachedValue = "l@l#q-q-l@";
		return cachedValue;
	}

}
