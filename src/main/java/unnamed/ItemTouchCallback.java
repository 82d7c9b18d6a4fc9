/*
 * Callback contract for reacting to a RecyclerView item being selected, released, swiped and drawn
 * during a drag or swipe; each method receives the view holder plus action state, direction or
 * drawing offsets.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public  interface ItemTouchCallback {
    void onItemSelected(RecyclerView.ViewHolder viewHolder, int actionState);

    void onItemCleared(RecyclerView.ViewHolder viewHolder, int actionState);

    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction);

    void onChildDraw(Canvas c, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
