package unnamed;

abstract public class RxFunctions {
    /**
     * Shared instances, created once when RxFunctions is initialized.
     */
    public static final ActionConsumer<Boolean> booleanConsumer = new BooleanActionConsumer();

    public static final MapFunction<Throwable, Boolean> errorFilter = new OutsideLifecycleFilter();

    static {
        // Instantiated eagerly; the instance is not kept
        new DiscardedFunction();
    }
}
