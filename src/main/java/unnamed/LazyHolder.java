/*
 * Returns FeedIdGenerator's shared instance by taking the Lazy from FeedIdGenerator.instanceLazy()
 * and casting its value.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LazyHolder {
    public LazyHolder() {
    }

    /**
     * Takes Kotlin's DefaultConstructorMarker, ignores it and behaves like the no-arg constructor.
     */
    public LazyHolder(DefaultConstructorMarker marker) {
        this();
    }

    public final FeedIdGenerator getRegistry() {
        Lazy lazy = FeedIdGenerator.instanceLazy();
        LazyHolder lazyHolder = FeedIdGenerator.HOLDER;
        return (FeedIdGenerator) lazy.getValue();
    }
}
