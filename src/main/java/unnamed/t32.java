/*
 * Value object wrapping a Throwable that may be null. equals compares causes null-safely, hashCode
 * is 0 for null, and toString prints Closed(cause).
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class t32 {

    public final Throwable cause;

    public t32(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof t32 && Intrinsics.areEqual(this.cause, ((t32) o).cause);
    }

    @Override
    public int hashCode() {
        Throwable cause = this.cause;
        if (cause != null) {
            return cause.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "Closed(" + this.cause + ")";
    }
}
