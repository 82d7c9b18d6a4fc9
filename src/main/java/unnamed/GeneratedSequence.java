package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the initial-value supplier and the step function; each call to iterator returns a fresh
 * TransformingIterator built on them.
 */
public final class GeneratedSequence<T> implements TypedIterable<T> {
    public final ValueProvider<T> initialValue;
    public final Caster<T, T> nextValue;

    public GeneratedSequence(ValueProvider<? extends T> initialValue, Caster<? super T, ? extends T> caster) {
        Intrinsics.checkNotNullParameter(initialValue, "getInitialValue");
        Intrinsics.checkNotNullParameter(caster, "getNextValue");
        // Unchecked casts only narrow the wildcard types; the objects themselves are stored as
        // given.
        this.initialValue = (ValueProvider<T>) initialValue;
        this.nextValue = (Caster<T, T>) caster;
    }

    public static final ValueProvider getInitialValue(GeneratedSequence sequence) {
        return sequence.initialValue;
    }

    public static final Caster getNextValue(GeneratedSequence sequence) {
        return sequence.nextValue;
    }

    @Override
    public Iterator<T> iterator() {
        return new TransformingIterator(this);
    }
}
