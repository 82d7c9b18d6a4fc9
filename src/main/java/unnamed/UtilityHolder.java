/*
 * Empty final class whose marker constructor just delegates to the no-argument one.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UtilityHolder {
    public UtilityHolder() {
    }

    public UtilityHolder(DefaultConstructorMarker marker) {
        this();
    }
}
