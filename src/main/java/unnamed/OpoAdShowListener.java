/*
 * Ad callback for a step host. Whether the ad shows or fails to show, it calls
 * host.activity.onAdShowFinished. A failure is also logged at debug level along with the host's
 * step.
 */
package unnamed;

import com.valtaza.mobile.outside.OPOActivity;

final public class OpoAdShowListener extends AdListenerBase {
    public final OPOActivity.StepAdHost host;

    public OpoAdShowListener(OPOActivity.StepAdHost host) {
        this.host = host;
    }

    @Override
    public void onAdFlyweightShow() {
        host.activity.onAdShowFinished();
    }

    @Override
    public void onAdFlyweightShowFailure(AdError2 adError) {
        Logger.tag("OPOActivity").debug("step 2 ad show failed -----> " + host.step + "  :   " + adError, new Object[0]);
        host.activity.onAdShowFinished();
    }
}
