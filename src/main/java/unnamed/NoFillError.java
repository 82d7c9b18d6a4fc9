package unnamed;

/**
 * The platform loaded no ad for the slot.
 */
public final class NoFillError extends AdError2 {
    public NoFillError() {
        super(-22, "广告填充为空");
    }
}
