/*
 * Mutable tree node that holds text, a style payload, a hint, a description and optional children.
 */
package unnamed;

import java.util.List;

public class NodeState {
    public String text;
    public Payload style;
    public String hint;
    public String description;
    public List<NodeState> children;

    public NodeState() {
        text = "";
        style = new Payload();
        hint = "";
        description = "";
        children = null;
    }

    public NodeState copy() {
        NodeState n = new NodeState();
        n.text = text;
        // copy shares the style object and drops the children, so clearing the copy's style also
        // clears this node's style.
        n.style = style;
        n.hint = hint;
        n.description = description;
        n.children = null;
        return n;
    }

    public void clear() {
        text = "";
        style.clear();
        hint = "";
        description = "";

        // Children are cleared recursively before the list itself is emptied and then dropped.
        if (children != null) {
            for (NodeState n: children) {
                n.clear();
            }
            children.clear();
        }
        children = null;
    }
}
