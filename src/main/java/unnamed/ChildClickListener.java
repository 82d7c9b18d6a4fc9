package unnamed;

import com.valtaza.mobile.entity.ChildItemInfo;
import com.valtaza.mobile.entity.ItemInfo;

import android.view.View;

import java.util.ArrayList;

/**
 * The check box of a child row of ExpandAdapter's group 0 (the only checkable group): toggles the
 * child, checks the group when all its children are checked, and reports the size selected.
 */
public class ChildClickListener implements View.OnClickListener {
    public final ExpandAdapter adapter;
    public final int groupPosition;
    public final int childPosition;

    public ChildClickListener(ExpandAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        if (groupPosition != 0) {
            return;
        }
        ArrayList<ChildItemInfo> children = (ArrayList<ChildItemInfo>) ExpandAdapter.getChildren(adapter).get(groupPosition);
        ChildItemInfo child = children.get(childPosition);
        child.realmSet$isCheck(!child.realmGet$isCheck());
        boolean all = true;
        long selected = 0;
        for (ChildItemInfo c : children) {
            if (c.realmGet$isCheck()) {
                selected += c.realmGet$size();
            } else {
                all = false;
            }
        }
        ((ItemInfo) ExpandAdapter.getGroups(adapter).get(groupPosition)).isCheck = all;
        adapter.notifyDataSetChanged();
        if (ExpandAdapter.getListener(adapter) != null) {
            ExpandAdapter.getListener(adapter).onSelected(selected);
        }
    }
}
