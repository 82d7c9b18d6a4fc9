package unnamed;

public final class FeatureConfig {
    private static final FeatureConfig INSTANCE = new FeatureConfig();

    public boolean enabled;

    public static FeatureConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
