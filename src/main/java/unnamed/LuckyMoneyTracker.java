package unnamed;

import android.content.Context;

/**
 * Keeps when the last red-packet alert was shown ("lucky_money_last_time").
 */
public class LuckyMoneyTracker {
    public static final LuckyMoneyTracker instance = new LuckyMoneyTracker();

    public void record(Context context) {
        PrefsStore.get("byteww_llqql_function_st").putLong("lucky_money_last_time", System.currentTimeMillis());
    }
}
