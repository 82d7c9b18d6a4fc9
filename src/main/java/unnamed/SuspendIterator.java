/*
 * Iterator whose hasNext suspends until it has a Boolean answer, after which next returns the
 * element.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendIterator<T> {
    Object hasNext(Continuation<? super Boolean> $completion);

    T next();
}
