/*
 * Builds a CancellationException with the given message and attaches the cause through initCause,
 * so callers get both from one call.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class CancellationUtils {

    public static final CancellationException newCancellation(String message, Throwable cause) {
        CancellationException exception = new CancellationException(message);
        exception.initCause(cause);
        return exception;
    }
}
