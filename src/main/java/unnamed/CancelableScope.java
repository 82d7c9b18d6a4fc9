/*
 * Extends CoroutineJob with a single method that returns a CancellationException.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancelableScope extends CoroutineJob {
    CancellationException getCancellationException2();
}
