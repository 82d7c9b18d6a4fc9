/*
 * Coroutine context element that carries a Throwable under the shared Companion key, so any
 * context holding one can look it up by that key. Each instance stores the exception and points
 * its key at Companion. fold, get, minusKey and plus all hand off to
 * CoroutineContext.Element.DefaultImpls, which treat this element as a one-entry context under
 * that key.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class FailureElement implements CoroutineContext.Element {

    /**
     * A single key object shared by every FailureElement, so get(Companion) on a combined context
     * returns whichever FailureElement it holds.
     */
    public static final ContextElementKey Companion = new ContextElementKey(null);

    public final Throwable exception;
    public final CoroutineContext.Key<?> key;

    public FailureElement(Throwable exception) {
        this.exception = exception;
        this.key = Companion;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        // The context operations all delegate to the shared
        // CoroutineContext.Element.DefaultImpls helpers.
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return key;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }
}
