package unnamed;

/**
 * Made once when RxFunctions is initialised and not kept.
 */
public class DiscardedFunction {
}
