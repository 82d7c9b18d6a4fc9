package unnamed;

/**
 * A send record that only carries an element. No sender is waiting on it, so cancel and close do
 * nothing.
 */
public final class BufferedSend<E> extends ChannelSend {
    public final E element;

    @Override
    public void onCancelled() {
    }

    @Override
    public void onClosed(ClosedSignal<?> closedSignal) {
    }

    @Override
    public Object getPendingElement() {
        return this.element;
    }

    /**
     * Always succeeds with the shared resume token. Inside a select, it first finishes the
     * select's prepare step.
     */
    @Override
    public ChannelToken tryResumeSend(SelectBuilderImpl selectBuilderImpl) {
        ChannelToken channelToken = ResumeTokens.resumeToken;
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
