/*
 * Binds a two-level list whose groups come from ItemInfo, with each group's ChildItemInfo rows at
 * the same index in children. Group 0 and its children show a checkbox reflecting isCheck, while
 * other groups hide the group checkbox and their children show a right arrow. Every bind attaches
 * fresh click listeners carrying the current positions. A zero size shows a no-files label. The
 * stored SelectionListener is exposed through the static getListener accessor.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sofo.ttclean.R;
import com.valtaza.mobile.entity.ChildItemInfo;
import com.valtaza.mobile.entity.ItemInfo;

import java.util.ArrayList;

public class ExpandAdapter extends BaseExpandableListAdapter {

    public ArrayList<ItemInfo> groups;
    /**
     * Must hold a list at every group index; getChildrenCount and getChild index it by group
     * position.
     */
    public ArrayList<ArrayList<ChildItemInfo>> children;
    public Context context;
    public SelectionListener listener;

    public ExpandAdapter(ArrayList<ItemInfo> groups, ArrayList<ArrayList<ChildItemInfo>> children, Context context) {
        this.groups = groups;
        this.children = children;
        this.context = context;
    }

    public static ArrayList getGroups(ExpandAdapter adapter) {
        return adapter.groups;
    }

    public static ArrayList getChildren(ExpandAdapter adapter) {
        return adapter.children;
    }

    public static SelectionListener getListener(ExpandAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public ItemInfo getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public ChildItemInfo getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The holder is cached in the view tag, so recycled rows skip the findViewById lookups.
        ItemViewHolder itemHolder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adp_exlist_group, parent, false);
            itemHolder = new ItemViewHolder();
            itemHolder.arrowView = (ImageView) convertView.findViewById(R.id.iv_expand_group_check);
            itemHolder.sizeView = (TextView) convertView.findViewById(R.id.tv_expand_group_size);
            itemHolder.nameView = (TextView) convertView.findViewById(R.id.tv_expand_group_title);
            itemHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_expand_group_icon);
            itemHolder.rootView = (View) convertView.findViewById(R.id.tv_expand_group_empty);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemViewHolder) convertView.getTag();
        }
        // Only the first group gets a visible checkbox.
        if (0 == groupPosition) {
            itemHolder.arrowView.setVisibility(View.VISIBLE);
            if (groups.get(groupPosition).isCheck) {
                itemHolder.arrowView.setImageResource(R.drawable.checkbox_checked);
            } else {
                itemHolder.arrowView.setImageResource(R.drawable.checkbox_unchecked);
            }
        } else {
            itemHolder.arrowView.setVisibility(View.GONE);
        }
        // The arrow points up when the group is expanded and down when collapsed.
        if (isExpanded) {
            itemHolder.iconView.setImageResource(R.drawable.ic_list_arrow_up);
        } else {
            itemHolder.iconView.setImageResource(R.drawable.ic_list_arrow_down);
        }
        // Listeners are recreated on each bind because a recycled view may now show a different
        // position.
        itemHolder.rootView.setOnClickListener(new GroupArrowClickListener(this));
        itemHolder.arrowView.setOnClickListener(new GroupCheckClickListener(this, groupPosition, itemHolder));
        itemHolder.nameView.setText(groups.get(groupPosition).title);
        itemHolder.sizeView.setText(groups.get(groupPosition).size);
        // The size is a preformatted string, and only exactly "0B" is replaced by the no-files
        // label.
        if ("0B".equals(groups.get(groupPosition).size)) {
            itemHolder.sizeView.setText("无文件");
        } else {
            itemHolder.sizeView.setText(groups.get(groupPosition).size);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childHolder = null;
        if (null == convertView) {
            // Child rows use the same tag-cached holder pattern as groups.
            convertView = LayoutInflater.from(context).inflate(R.layout.adp_exlist_child, parent, false);
            childHolder = new ChildViewHolder();

            childHolder.checkView = (ImageView) convertView.findViewById(R.id.iv_expand_child_check);
            childHolder.thumbView = (ImageView) convertView.findViewById(R.id.iv_expand_child_thumb);
            childHolder.sizeView = (TextView) convertView.findViewById(R.id.tv_expand_child_size);
            childHolder.titleView = (TextView) convertView.findViewById(R.id.tv_expand_child_title);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }
        // A raw size of 0 shows the no-files label; any other size goes through
        // SizeFormatter.format.
        if (0L == children.get(groupPosition).get(childPosition).realmGet$size()) {
            childHolder.sizeView.setText("无文件");
        } else {
            childHolder.sizeView.setText(SizeFormatter.format(children.get(groupPosition).get(childPosition).realmGet$size()));
        }
        childHolder.thumbView.setImageResource(children.get(groupPosition).get(childPosition).realmGet$resource());
        childHolder.titleView.setText(children.get(groupPosition).get(childPosition).realmGet$title());
        // The listener is rebuilt with the current group and child positions for the same
        // recycling reason as group rows.
        childHolder.checkView.setOnClickListener(new ChildClickListener(this, groupPosition, childPosition));

        // A checkbox mirrors isCheck only in group 0; children of other groups show a right arrow.
        if (0 == groupPosition) {
            if (children.get(groupPosition).get(childPosition).realmGet$isCheck()) {
                childHolder.checkView.setImageResource(R.drawable.checkbox_checked);
            } else {
                childHolder.checkView.setImageResource(R.drawable.checkbox_unchecked);
            }
        } else {
            childHolder.checkView.setImageResource(R.drawable.ic_arrow_right);
        }
        return convertView;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Callback that carries a size as a long.
     */
    public interface SelectionListener {
        public void onSelected(long size);
    }
} // end class
