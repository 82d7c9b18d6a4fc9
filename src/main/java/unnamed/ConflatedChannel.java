/*
 * Channel that keeps at most one buffered element, guarded by a single ReentrantLock. A send
 * either hands the element straight to a queued node that accepts it, or replaces the stored
 * value, reporting any overwritten one to the undelivered-element handler. state holds either the
 * stored element or the EMPTY sentinel. offer, pollState and closeChannel each read and change it
 * under the lock, and exchangeState is where it gets overwritten.
 */
package unnamed;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlinx.coroutines.internal.UndeliveredElementException;

public class ConflatedChannel<E> extends AbstractChannel<E> {

    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Either the latest unreceived element or ChannelSentinels.EMPTY; each shown method that
     * changes it holds lock.
     */
    public Object state;

    public ConflatedChannel(Caster<? super E, Unit> onUndeliveredElement) {
        super(onUndeliveredElement);
        this.state = ChannelSentinels.EMPTY;
    }

    @Override
    public final boolean isOpenForReceive() {
        return false;
    }

    /**
     * Returns the close token if sending is closed. Otherwise it hands the element to the first
     * node from nextSendBuffer that accepts it, or stores the element and returns OFFER_SUCCESS.
     */
    @Override
    public Object offer(E element) {
        ReentrantLock reentrantLock = lock;
        reentrantLock.lock();
        SendBuffer<E> receiver = null;
        try {
            ClosedNode<?> closed = this.closedForSend();
            if (closed != null) {
                return closed;
            }
            // Queued nodes are consulted only while nothing is buffered; if a value is already
            // stored, the new one simply replaces it.
            if (this.state == ChannelSentinels.EMPTY) {
                while (true) {
                    SendBuffer<E> sb = nextSendBuffer();
                    if (sb == null) {
                        break;
                    } else if (sb instanceof ClosedNode) {
                        return sb;
                    } else {
                        // A null token means this node declined, so the loop moves on to the next
                        // one; a null node ends the search.
                        ChannelToken token = sb.tryResume(element, null);
                        if (token != null) {
                            if (CoroutineDebug.isAssertionsEnabled() && token != ResumeTokens.RESUME_TOKEN) {
                                throw new AssertionError();
                            }

                            receiver = sb;
                            break;
                        }
                    }
                }
            }

            if (receiver == null) {
                // The new element is stored before any handler failure for the dropped element is
                // thrown; finally still releases the lock.
                UndeliveredElementException result = this.exchangeState(element);
                if (result != null) {
                    throw result;
                }

                return ChannelSentinels.OFFER_SUCCESS;
            }
        } finally {
            reentrantLock.unlock();
        }
        // the receiver is resumed outside the lock
        receiver.complete(element);
        return receiver.getResult();
    }

    @Override
    public final boolean isClosedForSend() {
        return false;
    }

    /**
     * Takes the same lock as offer, so node removal cannot interleave with offer walking the
     * queue.
     */
    @Override
    public boolean removeSubscriber(ReceiveNode<? super E> node) {
        Lock currentLock = lock;
        currentLock.lock();
        try {
            return super.removeSubscriber(node);
        } finally {
            currentLock.unlock();
        }
    }

    @Override
    public final boolean isFullImpl() {
        return false;
    }

    @Override
    public final boolean isEmptyImpl() {
        return this.state == ChannelSentinels.EMPTY;
    }

    /**
     * Takes the stored element and resets state to EMPTY. When nothing is stored, it returns the
     * close token if closed for send, and POLL_FAILED otherwise.
     */
    @Override
    public Object pollState() {
        Lock currentLock = lock;
        currentLock.lock();
        Object result;
        try {
            if (this.state != ChannelSentinels.EMPTY) {
                result = this.state;
                this.state = ChannelSentinels.EMPTY;
                return result;
            } else {
                result = this.closedForSend();
                return result == null ? ChannelSentinels.POLL_FAILED : result;
            }
        } finally {
            currentLock.unlock();
        }
    }

    /**
     * Drops any stored element under the lock first. Its undelivered-element exception is thrown
     * only after super.closeChannel has run, so the close still happens.
     */
    @Override
    public void closeChannel(boolean isFailed) {
        UndeliveredElementException excp;
        Lock currentLock = lock;
        currentLock.lock();
        try {
            excp = this.exchangeState(ChannelSentinels.EMPTY);
        } finally {
            currentLock.unlock();
        }

        super.closeChannel(isFailed);
        if (excp != null) {
            throw excp;
        }
    }

    @Override
    public String toStringState() {
        return "(value=" + this.state + ')';
    }

    /**
     * Each shown caller holds lock. The method replaces state with newValue. When a real element
     * was stored and a handler exists, the handler is called for it, and any failure is returned
     * instead of thrown.
     */
    public final UndeliveredElementException exchangeState(Object newValue) {

        UndeliveredElementException result = null;
        if (this.state != ChannelSentinels.EMPTY) {
            Object oldValue = this.state;
            Caster<E, Unit> onUndeliveredElement = this.onUndeliveredElement;
            if (onUndeliveredElement != null) {
                result = UndeliveredElementsKt.callUndeliveredElementCatching(onUndeliveredElement, oldValue, null, 2, null);
            }
        }

        this.state = newValue;
        return result;
    }
}
