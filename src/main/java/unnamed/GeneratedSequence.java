/*
 * Lazy sequence defined by a seed supplier and a step function. Each iteration gets a fresh
 * TransformingIterator over this sequence. The static getters expose the two functions to code
 * outside the class.
 */
package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GeneratedSequence<T> implements Sequence<T> {
    public final Function0<T> initialValue;
    public final Function1<T, T> nextValue;

    public GeneratedSequence(Function0<? extends T> initialValue, Function1<? super T, ? extends T> caster) {
        Intrinsics.checkNotNullParameter(initialValue, "getInitialValue");
        Intrinsics.checkNotNullParameter(caster, "getNextValue");
        // The casts only narrow the generic wildcards; nothing is checked at runtime.
        this.initialValue = (Function0<T>) initialValue;
        this.nextValue = (Function1<T, T>) caster;
    }

    public static final Function0 getInitialValue(GeneratedSequence sequence) {
        return sequence.initialValue;
    }

    public static final Function1 getNextValue(GeneratedSequence sequence) {
        return sequence.nextValue;
    }

    @Override
    public Iterator<T> iterator() {
        // A new iterator per call lets the sequence be traversed more than once, each time from a
        // fresh start.
        return (Iterator<T>) (Iterator) new TransformingIterator((GeneratedSequence) this);
    }
}
