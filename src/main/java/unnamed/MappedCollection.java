package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * A sequence whose elements are those of the source, each passed through the mapper.
 */
public final class MappedCollection implements Sequence {
    public final Sequence source;
    public final Function1 mapper;

    public MappedCollection(Sequence source, Function1 mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    public static final Function1 getMapper(MappedCollection collection) {
        return collection.mapper;
    }

    public static final Sequence getSource(MappedCollection collection) {
        return collection.source;
    }

    @Override
    public Iterator iterator() {
        return new MappedIterator(this);
    }
}
