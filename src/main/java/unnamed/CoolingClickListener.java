/*
 * On a view click, opens CoolingActivity from the host activity with the host's event id. It uses
 * source code 301 when ActivityLauncher reports id 60003 delayed, and 302 otherwise.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valtaza.mobile.cooling.CoolingActivity;

public final class CoolingClickListener extends AbstractViewClickListener {
  public final ActivityHost host;

  public CoolingClickListener(ActivityHost host) {
    this.host = host;
  }

  @Override
  public void onViewClick(View v) {
    int source = ActivityLauncher.isDelayed(60003) ? 301 : 302;
    Intent coolingIntent = ActivityLauncher.createIntent(host.getActivity(), CoolingActivity.class, 111, 437, source);
    ActivityLauncher.startBusinessActivityDefault(host.getActivity(), coolingIntent, host.getEventId());
  }
}
