package unnamed;

/**
 * The platform's factory has no flyweight for the ad's model id.
 */
public final class NoFlyweightTypeError extends AdError2 {
    public NoFlyweightTypeError() {
        super(-7002, "没有找到对应的广告类型");
    }
}
