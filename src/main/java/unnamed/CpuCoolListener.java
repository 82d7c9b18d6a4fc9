package unnamed;

import android.content.Intent;
import android.view.View;

import com.valtaza.mobile.cooling.CoolingActivity;

/**
 * Action of the cooling guide dialog: opens CoolingActivity, as its dismiss listener
 * CoolingClickListener does, with the dialog's negative stat id.
 */
public final class CpuCoolListener extends AbstractViewClickListener {
    public final ActivityHost host;

    public CpuCoolListener(ActivityHost host) {
        this.host = host;
    }

    @Override
    public void onViewClick(View v) {
        int source = ActivityLauncher.isDelayed(60003) ? 301 : 302;
        Intent intent = ActivityLauncher.createIntent(host.getActivity(), CoolingActivity.class, 111, host.getNegativeStatId(), source);
        ActivityLauncher.startBusinessActivityDefault(host.getActivity(), intent, host.getEventId());
    }
}
