/*
 * Fixed pairing of ReactiveSource.DEFAULT_SCHEDULER with DefaultDispatcherHolder.INSTANCE, passed
 * to the TypedKey constructor.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DefaultRegistry extends TypedKey<ReactiveSource, CoroutineDispatcherRef> {
    public DefaultRegistry(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public DefaultRegistry() {
        super(ReactiveSource.DEFAULT_SCHEDULER, DefaultDispatcherHolder.INSTANCE);
    }
}
