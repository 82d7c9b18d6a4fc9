package unnamed;

import kotlin.sequences.Sequence;

/**
 * A sequence that can drop its first elements itself, without another wrapper around it.
 */
public interface DroppableSequence<T> extends Sequence<T> {
    Sequence<T> drop(int n);
}
