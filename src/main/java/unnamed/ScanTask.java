package unnamed;

/**
 * One run of an app manager scan: its listener and times.
 */
public class ScanTask {
    public ScanCallback2 callback;
    public long startTime;
    public long lastStartTime;
    public long endTime;

    public ScanTask(ScanCallback2 callback) {
        this.callback = callback;
    }
}
