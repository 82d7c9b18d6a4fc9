/*
 * Continuation that can be resumed in two steps. The try methods return a token object, where null
 * means no resume happened, as ReceiveElement reads it. The complete methods finish the step, and
 * the cancellation handlers take the Throwable cause.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineDispatcher;

public interface ResumableContinuation<T> extends Continuation<T> {

    Object tryResume(T value, Object idempotent);

    Object tryResumeWithHandler(T value, Object idempotent, Function1<? super Throwable, Unit> onCancellation);

    void resumeWithHandler(T value, Function1<? super Throwable, Unit> onCancellation);

    void completeResume(CoroutineDispatcher dispatcher, T value);

    void invokeOnCancellation(Function1<? super Throwable, Unit> handler);

    Object tryCancel(Throwable cause);

    void completeCancel(Object token);
}
