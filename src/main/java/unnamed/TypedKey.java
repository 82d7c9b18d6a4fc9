package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class TypedKey <B extends ContextElement, E extends B> implements ContextKey<E> {
    public final ContextKey<?> baseKey;
    public final Caster<ContextElement, E> caster;

    public TypedKey(ContextKey<B> baseKey, Caster<? super ContextElement, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        caster = (Caster<ContextElement, E>) (Caster<?, ?>) safeCast;
        // A TypedKey base is replaced by its own base, so baseKey is never itself a TypedKey built
        // here.
        this.baseKey = baseKey instanceof TypedKey ? ((TypedKey) baseKey).baseKey : baseKey;
    }

    public final E cast(ContextElement element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return caster.invoke(element);
    }

    public final boolean matches(ContextKey<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // True for this key or its base key, both compared by identity.
        return key == this || baseKey == key;
    }
}
