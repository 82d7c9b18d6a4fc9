/*
 * Receive element that keeps an onCancel handler and, on cancellation, turns the received element
 * into an undelivered-element handler bound to the continuation's context.
 */
package unnamed;

public final class CancellableHandler<E> extends ReceiveElement<E> {
    public final Caster<E, Unit> onCancel;

    public CancellableHandler(ResumableContinuation<Object> continuation, int receiveMode, Caster<? super E, Unit> onCancel) {
        super(continuation, receiveMode);
        this.onCancel = (Caster<E, Unit>) onCancel;
    }

    @Override
    public Caster<Throwable, Unit> createOnCancellation(E receive) {
        // The element being received is captured, so the handler can report it as undelivered.
        return UndeliveredElementsKt.undeliveredElementHandler(this.onCancel, receive, continuation.getContext());
    }
}
