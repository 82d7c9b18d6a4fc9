package unnamed;

/**
 * The platform did not answer within the load timeout.
 */
public final class TimeoutError extends AdError2 {
    public TimeoutError() {
        super(-25, "广告加载超时");
    }
}
