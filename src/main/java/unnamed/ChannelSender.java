/*
 * Sending side of a channel, with a suspending send and a close that takes a cause.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ChannelSender<E> {
    boolean close(Throwable th);

    Object send(E e, Continuation<? super Unit> continuation);
}
