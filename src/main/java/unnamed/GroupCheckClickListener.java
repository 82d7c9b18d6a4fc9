package unnamed;

import com.sofo.ttclean.R;
import com.valtaza.mobile.entity.ChildItemInfo;
import com.valtaza.mobile.entity.ItemInfo;

import android.view.View;

import java.util.ArrayList;

/**
 * The check box of an ExpandAdapter group: checks or clears the group and all its children, and
 * reports the size now selected in it.
 */
public class GroupCheckClickListener implements View.OnClickListener {
    public final ExpandAdapter adapter;
    public final int groupPosition;
    public final ItemViewHolder holder;

    public GroupCheckClickListener(ExpandAdapter adapter, int groupPosition, ItemViewHolder holder) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ItemInfo group = (ItemInfo) ExpandAdapter.getGroups(adapter).get(groupPosition);
        group.isCheck = !group.isCheck;
        holder.arrowView.setImageResource(group.isCheck ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
        long selected = 0;
        for (ChildItemInfo child : (ArrayList<ChildItemInfo>) ExpandAdapter.getChildren(adapter).get(groupPosition)) {
            child.realmSet$isCheck(group.isCheck);
            if (group.isCheck) {
                selected += child.realmGet$size();
            }
        }
        adapter.notifyDataSetChanged();
        if (ExpandAdapter.getListener(adapter) != null) {
            ExpandAdapter.getListener(adapter).onSelected(selected);
        }
    }
}
