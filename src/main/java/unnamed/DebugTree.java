package unnamed;

import android.util.Log;

/**
 * Debug builds: every log goes to logcat.
 */
public final class DebugTree extends Logger.LogTree {
    @Override
    public void write(int priority, String tag, String message, Throwable t) {
        Log.println(priority, tag == null ? "app" : tag, message);
    }
}
