/*
 * Callback implementation; the marker constructor delegates to the one taking a callback.
 */
package unnamed;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WeakRefHolder implements Callback {
    public WeakRefHolder(Callback m, DefaultConstructorMarker marker) {
        this(m);
    }

    public WeakRefHolder(Callback m) {
        new WeakReference<>(m);
    }

}
