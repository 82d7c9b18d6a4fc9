/*
 * Empty class; the marker constructor simply delegates to the plain one.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Defaults {
    public Defaults() {}

    public Defaults(DefaultConstructorMarker marker) {
        this();
    }
}
