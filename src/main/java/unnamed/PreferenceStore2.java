/*
 * Static helpers that read and write values in the SharedPreferences obtained from PrefsStore
 * under the name auth_guide_config_sdk; getPrefs returns any other named preferences the same way.
 */
package unnamed;

import android.content.SharedPreferences;

public abstract class PreferenceStore2 {
    public static SharedPreferences authGuidePrefs() {
        return PrefsStore.getPreferences("auth_guide_config_sdk");
    }

    public static void putBoolean2(String key, boolean value) {
        // commit writes synchronously on the calling thread; its success flag is discarded here,
        // as in the other putters.
        authGuidePrefs().edit().putBoolean(key, value).commit();
    }

    public static SharedPreferences getPrefs(String preferenceName) {
        return PrefsStore.getPreferences(preferenceName);
    }

    public static void putInt2(String key, int value) {
        authGuidePrefs().edit().putInt(key, value).commit();
    }

    public static void putString2(String key, String value) {
        authGuidePrefs().edit().putString(key, value).commit();
    }

    public static void putLong2(String key, long value) {
        authGuidePrefs().edit().putLong(key, value).commit();
    }

    /**
     * Each getter returns defValue when the key is absent; a key stored with another type throws
     * ClassCastException.
     */
    public static boolean getBoolean2(String key, boolean defValue) {
        return authGuidePrefs().getBoolean(key, defValue);
    }

    public static int getInt2(String key, int defValue) {
        return authGuidePrefs().getInt(key, defValue);
    }

    public static long getLong2(String key, long defValue) {
        return authGuidePrefs().getLong(key, defValue);
    }
}
