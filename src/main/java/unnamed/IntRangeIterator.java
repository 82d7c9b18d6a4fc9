/*
 * Iterates an int progression from start by step up to a precomputed last element, which must be
 * reachable exactly from start in whole steps.
 */
package unnamed;

import java.util.NoSuchElementException;
import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {
    public final int last;
    public int next;
    public boolean pending;
    public final int step;

    public IntRangeIterator(int start, int end, int step) {
        this.step = step;
        this.last = end;
        this.pending = this.step > 0 ? start <= end : start >= end;
        this.next = this.pending ? start : this.last;
    }

    @Override
    public int nextInt() {
        int i = this.next;
        // Example (1, 5, 2): yields 1, 3, then 5; at 5 pending turns false, and a further call
        // throws.
        if (i != this.last) {
            this.next += this.step;
        } else if (this.pending) {
            this.pending = false;
        } else {
            throw new NoSuchElementException();
        }
        return i;
    }

    @Override
    public boolean hasNext() {
        return this.pending;
    }
}
