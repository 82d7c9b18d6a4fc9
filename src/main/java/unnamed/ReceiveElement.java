/*
 * A waiting receiver in a channel queue. It holds the suspended continuation and the mode that
 * decides how a value or a close is delivered. tryReceive tries to resume the continuation with
 * the prepared value. It returns the resume token on success, or null when the continuation does
 * not accept the resume. completeReceive then passes that token to completeCancel. Mode 2 wraps
 * both values and closes in ReceiveResult.
 */
package unnamed;

import kotlin.Result;

public class ReceiveElement<E> extends ReceiveNode<E> {

    public final ResumableContinuation<Object> continuation;
    public final int receiveMode;

    public ReceiveElement(ResumableContinuation<Object> cont, int receiveMode) {
        this.continuation = cont;
        this.receiveMode = receiveMode;
    }

    @Override
    public TokenSymbol tryReceive(E data, SelectBuilderImpl desc) {
        // During a select, the descriptor of desc is used as the idempotent marker; otherwise null
        // is passed.
        Object token = continuation.tryResumeWithHandler(prepareValue(data), desc != null ? desc.descriptor : null, createCancelHandler(data));
        if (token != null) {
            if (CoroutineDebug.isAssertionsEnabled() && token != ResumeTokens.resumeToken) {
                throw new AssertionError();
            }
            // finishPrepare runs only after the resume has succeeded.
            if (desc != null) {
                desc.finishPrepare();
            }
            return ResumeTokens.resumeToken;
        }
        return null;
    }

    public final Object prepareValue(E value) {
        if (receiveMode == 2) {
            ReceiveResult.checkValue(value);
            return ReceiveResult.wrap(value);
        } else {
            return value;
        }
    }

    @Override
    public String toString() {
        return "ReceiveElement@" + CoroutineStringsKt.identityHex(this) + "[receiveMode=" + receiveMode + "]";
    }

    @Override
    public void completeReceive(E value) {
        continuation.completeCancel(ResumeTokens.resumeToken);
    }

    // 发送方关闭，恢复接收方
    @Override
    public void resumeWithException(ClosedNode<?> closed) {
        // In mode 1, a close without a cause resumes the receiver with null. Mode 1 with a cause,
        // and any mode other than 1 or 2, resume with the receive exception as a failure.
        if (receiveMode == 1 && closed.closeCause == null) {
            continuation.resumeWith(Result.constructor_impl(null));
        } else if (receiveMode == 2) {
            ChannelClosed closedValue = new ChannelClosed(closed.closeCause);
            ReceiveResult.checkValue(closedValue);
            ReceiveResult result = ReceiveResult.wrap(closedValue);
            continuation.resumeWith(Result.constructor_impl(result));
        } else {
            Throwable e = closed.getReceiveException();
            continuation.resumeWith(Result.constructor_impl(ResultUtils.createFailure(e)));
        }
    }

}
