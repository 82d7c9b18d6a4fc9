package com.valtaza.common.pinnedheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the row of the section being scrolled through drawn at the top of the list: the last row
 * of a pinned view type at or above the first visible row, pushed up by the next one as it
 * arrives. The adapter says which view types are pinned. The drawn position and bounds are kept
 * for PinnedHeaderRecyclerView's taps.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    public interface PinnedHeaderAdapter {
        boolean isPinnedViewType(int viewType);
    }

    public RecyclerView.ViewHolder pinnedHolder;
    public int pinnedViewType = -1;
    public int pinnedPosition = RecyclerView.NO_POSITION;
    public final Rect pinnedRect = new Rect();

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        pinnedPosition = RecyclerView.NO_POSITION;
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (!(adapter instanceof PinnedHeaderAdapter) || parent.getChildCount() == 0) {
            return;
        }
        PinnedHeaderAdapter pinnedAdapter = (PinnedHeaderAdapter) adapter;
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int position = firstPosition;
        while (position >= 0 && !pinnedAdapter.isPinnedViewType(adapter.getItemViewType(position))) {
            position--;
        }
        // A pinned row that is still fully in place needs no copy over it.
        if (position < 0 || (position == firstPosition && first.getTop() >= parent.getPaddingTop())) {
            return;
        }
        int viewType = adapter.getItemViewType(position);
        if (pinnedHolder == null || pinnedViewType != viewType) {
            pinnedHolder = adapter.createViewHolder(parent, viewType);
            pinnedViewType = viewType;
        }
        adapter.bindViewHolder(pinnedHolder, position);
        View header = pinnedHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        int top = parent.getPaddingTop();
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition != RecyclerView.NO_POSITION && pinnedAdapter.isPinnedViewType(adapter.getItemViewType(childPosition))) {
                top = Math.min(top, child.getTop() - header.getMeasuredHeight());
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), top);
        header.draw(c);
        c.restore();
        pinnedPosition = position;
        pinnedRect.set(parent.getPaddingLeft(), top, parent.getPaddingLeft() + header.getMeasuredWidth(), top + header.getMeasuredHeight());
    }
}
