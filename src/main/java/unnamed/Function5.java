package unnamed;

import kotlin.Function;

/**
 * A function that has 5 parameters and a result.
 * @param <P1> the first parameter type
 * @param <P2> the second parameter type
 * @param <P3> the third parameter type
 * @param <P4> the fourth parameter type
 * @param <P5> the fifth parameter type
 * @param <R> the return type
 */
public interface Function5<P1, P2, P3, P4, P5, R> extends Function<R> {
    /** @return the return value. */
    R invoke(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5);
}
