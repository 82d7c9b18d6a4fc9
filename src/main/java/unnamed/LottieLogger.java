/*
 * Logger that sends debug messages to Logcat under the LOTTIE tag only while L.DBG is set. Errors
 * are always sent at warn level, once per distinct message, through a static set shared by every
 * instance.
 */
package unnamed;

import com.airbnb.lottie.L;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class LottieLogger implements Logger2 {
    /**
     * Gains one entry per distinct error message and is never cleared in this class.
     */
    public static final Set<String> loggedWarnings = new HashSet<>();

    @Override
    public void debug(String message) {
        // Goes through logDebug, which has the same check as the two-argument debug.
        logDebug(message, (Throwable) null);
    }

    public void logDebug(String message, Throwable exception) {
        if (L.DBG) {
            Log.d("LOTTIE", message, exception);
        }
    }

    @Override
    public void debug(String message, Throwable exception) {
        if (L.DBG) {
            Log.d("LOTTIE", message, exception);
        }
    }

    @Override
    public void error(String message) {
        error(message, (Throwable) null);
    }

    // Each distinct message is logged only once
    @Override
    public void error(String message, Throwable exception) {
        if (!loggedWarnings.contains(message)) {
            Log.w("LOTTIE", message, exception);
            loggedWarnings.add(message);
        }
    }
}
