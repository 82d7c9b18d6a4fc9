/*
 * Process-wide singleton, created lazily with double-checked locking on the volatile instance,
 * that hands out a random UUID per integer tag. getUuid creates the UUID on the first request for
 * a tag and returns the same string until removeUuid or one of the clear methods drops it. A
 * negative tag gets null. The map itself has no synchronization.
 */
package unnamed;

import java.util.HashMap;
import java.util.UUID;

public final class SettingsManager {
    public static volatile SettingsManager instance = null;
    public HashMap<Integer, String> uuids;

    public static SettingsManager getInstance() {
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager();
                }
            }
        }
        return instance;
    }

    public SettingsManager() {
        this.uuids = new HashMap<>();
    }

    public String getUuid(int tag) {
        if (tag < 0) {
            return null;
        }
        if (!this.uuids.containsKey(Integer.valueOf(tag))) {
            this.uuids.put(Integer.valueOf(tag), UUID.randomUUID().toString());
        }
        return this.uuids.get(Integer.valueOf(tag));
    }

    public void removeUuid(int tag) {
        this.uuids.remove(Integer.valueOf(tag));
    }

    public void clearUuid901() {
        removeUuid(901);
    }

    public void clearUuidGroupA() {
        removeUuid(301);
        removeUuid(302);
    }

    public void clearUuidGroupB() {
        removeUuid(921);
        removeUuid(922);
    }
}
