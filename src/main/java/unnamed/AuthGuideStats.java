package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The auth guide's stored state: per-code status, guide and change times, show counts, and the
 * per-group last show time. Kept in the shared preferences "auth_guide_config_sdk".
 */
public final class AuthGuideStats {

    private AuthGuideStats() {
    }

    static SharedPreferences prefs() {
        return AuthConfig.context.getSharedPreferences("auth_guide_config_sdk", Context.MODE_PRIVATE);
    }

    private static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    private static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /**
     * 0 unknown, 1 granted, 2 denied, 3 not yet checked, 4/5 set on or off by the app, 6 unsupported.
     */
    public static int getStatus(int authCode) {
        return prefs().getInt("auth_status_" + authCode, 0);
    }

    public static void setStatus(int authCode, int status) {
        putInt("auth_status_" + authCode, status);
    }

    public static void setAuthTime(int authCode, long time) {
        putLong("auth_time_" + authCode, time);
    }

    public static void setGlobalAuthTime(long time) {
        putLong("auth_time", time);
    }

    public static int getShowCount(int authCode) {
        return prefs().getInt("show_count_" + authCode, 0);
    }

    public static void setShowCount(int authCode, int count) {
        putInt("show_count_" + authCode, count);
    }

    public static int getCounter() {
        return prefs().getInt("show_count", 0);
    }

    public static void setCounter(int count) {
        putInt("show_count", count);
    }

    /**
     * The ROM's OS version, as the adapter reports it.
     */
    public static void setCounter(String osVersion) {
        prefs().edit().putString("os_version", osVersion).apply();
    }

    /**
     * The ROM's brand, as the adapter reports it.
     */
    public static void setSdkVersion(String romBrand) {
        prefs().edit().putString("rom_brand", romBrand).apply();
    }

    public static int getSdkVersion() {
        return prefs().getInt("sdk_version", 0);
    }

    public static void setSdkVersionCode(int version) {
        putInt("sdk_version", version);
    }

    public static long getLastShowTime(String group) {
        return prefs().getLong("last_show_" + group, 0L);
    }

    public static void markShown(String group) {
        putLong("last_show_" + group, System.currentTimeMillis());
    }

    public static void setLastChangeTime(int authCode, long time) {
        putLong("change_time_" + authCode, time);
    }

    public static void setGlobalChangeTime(long time) {
        putLong("change_time", time);
    }

    public static void setAuthGuideTime(int authCode, long time) {
        putLong("guide_time_" + authCode, time);
    }

    public static void setLastGuideTime(long time) {
        putLong("guide_time", time);
    }

    public static int getAuthGuideCount(int authCode) {
        return prefs().getInt("guide_count_" + authCode, 0);
    }

    public static void setAuthGuideCount(int authCode, int count) {
        putInt("guide_count_" + authCode, count);
    }

    public static int getTotalGuideCount() {
        return prefs().getInt("guide_count", 0);
    }

    public static void setTotalGuideCount(int count) {
        putInt("guide_count", count);
    }
}
