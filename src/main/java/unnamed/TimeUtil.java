package unnamed;

import java.util.Calendar;

public abstract class TimeUtil {
    /** Midnight, local time, of the day holding timeMillis; equal results mean the same day. */
    public static long getDayStart(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long startOfToday() {
        return getDayStart(System.currentTimeMillis());
    }

    public static boolean isSameDay(long time1, long time2) {
        return getDayStart(time1) == getDayStart(time2);
    }
}
