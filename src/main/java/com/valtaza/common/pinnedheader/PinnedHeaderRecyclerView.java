package com.valtaza.common.pinnedheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose pinned group header (drawn by PinnedHeaderItemDecoration) takes taps: a tap
 * on it goes to the listener with the header's adapter position instead of to the row beneath.
 */
public class PinnedHeaderRecyclerView extends RecyclerView {
    public OnPinnedHeaderClickListener pinnedHeaderClickListener;
    public boolean headerTouched;

    public PinnedHeaderRecyclerView(Context context) {
        this(context, null);
    }

    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPinnedHeaderClickListener(OnPinnedHeaderClickListener listener) {
        this.pinnedHeaderClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            PinnedHeaderItemDecoration decoration = findPinnedDecoration();
            headerTouched = decoration != null && decoration.pinnedRect.contains((int) e.getX(), (int) e.getY());
        }
        return headerTouched || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!headerTouched) {
            return super.onTouchEvent(e);
        }
        if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            headerTouched = false;
            PinnedHeaderItemDecoration decoration = findPinnedDecoration();
            if (decoration != null && pinnedHeaderClickListener != null
                    && decoration.pinnedRect.contains((int) e.getX(), (int) e.getY())) {
                pinnedHeaderClickListener.onPinnedHeaderClick(decoration.pinnedPosition);
            }
        } else if (e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            headerTouched = false;
        }
        return true;
    }

    /** The decoration that has drawn a pinned header, or null. */
    public final PinnedHeaderItemDecoration findPinnedDecoration() {
        for (int i = 0; i < getItemDecorationCount(); i++) {
            ItemDecoration decoration = getItemDecorationAt(i);
            if (decoration instanceof PinnedHeaderItemDecoration && ((PinnedHeaderItemDecoration) decoration).pinnedPosition >= 0) {
                return (PinnedHeaderItemDecoration) decoration;
            }
        }
        return null;
    }

    public interface OnPinnedHeaderClickListener {
        void onPinnedHeaderClick(int position);
    }
}
