/*
 * Coroutine job state with no completion handlers, which reports only whether it is active; it has
 * no handler list, so getList returns null.
 */
package unnamed;

import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.NodeList;

public final class EmptyState implements Incomplete {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public boolean isActive() {
        return this.active;
    }

    @Override
    public String toString() {
        // Renders as Empty{Active} or Empty{New}.
        return new StringBuilder().append("Empty{").append(this.isActive() ? "Active" : "New").append('}').toString();
    }

    @Override
    public NodeList getList() {
        return null;
    }
}
