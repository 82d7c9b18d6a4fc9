/*
 * Visibility state for a list row with up to three optional views: primary, secondary, and an
 * extra view whose id may be 0 to mean none. Subclasses supply the layout and view ids. applyState
 * maps state 1 to 4 onto the views by passing a flag to setGone on the row holder.
 */
package unnamed;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class PermissionViewState {
    public int state = 1;
    /**
     * Used only when an extra view exists, as the value isDefaultVisible returns.
     */
    public boolean expanded = false;

    public PermissionViewState() {

    }

    public void setState(int state) {
        this.state = state;
    }

    public final void setSecondaryVisible(BaseViewHolder holder, boolean visible) {
        holder.setGone(getSecondaryViewId(), visible);
    }

    public final void setPrimaryVisible(BaseViewHolder holder, boolean visible) {
        holder.setGone(getPrimaryViewId(), visible);
    }

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    public abstract int getVisibleViewId();

    @IdRes
    public abstract int getSecondaryViewId();

    @IdRes
    public abstract int getPrimaryViewId();

    public int getState() {
        return this.state;
    }

    public final boolean isDefaultVisible() {
        // A row with no extra view (id 0) is always visible by default.
        return this.getVisibleViewId() == 0 ? true : this.expanded;
    }

    public final void setVisibility(BaseViewHolder holder, boolean visible) {
        int viewId = this.getVisibleViewId();
        // An id of 0 means the row has no extra view, so nothing is changed.
        if (viewId != 0) {
            holder.setGone(viewId, visible);
        }

    }

    public void applyState(BaseViewHolder holder) {
        // State 1 passes false for all three views. States 2, 3 and 4 each pass true for exactly
        // one view: primary, secondary and extra in that order. Any other state leaves the views
        // untouched.
        switch (this.state) {
            case 1:
                this.setPrimaryVisible(holder, false);
                this.setSecondaryVisible(holder, false);
                this.setVisibility(holder, false);
                break;
            case 2:
                this.setPrimaryVisible(holder, true);
                this.setSecondaryVisible(holder, false);
                this.setVisibility(holder, false);
                break;
            case 3:
                this.setPrimaryVisible(holder, false);
                this.setSecondaryVisible(holder, true);
                this.setVisibility(holder, false);
                break;
            case 4:
                this.setPrimaryVisible(holder, false);
                this.setSecondaryVisible(holder, false);
                this.setVisibility(holder, true);
        }

    }
}
