/*
 * Runnable that starts the progress animation on the activity reached through its SpeedTestHolder.
 */
package unnamed;

import com.valtaza.mobile.wifi.SpeedTestActivity;

public final class SpeedTestStarter implements Runnable {
    public final SpeedTestHolder owner;

    public SpeedTestStarter(SpeedTestHolder holder) {
        this.owner = holder;
    }

    @Override
    public final void run() {
        SpeedTestActivity activity = this.owner.holder.activity;
        // Passes the activity's maxSpeed, 0, 200L, and a SpeedTestCallback wrapping this runnable.
        activity.animateProgress(activity.maxSpeed, 0.0F, 200L, new SpeedTestCallback(this));
    }
}
