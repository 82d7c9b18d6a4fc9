package unnamed;

import kotlin.Function;

/**
 * Represent a function with one argument and a return value.
 *
 * @param <P1> The type of the argument to the function.
 * @param <R> The type of the return value of the function.
 */
public interface OneArgFunction<P1, R> extends Function<R> {
    /**
     * Called with the single argument of type P1; returns the result of type R.
     */
    public R invoke(P1 p1);
}
