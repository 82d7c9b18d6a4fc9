package unnamed;

public final class ProviderFactory {
    public static final ProviderFactory INSTANCE = new ProviderFactory();

    public final AdProvider forType(Integer i) {
        if (i != null && i.intValue() == 1) {
            return PrimaryAdProvider.Companion.getInstance();
        }
        if (i == null || i.intValue() != 2) {
            return null;
        }
        return SecondaryAdProvider.Companion.getInstance();
    }
}
