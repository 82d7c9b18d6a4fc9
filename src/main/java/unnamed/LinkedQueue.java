package unnamed;

/**
 * Unbounded channel: it never reports full and always reports its buffer as empty.
 */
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
            if (offerResult == ChannelSentinels.OFFER_SUCCESS) {
                return ChannelSentinels.OFFER_SUCCESS;
            }
            if (offerResult != ChannelSentinels.OFFER_FAILED) {
                break;
            }
            // offer failed: buffer the element and retry unless the channel is closed
            SendBuffer<?> receive = this.sendBuffered(element);
            if (receive == null) {
                return ChannelSentinels.OFFER_SUCCESS;
            }

            if ((receive instanceof ClosedNode)) {
                return receive;
            }
        }
        // Any result other than success, failure or a ClosedNode throws IllegalStateException.
        if (!(offerResult instanceof ClosedNode)) {
            throw new IllegalStateException("Invalid offerInternal result " + offerResult);
        }
        return offerResult;
    }

    public LinkedQueue(Caster<? super E, Unit> onUndeliveredElement) {
        super(onUndeliveredElement);
    }
}
