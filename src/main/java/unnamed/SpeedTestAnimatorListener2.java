/*
 * When the progress animation ends, whether it completed or was cancelled, sets the owning
 * activity's progress to 100 and clears its animating flag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valtaza.mobile.wifi.SpeedTestActivity;

public final class SpeedTestAnimatorListener2 extends AnimatorListenerAdapter {

    public final SpeedTestActivity.ProgressAnimation owner;

    public SpeedTestAnimatorListener2(SpeedTestActivity.ProgressAnimation owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.activity.progress = 100;
        owner.activity.animating = false;
    }
}
