/*
 * Narrows Kotlin's two-argument function type so Java code can implement invoke directly.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface BiInvoker<P1, P2, R> extends Function2<P1, P2, R> {
    R invoke(P1 p1, P2 p2);
}
