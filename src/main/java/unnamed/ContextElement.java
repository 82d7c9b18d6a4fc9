/*
 * Coroutine context element registered under YieldContext.Key, carrying a mutable enabled flag
 * that starts false.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlinx.coroutines.YieldContext;

public final class ContextElement extends AbstractCoroutineContextElement {
    public boolean enabled = false;

    public static final YieldContext.Key Companion = YieldContext.Key;

    public ContextElement() {
        super(Companion);
    }
}
