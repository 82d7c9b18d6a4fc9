/*
 * Process-wide session tracker. The session id is a random UUID created lazily, and refreshSession
 * replaces it once 30 minutes (1,800,000 ms) have passed since the session started.
 */
package unnamed;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public final class StatsManager {
    public static final StatsManager INSTANCE = new StatsManager();
    public static String sessionId;
    public static long sessionStartTime;

    /**
     * Creates the session on first use, and logs the id on every call.
     */
    public final String getSessionId() {
        if (sessionId == null) {
            sessionStartTime = System.currentTimeMillis();
            sessionId = UUID.randomUUID().toString();
        }

        Logger.debug("foregroundSession:" + sessionId, new Object[0]);
        String id = sessionId;
        Intrinsics.checkNotNull(id);
        return id;
    }

    public final void refreshSession() {
        long currentTime = System.currentTimeMillis();
        // Before any session exists, the start time is 0, so the first call always creates one.
        if (currentTime - sessionStartTime >= 1800000L) {
            sessionStartTime = currentTime;
            sessionId = UUID.randomUUID().toString();
        }

    }
}
