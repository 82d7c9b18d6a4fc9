package unnamed;

import android.util.Log;

/**
 * Release builds: only warnings and errors go to logcat.
 */
public final class ReleaseTree extends Logger.LogTree {
    @Override
    public boolean isLoggable(String tag, int priority) {
        return priority >= Log.WARN;
    }

    @Override
    public void write(int priority, String tag, String message, Throwable t) {
        Log.println(priority, tag == null ? "app" : tag, message);
    }
}
