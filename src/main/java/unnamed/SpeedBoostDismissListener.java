package unnamed;

import android.content.Intent;
import android.view.View;

import com.valtaza.mobile.speed.SpeedUpActivity;

/**
 * Dismiss of the speed guide dialog: opens SpeedUpActivity, as its action SpeedUpClickHandler
 * does, with the dialog's dismiss stat id.
 */
public final class SpeedBoostDismissListener extends AbstractViewClickListener {
    public final ActivityHost host;

    public SpeedBoostDismissListener(ActivityHost host) {
        this.host = host;
    }

    @Override
    public void onViewClick(View v) {
        int requestCode = ActivityLauncher.isDelayed(60002) ? 301 : 302;
        Intent intent = ActivityLauncher.createIntent(host.getActivity(), SpeedUpActivity.class, 111, host.getDismissStatId(), requestCode);
        ActivityLauncher.startBusinessActivityDefault(host.getActivity(), intent, host.getEventId());
    }
}
