/*
 * Opens BatterySavingActivity when a view is clicked. The intent is built from the host's
 * activity, its dismiss-stat id and a preference type, then started with the host's event id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valtaza.mobile.battery.BatterySavingActivity;

public final class BatterySavingClickListener extends AbstractViewClickListener {

    public final ActivityHost activityHost;

    public BatterySavingClickListener(ActivityHost activityHost) {
        this.activityHost = activityHost;
    }

    @Override
    public void onViewClick(View v) {
        int prefType;
        // The preference type is 301 when ActivityLauncher.isDelayed(60008) returns true and 302
        // otherwise.
        if(ActivityLauncher.isDelayed(60008)) {
            prefType = 301;
        } else {
            prefType = 302;
        }
        Intent intent = ActivityLauncher.createIntent(activityHost.getActivity(), BatterySavingActivity.class, 111, activityHost.getDismissStatId(), prefType);
        ActivityLauncher.startBusinessActivityDefault(activityHost.getActivity(), intent, activityHost.getEventId());
    }
}
