/*
 * Iterates a sequence after dropping its first count elements, and does the skipping lazily on the
 * first hasNext or next call. For example, with count 2 over a, b, c, the first hasNext consumes a
 * and b, and next then returns c.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class SkippingIterator implements Iterator, KMappedMarker {

    public final Iterator delegate;
    public int pendingSkips;

    public SkippingIterator(DroppingSequence sequence) {
        delegate = DroppingSequence.getSequence(sequence).iterator();
        pendingSkips = DroppingSequence.getCount(sequence);
    }

    public final void skipPending() {
        // Stops early when a shorter source runs out, which leaves hasNext false.
        while (pendingSkips > 0 && delegate.hasNext()) {
            delegate.next();
            pendingSkips--;
        }
    }

    @Override public boolean hasNext() {
        skipPending();
        return delegate.hasNext();
    }

    @Override public Object next() {
        skipPending();
        return delegate.next();
    }

    @Override public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
