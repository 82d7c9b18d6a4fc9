package unnamed;

import kotlin.Function;

/**
 * Two-argument function returning R, also usable wherever a Producer of R is expected.
 */
public interface BiInvoker<P1, P2, R> extends Function<R> {
    R invoke(P1 p1, P2 p2);
}
