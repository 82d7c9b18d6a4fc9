package unnamed;

/**
 * Listener of an app manager scan (AppScanManager).
 */
public interface ScanCallback2 {
    void onStart();

    /**
     * @param flags the scan parts done so far
     */
    void onProgress(int flags);

    /**
     * @param from    0 first scan, 1 after an uninstall, 2 on request, 3 and 4 collector updates
     * @param success whether a new result is ready
     */
    void onModelChanged(int from, boolean success);

    /** True to stop the scan. */
    boolean shouldSkipScan();
}
