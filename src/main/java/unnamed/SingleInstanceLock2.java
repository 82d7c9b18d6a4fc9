package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class SingleInstanceLock2 {
    private static final SingleInstanceLock2 INSTANCE = new SingleInstanceLock2();

    private final Map<String, LockCallback> holders = new HashMap<>();

    public static SingleInstanceLock2 getInstance() {
        return INSTANCE;
    }

    /**
     * The first caller for a key gets the lock and keeps it; later callers for that key are refused.
     */
    public synchronized boolean tryAcquireLock(String key, LockCallback callback) {
        if (holders.containsKey(key)) {
            return false;
        }
        holders.put(key, callback);
        return true;
    }
}
