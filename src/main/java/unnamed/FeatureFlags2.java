/*
 * Static shortcuts: one reads FeatureConfig's enabled flag, and the other asks SingleInstanceLock2
 * to acquire a lock for a key.
 */
package unnamed;

public abstract class FeatureFlags2 {
    public static boolean isPremiumEnabled() {
        return FeatureConfig.getInstance().isEnabled();
    }

    public static boolean isFeatureAllowed(String key, LockCallback callback) {
        return SingleInstanceLock2.getInstance().tryAcquireLock(key, callback);
    }
}
