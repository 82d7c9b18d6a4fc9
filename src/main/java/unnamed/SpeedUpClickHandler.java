/*
 * Click handler that opens the speed-up screen from the host's activity and attaches the host's
 * event id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valtaza.mobile.speed.SpeedUpActivity;

public final class SpeedUpClickHandler extends AbstractViewClickListener {
    public final ActivityHost host;

    public SpeedUpClickHandler(ActivityHost host) {
        this.host = host;
    }

    @Override
    public void onViewClick(View v) {
        // The request code is 301 when ActivityLauncher.isDelayed(60002) returns true, and 302
        // otherwise.
        int requestCode = ActivityLauncher.isDelayed(60002) ? 301 : 302;
        Intent intent = ActivityLauncher.createIntent(this.host.getActivity(), SpeedUpActivity.class, 111, 415, requestCode);
        ActivityLauncher.startBusinessActivityDefault(this.host.getActivity(), intent, this.host.getEventId());
    }
}
