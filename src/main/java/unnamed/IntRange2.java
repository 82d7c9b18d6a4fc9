/*
 * Inclusive int range with step 1. Its empty ranges, where first exceeds last, all compare equal
 * and hash to -1.
 */
package unnamed;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public final class IntRange2 extends IntProgression {

    /**
     * Points at kotlin's IntRange companion, not one belonging to this class.
     */
    public static final IntRange.Companion Companion = IntRange.Companion;
    public static final IntRange2 EMPTY = new IntRange2(1, 0);

    public IntRange2(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    public static final IntRange2 getEmpty() {
        return EMPTY;
    }

    public Integer getEndInclusive() {
        return this.getLast();
    }

    public Integer getStartInclusive() {
        return this.getFirst();
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange2) {
            // Any two empty ranges are equal, such as 5..3 and 1..0; otherwise first and last must
            // both match.
            return this.isEmpty() && ((IntRange2)other).isEmpty() || this.getFirst() == ((IntRange2)other).getFirst() && this.getLast() == ((IntRange2)other).getLast();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // For example, 2..4 hashes to 31 * 2 + 4 = 66.
        return this.isEmpty() ? -1 : 31 * this.getFirst() + this.getLast();
    }

    @Override
    public boolean isEmpty() {
        return this.getFirst() > this.getLast();
    }

    @Override
    public String toString() {
        // Empty ranges print their bounds as stored, such as 1..0.
        return this.getFirst() + ".." + this.getLast();
    }
}
