package unnamed;

/**
 * State of the runtime-permission requests: whether a request page is up (further requests then
 * wait in AuthGuideManager's queue), which code it asks for, and when each group was last asked.
 * Kept beside AuthGuideStats; the request page writes it.
 */
public final class AuthResultStore {

    private AuthResultStore() {
    }

    /**
     * Throws NullPointerException while AuthConfig.context is unset.
     */
    public static boolean isReady() {
        return AuthGuideStats.prefs().getBoolean("request_showing", false);
    }

    public static long getLastRequestTime(String group) {
        return AuthGuideStats.prefs().getLong("request_time_" + group, 0L);
    }

    public static int getStoredCode() {
        return AuthGuideStats.prefs().getInt("request_code", 0);
    }

    public static void clearPendingFlags() {
        AuthGuideStats.prefs().edit().remove("request_code").apply();
    }

    public static void clearTimingFlags() {
        AuthGuideStats.prefs().edit().remove("request_showing").apply();
    }
}
