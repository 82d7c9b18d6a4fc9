package unnamed;

/**
 * No flyweight factory serves the ad's platform.
 */
public final class ProviderNotFoundError extends AdError2 {
    public ProviderNotFoundError() {
        super(-7001, "没有找到对应的广告厂商工厂");
    }
}
