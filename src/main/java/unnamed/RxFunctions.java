/*
 * Static holder of a shared Boolean ActionConsumer and a Throwable-to-Boolean Function, both
 * created once when the class initialises.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Function;

abstract public class RxFunctions {
    public static final ActionConsumer<Boolean> booleanConsumer = new BooleanActionConsumer();

    public static final Function<Throwable, Boolean> errorFilter = new OutsideLifecycleFilter();

    static {
        // Instantiated eagerly; the instance is not kept
        new DiscardedFunction();
    }
}
