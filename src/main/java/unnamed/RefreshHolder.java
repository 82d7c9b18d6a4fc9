/*
 * Runnable that, depending on fields of the owner's enclosing layout, either takes a ValueAnimator
 * from B0.a or resets to offset 0 and RefreshState.None right away. Every path ends by notifying a
 * RefreshAnimatorListener, which is attached to the animator when one is returned and otherwise
 * called at once with null.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.layout.SmartRefreshLayout$h;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class RefreshHolder implements Runnable {
    public final int targetOffset;
    public final SmartRefreshLayout$h owner;

    public RefreshHolder(SmartRefreshLayout$h owner, int i) {
        this.owner = owner;
        this.targetOffset = i;
    }

    @Override
    public void run() {
        ValueAnimator valueAnimator = null;
        // An update listener is requested only when M is set and targetOffset is negative; it is
        // then fed one zero-to-zero animator.
        ValueAnimator.AnimatorUpdateListener updateListener = (!this.owner.this$0.M || this.targetOffset >= 0) ? null : this.owner.this$0.y0.a(this.owner.this$0.b);
        if (updateListener != null) {
            updateListener.onAnimationUpdate(ValueAnimator.ofInt(new int[]{0, 0}));
        }
        RefreshAnimatorListener endListener = new RefreshAnimatorListener(this);
        // Branch order matters. A positive b animates to 0. Otherwise, if an update listener
        // exists or b is exactly 0, O0 is cancelled and cleared and the state is set immediately.
        if (this.owner.this$0.b > 0) {
            valueAnimator = this.owner.this$0.B0.a(0);
        } else if (updateListener != null || this.owner.this$0.b == 0) {
            if (this.owner.this$0.O0 != null) {
                this.owner.this$0.O0.cancel();
                this.owner.this$0.O0 = null;
            }
            this.owner.this$0.B0.a(0, false);
            this.owner.this$0.B0.a(RefreshState.None);
        } else if (!this.owner.val$c || !this.owner.this$0.G) {
            valueAnimator = this.owner.this$0.B0.a(0);
        } else if (this.owner.this$0.b < (-this.owner.this$0.o0)) {
            valueAnimator = this.owner.this$0.B0.a(-this.owner.this$0.o0);
        } else {
            this.owner.this$0.a(RefreshState.None);
        }
        if (valueAnimator != null) {
            valueAnimator.addListener(endListener);
        } else {
            // There is no animator to wait on, so the end callback runs synchronously with a null
            // animation.
            endListener.onAnimationEnd(null);
        }
    }
}
