package com.valtaza.mobile.garbage_clean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratetor.cleandroid.sdk.i.trashclear.TrashCategory;
import com.dratetor.cleandroid.sdk.i.trashclear.TrashInfo;
import com.sofo.ttclean.R;
import com.valtaza.common.pinnedheader.PinnedHeaderAdapter;
import com.valtaza.mobile.entity.GarbageHeaderInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListItemNode;
import unnamed.SizeFormatter;

/**
 * Shows the junk tree as a flat list: the size header (10001), the categories (10002, pinned
 * while scrolling), their items (10006) and the items' sub items (10003). Children of a node are
 * listed only while it is expanded. The visible rows are worked out again on every data change.
 */
public class GarbageCleanAdapter extends RecyclerView.Adapter<GarbageCleanAdapter.Holder>
        implements PinnedHeaderAdapter {

    public final Context context;
    public final List<ListItemNode<Object>> itemList;
    public final List<ListItemNode<Object>> visibleList = new ArrayList<>();
    public int backgroundColor;
    public OnItemCheckListener listener;

    public GarbageCleanAdapter(Context context, List<ListItemNode<Object>> itemList, int backgroundColor) {
        this.context = context;
        this.itemList = itemList;
        this.backgroundColor = backgroundColor;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                flatten();
            }
        });
        flatten();
    }

    @SuppressWarnings("unchecked")
    public final void flatten() {
        visibleList.clear();
        for (ListItemNode<Object> node : itemList) {
            visibleList.add(node);
            if (node.isExpanded() && node.getChildren() != null) {
                for (ListItemNode child : node.getChildren()) {
                    visibleList.add(child);
                    if (child.isExpanded() && child.getChildren() != null) {
                        visibleList.addAll(child.getChildren());
                    }
                }
            }
        }
    }

    public void setListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public ListItemNode<Object> getItem(int position) {
        return visibleList.get(position);
    }

    @Override
    public int getItemCount() {
        return visibleList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return visibleList.get(position).getItemType();
    }

    @Override
    public boolean isPinnedPosition(int position) {
        return getItemViewType(position) == 10002;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout;
        if (viewType == 10001) {
            layout = R.layout.item_garbage_header;
        } else if (viewType == 10002) {
            layout = R.layout.item_garbage_category;
        } else if (viewType == 10003) {
            layout = R.layout.item_garbage_sub;
        } else {
            layout = R.layout.item_garbage_trash;
        }
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ListItemNode<Object> node = visibleList.get(position);
        int type = node.getItemType();
        if (type == 10001) {
            GarbageHeaderInfo info = (GarbageHeaderInfo) node.getData();
            holder.itemView.setBackgroundColor(backgroundColor);
            holder.sizeText.setText(info.size);
            holder.unitText.setText(info.unit);
            return;
        }
        holder.divider.setVisibility(node.isShowDivider() ? View.VISIBLE : View.GONE);
        if (type == 10002) {
            TrashCategory category = (TrashCategory) node.getData();
            holder.icon.setImageResource(category.iconResId);
            holder.titleText.setText(category.desc);
            holder.sizeText.setText(SizeFormatter.format(category.size));
            holder.check.setImageResource(category.isSelectedAll ? R.drawable.ic_garbage_check_on
                    : category.selectedCount > 0 ? R.drawable.ic_garbage_check_part : R.drawable.ic_garbage_check_off);
            holder.arrow.setRotation(node.isExpanded() ? 180 : 0);
        } else {
            TrashInfo info = (TrashInfo) node.getData();
            holder.titleText.setText(info.desc);
            holder.sizeText.setText(SizeFormatter.format(info.size));
            holder.check.setImageResource(info.isSelected ? R.drawable.ic_garbage_check_on : R.drawable.ic_garbage_check_off);
            boolean hasChildren = node.getChildren() != null && !node.getChildren().isEmpty();
            holder.arrow.setVisibility(hasChildren ? View.VISIBLE : View.GONE);
            holder.arrow.setRotation(node.isExpanded() ? 180 : 0);
        }
        holder.check.setOnClickListener(v -> {
            if (listener != null) {
                boolean selected = type == 10002 ? !((TrashCategory) node.getData()).isSelectedAll
                        : !((TrashInfo) node.getData()).isSelected;
                listener.onItemChecked(node, selected);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (node.getChildren() != null && !node.getChildren().isEmpty()) {
                node.setExpanded(!node.isExpanded());
                notifyDataSetChanged();
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final ImageView check;
        public final ImageView arrow;
        public final TextView titleText;
        public final TextView sizeText;
        public final TextView unitText;
        public final View divider;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_garbage_item_icon);
            check = itemView.findViewById(R.id.iv_garbage_item_check);
            arrow = itemView.findViewById(R.id.iv_garbage_item_arrow);
            titleText = itemView.findViewById(R.id.tv_garbage_item_title);
            sizeText = itemView.findViewById(R.id.tv_garbage_item_size);
            unitText = itemView.findViewById(R.id.tv_garbage_item_unit);
            divider = itemView.findViewById(R.id.v_garbage_item_divider);
        }
    }

    public interface OnItemCheckListener {
        void onItemChecked(ListItemNode node, boolean isSelected);
    }
}
