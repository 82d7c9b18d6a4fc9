/*
 * Thread-safe heap of delayed event-loop tasks that also carries a mutable timestamp given at
 * construction.
 */
package unnamed;

import kotlinx.coroutines.EventLoopImplBase;
import kotlinx.coroutines.internal.ThreadSafeHeap;

public final class TimestampedKey extends ThreadSafeHeap<EventLoopImplBase.DelayedTask> {
    public long timestamp;

    public TimestampedKey(long timestamp) {
        this.timestamp = timestamp;
    }

}
