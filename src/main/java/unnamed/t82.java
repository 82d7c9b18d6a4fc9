/*
 * Helpers for running an undelivered-element handler on a coroutine element. The three-argument a
 * invokes the handler and folds any exception it throws into an UndeliveredElementException. b
 * passes a non-null result on to handleCoroutineException for the context.
 */
package unnamed;

import kotlinx.coroutines.internal.UndeliveredElementException;
import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;

public abstract class t82 {
    public static final <E> UndeliveredElementException a(Function1<? super E, Unit> handler, E element, UndeliveredElementException undelivered) {
        try {
            handler.invoke(element);
        } catch (Throwable ex) {
            // A new exception is made when none was passed in, or when the one passed in already
            // has this throwable as its cause. Otherwise the throwable is added as suppressed to
            // the existing exception, which is returned.
            if (undelivered == null || undelivered.getCause() == ex) {
                return new UndeliveredElementException("Exception in undelivered element handler for " + element, ex);
            }
            ExceptionsKt.addSuppressed(undelivered, ex);
        }
        return undelivered;
    }

    public static final <E> void b(Function1<? super E, Unit> handler, E element, CoroutineContext context) {
        UndeliveredElementException exception = a(handler, element, (UndeliveredElementException) null);
        if (exception != null) {
            CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
        }
    }

    /**
     * Default-argument form: when bit 2 of mask is set, undelivered is replaced by null, so a
     * handler failure produces a fresh exception.
     */
    public static UndeliveredElementException a(Function1 handler, Object element, UndeliveredElementException undelivered, int mask, Object unused) {
        if ((mask & 2) != 0) {
            undelivered = null;
        }
        return a(handler, element, undelivered);
    }

    /**
     * Binds handler, element and context into a Function1 of Throwable through
     * bindCancellationFun.
     */
    public static final <E> Function1<Throwable, Unit> a(Function1<? super E, Unit> handler, E element, CoroutineContext context) {
        return OnUndeliveredElementKt.bindCancellationFun(handler, element, context);
    }
}
