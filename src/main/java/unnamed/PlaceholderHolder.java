/*
 * Empty final class whose marker constructor just delegates to the no-argument one.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlaceholderHolder {
    public PlaceholderHolder() {
    }

    public PlaceholderHolder(DefaultConstructorMarker marker) {
        this();
    }
}
