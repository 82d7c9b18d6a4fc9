package unnamed;

import android.util.SparseArray;

/**
 * Keeps the latest first fill of each ad type for the running process.
 */
public final class AdFillRecorder {
    public static final AdFillRecorder instance = new AdFillRecorder();
    public final SparseArray<AdFillRecord> lastFills = new SparseArray<>();

    public synchronized void record(int adType, AdFillRecord record) {
        lastFills.put(adType, record);
    }
}
