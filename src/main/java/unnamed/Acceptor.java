/*
 * Declares a predicate that decides whether a result is accepted, given a lifecycle listener.
 */
package unnamed;

import com.bumptech.glide.manager.LifecycleListener;

public interface Acceptor<R> {
    boolean accept (R result, LifecycleListener callback);
}
