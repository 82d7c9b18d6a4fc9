package unnamed;

import kotlinx.coroutines.internal.UndeliveredElementException;

public abstract class t82 {
    /**
     * Returns undelivered unchanged when the handler succeeds. A throw makes a new wrapper if none
     * was passed or its cause is that same throwable; otherwise it goes to jq1.a with the existing
     * one.
     */
    public static final <E> UndeliveredElementException a(yt1<? super E, uq1> handler, E element, UndeliveredElementException undelivered) {
        try {
            handler.invoke(element);
        } catch (Throwable ex) {
            if (undelivered == null || undelivered.getCause() == ex) {
                return new UndeliveredElementException("Exception in undelivered element handler for " + element, ex);
            }
            jq1.a(undelivered, ex);
        }
        return undelivered;
    }

    public static final <E> void b(yt1<? super E, uq1> handler, E element, us1 context) {
        UndeliveredElementException exception = a(handler, element, (UndeliveredElementException) null);
        if (exception != null) {
            mz1.a(context, exception);
        }
    }

    public static UndeliveredElementException a(yt1 handler, Object element, UndeliveredElementException undelivered, int mask, Object unused) {
        // Bit 2 of mask discards the passed undelivered, as if it were null.
        if ((mask & 2) != 0) {
            undelivered = null;
        }
        return a(handler, element, undelivered);
    }

    public static final <E> yt1<Throwable, uq1> a(yt1<? super E, uq1> handler, E element, us1 context) {
        return new s82(handler, element, context);
    }
}
