/*
 * Animator listener that, when an animation ends, updates the SmartRefreshLayout reached through
 * owner.owner.outer. It calls g(true) only when the holder's refresh flag is set.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class RefreshAnimatorListener extends AnimatorListenerAdapter {
    public final RefreshHolder owner;

    public RefreshAnimatorListener(RefreshHolder holder) {
        this.owner = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.owner.outer.K0 = false;
        if (owner.owner.refresh) {
            owner.owner.outer.g(true);
        }
        SmartRefreshLayout layout = owner.owner.outer;
        // Only a LoadFinish state leads to the call with RefreshState.None; any other state is
        // left unchanged.
        if (layout.C0 == RefreshState.LoadFinish) {
            layout.a(RefreshState.None);
        }
    }
}
