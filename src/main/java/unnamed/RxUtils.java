package unnamed;

public abstract class RxUtils {
	/**
	 * Reuses the dispatched continuation's resumable only when it is reusable. Otherwise it wraps
	 * a new one with mode 2.
	 */
	public static final <T> ResumableContinuation2<T> wrapCancellable(Continuation<? super T> continuation) {
		if (!(continuation instanceof DispatchedContinuation)) {
			return new ResumableContinuation2<>(continuation, 2);
		}
		ResumableContinuation2 it = ((DispatchedContinuation) continuation).getResumable();
		if (it != null) {
			if (!it.isReusable()) {
				it = null;
			}
			if (it != null) {
				return it;
			}
		}
		return new ResumableContinuation2<>(continuation, 2);
	}

	public static final void subscribeWithConsumer(ResumableContinuation<?> subscriber, LinkedNode2 consumer) {
		// Registers a handler that runs when the subscriber is cancelled.
		subscriber.invokeOnCancellation(new RemoveOnCancelHandler(consumer));
	}

	public static final void subscribeWithAction(ResumableContinuation<?> subscriber, final ErrorConsumer action) {
		subscriber.invokeOnCancellation(new DisposeOnCancel(action));
	}
}
