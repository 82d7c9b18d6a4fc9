package unnamed;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * The smooth scroller of VirusActivity's list, which cannot be scrolled by touch: it asks the list's
 * own layout manager for the direction of the target row.
 */
public class TargetSmoothScroller extends LinearSmoothScroller {
    public final LinearLayoutManager layoutManager;

    public TargetSmoothScroller(LinearLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return layoutManager.computeScrollVectorForPosition(targetPosition);
    }
}
