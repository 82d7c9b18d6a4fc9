package unnamed;

/**
 * One reminder's counters as reported to the server ("oplogs"): last show time, show, confirm and
 * cancel counts, and whether the permission is held (1) or not (0).
 */
public class FiveIntConfig {
    public final int lastTime;
    public final int showCount;
    public final int confirmCount;
    public final int cancelCount;
    public final int have;

    public FiveIntConfig(int lastTime, int showCount, int confirmCount, int cancelCount, int have) {
        this.lastTime = lastTime;
        this.showCount = showCount;
        this.confirmCount = confirmCount;
        this.cancelCount = cancelCount;
        this.have = have;
    }
}
