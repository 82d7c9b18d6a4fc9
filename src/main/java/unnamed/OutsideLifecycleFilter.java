/*
 * RxJava predicate that answers true for an OutsideLifecycleException, and otherwise reports the
 * error and rethrows it.
 */
package unnamed;

import com.valtaza.common.rxlifecycle.basic.OutsideLifecycleException;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Function;

public final class OutsideLifecycleFilter implements Function<Throwable, Boolean> {
  @Override
  public Boolean apply(Throwable error) throws Exception {
    if (error instanceof OutsideLifecycleException) {
      return true;
    }
    ErrorReporter.report(error);
    // Exceptions are rethrown unchanged; other throwables, such as Errors, go through
    // Exceptions.propagate.
    throw error instanceof Exception ? (Exception) error : Exceptions.propagate(error);
  }
}
