/*
 * Iterator over a mapped view of a collection. Each next call pulls one element from the source
 * collection's iterator and returns the result of running it through that collection's mapping
 * function. Elements are therefore mapped lazily, one per call, and end of iteration follows the
 * source iterator. Removal is refused because the view is read-only.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class MappedIterator implements Iterator, KMappedMarker {
    public final Iterator delegate;
    public final MappedCollection mapper;

    @Override
    public boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public Object next() {
        return MappedCollection.getMapper(this.mapper).invoke(this.delegate.next());
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public MappedIterator(MappedCollection collection) {
        this.mapper = collection;
        // The source iterator is taken once at construction, so changes the source makes
        // afterwards follow that iterator's own rules.
        this.delegate = MappedCollection.getSource(collection).iterator();
    }
}
