/*
 * A send-queue node that already carries its element, so a receiver takes the value straight from
 * getPollResult. The node holds no suspended caller, which is why completing the send and closing
 * the channel have nothing to resume.
 */
package unnamed;

import kotlinx.coroutines.channels.Closed;
import kotlinx.coroutines.channels.Send;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlinx.coroutines.internal.Symbol;

public final class BufferedSend<E> extends Send {
    public final E element;

    @Override
    public void completeResumeSend() {
    }

    @Override
    public void resumeSendClosed(Closed<?> closedSignal) {
    }

    @Override
    public Object getPollResult() {
        return this.element;
    }

    @Override
    public Symbol tryResumeSend(LockFreeLinkedListNode.PrepareOp selectBuilderImpl) {
        Symbol channelToken = ResumeTokens.resumeToken;
        // Inside a select, finishPrepare ends the prepare step before the shared resume token from
        // ResumeTokens is returned.
        if (selectBuilderImpl != null) {
            selectBuilderImpl.finishPrepare();
        }
        return channelToken;
    }

    public BufferedSend(E element) {
        super();
        this.element = element;
    }

    @Override
    public String toString() {
        return "SendBuffered@" + CoroutineStringsKt.identityHex(this) + '(' + this.element + ')';
    }
}
