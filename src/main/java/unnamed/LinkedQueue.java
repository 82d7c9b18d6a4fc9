/*
 * Channel whose buffer, as the base class sees it, is never full and always empty, so a send that
 * finds no waiting receiver is queued through sendBuffered. offerInternal loops until the element
 * is handed to a receiver, queued, or found to face a closed channel.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.AbstractChannel;
import kotlinx.coroutines.channels.AbstractChannelKt;
import kotlinx.coroutines.channels.Closed;
import kotlinx.coroutines.channels.ReceiveOrClosed;

public class LinkedQueue<E> extends AbstractChannel<E> {
    @Override
    public final boolean isBufferAlwaysFull() {
        return false;
    }

    @Override
    public final boolean isBufferFull() {
        return false;
    }

    @Override
    public final boolean isBufferAlwaysEmpty() {
        return true;
    }

    @Override
    public final boolean isBufferEmpty() {
        return true;
    }

    @Override
    public Object offerInternal(E element) {
        Object offerResult;
        while (true) {
            offerResult = super.offerInternal(element);
            if (offerResult == AbstractChannelKt.OFFER_SUCCESS) {
                return AbstractChannelKt.OFFER_SUCCESS;
            }
            // Any result other than success or failure ends the loop, and that result must be a
            // Closed token.
            if (offerResult != AbstractChannelKt.OFFER_FAILED) {
                break;
            }
            // offer failed: buffer the element and retry unless the channel is closed
            ReceiveOrClosed<?> receive = this.sendBuffered(element);
            // A null result means the element was queued. A Closed result returns the close token;
            // any other receiver makes the loop try the offer again.
            if (receive == null) {
                return AbstractChannelKt.OFFER_SUCCESS;
            }

            if ((receive instanceof Closed)) {
                return receive;
            }
        }
        if (!(offerResult instanceof Closed)) {
            throw new IllegalStateException("Invalid offerInternal result " + offerResult);
        }
        return offerResult;
    }

    public LinkedQueue(Function1<? super E, Unit> onUndeliveredElement) {
        super(onUndeliveredElement);
    }
}
