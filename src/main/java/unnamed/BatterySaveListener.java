package unnamed;

import android.content.Intent;
import android.view.View;

import com.valtaza.mobile.battery.BatterySavingActivity;

/**
 * Action of the battery guide dialog: opens BatterySavingActivity, as its dismiss listener
 * BatterySavingClickListener does, with the dialog's negative stat id.
 */
public final class BatterySaveListener extends AbstractViewClickListener {
    public final ActivityHost host;

    public BatterySaveListener(ActivityHost host) {
        this.host = host;
    }

    @Override
    public void onViewClick(View v) {
        int prefType = ActivityLauncher.isDelayed(60008) ? 301 : 302;
        Intent intent = ActivityLauncher.createIntent(host.getActivity(), BatterySavingActivity.class, 111, host.getNegativeStatId(), prefType);
        ActivityLauncher.startBusinessActivityDefault(host.getActivity(), intent, host.getEventId());
    }
}
