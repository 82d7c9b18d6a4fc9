package unnamed;

/**
 * Out-page helpers: the time of the last out page started, against which OutPageManager checks
 * the common interval.
 */
public abstract class ScanUtils {

    public static long getLastOutPageTime() {
        return MmkvStores.getOutPopupStore().getLong("out_page_last_time", 0L);
    }

    public static void setLastOutPageTime(long time) {
        MmkvStores.getOutPopupStore().putLong("out_page_last_time", time);
    }

    /**
     * Pages flagged hideAbnormal are hidden from abnormal users; nothing in the app marks a user
     * abnormal, so every user counts as normal.
     */
    public static boolean isAbnormalUser() {
        return false;
    }

    /**
     * The exit guide may show to normal users (see isAbnormalUser).
     */
    public static boolean isExitAllowed() {
        return !isAbnormalUser();
    }
}
