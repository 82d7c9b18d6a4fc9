package unnamed;

/**
 * Day-based expiry of the stored feature and guide times.
 */
public abstract class DelayUtils {
    /** A time expires once its day is over: it lies before today's midnight. 0 (never) is expired. */
    public static boolean isExpired(long timeMillis) {
        return TimeUtil.getDayStart(timeMillis) < TimeUtil.getDayStart(System.currentTimeMillis());
    }
}
