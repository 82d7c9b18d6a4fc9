package unnamed;

/**
 * The platform answered with no ad.
 */
public final class AdLoadFailure extends AdError2 {
    public AdLoadFailure() {
        super(-22, "广告填充为空");
    }
}
