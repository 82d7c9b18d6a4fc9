package unnamed;

import java.util.Iterator;

public final class DroppingSequence<T> implements TypedIterable<T>, DroppableSequence<T> {
    public final int count;
    public final TypedIterable<T> sequence;

    public DroppingSequence(TypedIterable<? extends T> sequence, int count) {
        NullChecks.checkParameterNotNull(sequence, "sequence");
        this.sequence = (TypedIterable<T>) sequence;
        this.count = count;
        if (this.count < 0) {
            throw new IllegalArgumentException("count must be non-negative, but was " + this.count + ".");
        }
    }

    public static final int getCount(DroppingSequence sequence) {
        return sequence.count;
    }

    public static final TypedIterable getSequence(DroppingSequence sequence) {
        return sequence.sequence;
    }

    @Override
    public Iterator<T> iterator() {
        return new SkippingIterator(this);
    }

    @Override
    public TypedIterable<T> drop(int i) {
        int i2 = this.count + i;
        if (i2 < 0) {
            return new DroppingSequence<>(this, i);
        }
        return new DroppingSequence<>(this.sequence, i2);
    }
}
