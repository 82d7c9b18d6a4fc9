package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public abstract class RxUtils {
	/**
	 * Reuses the dispatched continuation's resumable only when it is reusable. Otherwise it wraps
	 * a new one with mode 2.
	 */
	public static final <T> CancellableContinuationImpl<T> wrapCancellable(Continuation<? super T> continuation) {
		if (!(continuation instanceof DispatchedContinuation)) {
			return new CancellableContinuationImpl<>(continuation, 2);
		}
		CancellableContinuationImpl it = ((DispatchedContinuation) continuation).claimReusableCancellableContinuation();
		if (it != null) {
			if (!it.resetStateReusable()) {
				it = null;
			}
			if (it != null) {
				return it;
			}
		}
		return new CancellableContinuationImpl<>(continuation, 2);
	}

	public static final void subscribeWithConsumer(ResumableContinuation<?> subscriber, LockFreeLinkedListNode consumer) {
		// Registers a handler that runs when the subscriber is cancelled.
		subscriber.invokeOnCancellation(new RemoveOnCancelHandler(consumer));
	}

	public static final void subscribeWithAction(ResumableContinuation<?> subscriber, final DisposableHandle action) {
		subscriber.invokeOnCancellation(new DisposeOnCancel(action));
	}
}
