package unnamed;

/**
 * Every ad space of the slot strategy was tried and none loaded.
 */
public final class AdChainEndError extends AdError2 {
    public AdChainEndError() {
        super(-7004, "策略中的广告均未加载成功");
    }
}
