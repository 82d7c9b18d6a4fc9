package unnamed;

import java.util.List;

/**
 * One node of an expandable list: its data, its row type, whether its children are shown, whether
 * its row draws a divider, and its children, each of which points back at it.
 */
public class ListItemNode<T> {
    public T data;
    public int itemType;
    public boolean expanded;
    public boolean showDivider;
    public ListItemNode parent;
    public List<ListItemNode> children;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public ListItemNode getParent() {
        return parent;
    }

    public List<ListItemNode> getChildren() {
        return children;
    }

    public void setChildren(List<ListItemNode> children) {
        this.children = children;
        for (ListItemNode child : children) {
            child.parent = this;
        }
    }
}
