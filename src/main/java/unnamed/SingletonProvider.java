/*
 * Returns ValueRange.getEmpty() as the default instance. The marker constructor only delegates to
 * the no-argument one.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SingletonProvider {
    public SingletonProvider() {
    }

    public final ValueRange getDefaultInstance() {
        return ValueRange.getEmpty();
    }

    public SingletonProvider(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
