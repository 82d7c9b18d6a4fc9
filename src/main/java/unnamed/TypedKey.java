/*
 * A coroutine-context key tied to a base key; it matches either itself or that base, and casts
 * elements through the given function.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public abstract class TypedKey <B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final CoroutineContext.Key<?> baseKey;
    public final Function1<CoroutineContext.Element, E> caster;

    public TypedKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        caster = (Function1<CoroutineContext.Element, E>) (Function1<?, ?>) safeCast;
        // Nested typed keys collapse to the root key. If K1 wraps Base and K2 wraps K1, then
        // K2.baseKey is Base, so K2.matches(Base) holds but K2.matches(K1) does not.
        this.baseKey = baseKey instanceof TypedKey ? ((TypedKey) baseKey).baseKey : baseKey;
    }

    public final E cast(CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return caster.invoke(element);
    }

    public final boolean matches(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return key == this || baseKey == key;
    }
}
