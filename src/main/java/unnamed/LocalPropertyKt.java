/*
 * Helpers that always throw UnsupportedOperationException; the Void return type lets callers use
 * them as expressions.
 */
package unnamed;

public abstract class LocalPropertyKt {
    public static final Void throwUnsupportedLocalProperty() {
        throw new UnsupportedOperationException("Not supported for local property reference.");
    }

    public static final Void throwLocalPropertyError() {
        throwUnsupportedLocalProperty();
        return null;
    }
}
