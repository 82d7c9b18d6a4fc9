package unnamed;

/**
 * Lets resolution continue only while the provider's state is the expected object.
 */
public final class ConditionalSkipper extends LinkedNode {

    public final ValueProvider2 valueProvider;
    public final Object expectedValue;

    public ConditionalSkipper(
            LinkedNode2 predecessor,
            LinkedNode2 successor,
            ValueProvider2 valueProvider,
            Object expectedValue) {
        super(successor);
        this.valueProvider = valueProvider;
        this.expectedValue = expectedValue;
    }

    @Override
    public Object resolve(LinkedNode2 successor) {
        Object contextValue = valueProvider.getState();
        // This is a reference comparison, so an equal but distinct object counts as a mismatch.
        boolean compatible = contextValue == expectedValue;

        if (compatible) {
            return null;
        }
        // Any mismatch returns the conditionFalse marker instead of null.
        return LinkedListMarkers.conditionFalse();
    }
}
