/*
 * Mutable selection made of a node plus start and end indices; the second constructor ignores its
 * argument.
 */
package unnamed;

public class SelectionState {
    public NodeState node;
    public int startIndex;
    public int endIndex;

    public SelectionState() {
    }

    public SelectionState(SelectionStateAccess access) {
        this();
    }
}
