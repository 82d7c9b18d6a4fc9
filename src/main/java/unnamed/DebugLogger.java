package unnamed;

import android.content.Context;

import com.orhanobut.logger.AndroidLogAdapter;

/**
 * Sends the orhanobut logs to logcat, in debug builds only.
 */
public final class DebugLogger {

    private DebugLogger() {
    }

    public static void init(Context context, final boolean debug) {
        com.orhanobut.logger.Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return debug;
            }
        });
    }
}
