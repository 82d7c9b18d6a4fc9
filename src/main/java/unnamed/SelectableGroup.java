package unnamed;

import java.util.List;

/**
 * A group of a list that folds open: the group's own data and its child items.
 */
public class SelectableGroup<G, C> {
    public G group;
    public List<C> children;
    public boolean expanded;

    public G getGroup() {
        return group;
    }

    public void setGroup(G group) {
        this.group = group;
    }

    public List<C> getChildren() {
        return children;
    }

    public void setChildren(List<C> children) {
        this.children = children;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
