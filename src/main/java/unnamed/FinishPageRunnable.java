package unnamed;

import com.valtaza.mobile.virus.VirusActivity;

/**
 * Posted by VirusActivity when the icon grid's slide ends: goes on to the network phase, whose
 * last row opens the finish page.
 */
public class FinishPageRunnable implements Runnable {
    public final VirusActivity activity;

    public FinishPageRunnable(VirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showNetworkScan();
    }
}
