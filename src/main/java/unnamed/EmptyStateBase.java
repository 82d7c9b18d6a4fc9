/*
 * Abstract context element whose constructor passes null to its superclass; it exposes a shared
 * Companion in EMPTY.
 */
package unnamed;

public abstract class EmptyStateBase extends AbstractContextElement {
    public static final Companion EMPTY = new Companion(null);

    public final String describe() {
        throw null;
    }

    protected EmptyStateBase() {
        super(null);
    }
}
