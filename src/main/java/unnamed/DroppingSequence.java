/*
 * Lazy sequence that skips the first count elements of a wrapped sequence; iteration is done by
 * SkippingIterator, and drop folds repeated skips into one wrapper.
 */
package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;
import kotlin.jvm.internal.Intrinsics;

public final class DroppingSequence<T> implements Sequence<T>, DroppableSequence<T> {
    public final int count;
    public final Sequence<T> sequence;

    public DroppingSequence(Sequence<? extends T> sequence, int count) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.sequence = (Sequence<T>) sequence;
        this.count = count;
        if (this.count < 0) {
            throw new IllegalArgumentException("count must be non-negative, but was " + this.count + ".");
        }
    }

    public static final int getCount(DroppingSequence sequence) {
        return sequence.count;
    }

    public static final Sequence getSequence(DroppingSequence sequence) {
        return sequence.sequence;
    }

    @Override
    public Iterator<T> iterator() {
        return new SkippingIterator(this);
    }

    @Override
    public Sequence<T> drop(int n) {
        // Adds skips instead of nesting: count 3 then drop(2) gives one wrapper skipping 5. If the
        // sum overflows to negative, as with count Integer.MAX_VALUE then drop(1), this wrapper is
        // nested inside a new one skipping n.
        int total = this.count + n;
        if (total < 0) {
            return new DroppingSequence<>(this, n);
        }
        return new DroppingSequence<>(this.sequence, total);
    }
}
