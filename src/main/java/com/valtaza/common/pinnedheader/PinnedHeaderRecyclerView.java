package com.valtaza.common.pinnedheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose pinned header (drawn by a PinnedHeaderItemDecoration) takes taps: a tap on
 * it goes to the listener with the adapter position of the row it stands for.
 */
public class PinnedHeaderRecyclerView extends RecyclerView {

    public interface OnPinnedHeaderClickListener {
        void onPinnedHeaderClick(int position);
    }

    public OnPinnedHeaderClickListener pinnedHeaderClickListener;
    public boolean pinnedHeaderPressed;

    public PinnedHeaderRecyclerView(Context context) {
        super(context);
    }

    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPinnedHeaderClickListener(OnPinnedHeaderClickListener listener) {
        this.pinnedHeaderClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pinnedHeaderPressed = findPinnedPosition(e) != NO_POSITION;
        }
        return pinnedHeaderPressed || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!pinnedHeaderPressed) {
            return super.onTouchEvent(e);
        }
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            pinnedHeaderPressed = false;
            int position = findPinnedPosition(e);
            if (position != NO_POSITION && pinnedHeaderClickListener != null) {
                pinnedHeaderClickListener.onPinnedHeaderClick(position);
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            pinnedHeaderPressed = false;
        }
        return true;
    }

    public final int findPinnedPosition(MotionEvent e) {
        for (int i = 0; i < getItemDecorationCount(); i++) {
            ItemDecoration decoration = getItemDecorationAt(i);
            if (decoration instanceof PinnedHeaderItemDecoration) {
                PinnedHeaderItemDecoration pinned = (PinnedHeaderItemDecoration) decoration;
                if (pinned.pinnedPosition != NO_POSITION && pinned.pinnedRect.contains((int) e.getX(), (int) e.getY())) {
                    return pinned.pinnedPosition;
                }
            }
        }
        return NO_POSITION;
    }
}
