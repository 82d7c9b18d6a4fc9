/*
 * Click handler that looks up item 16 in the guide manager's list provider. A locked item launches
 * the reward-video activity; otherwise VirusActivity starts with the same 111 and 425 codes and
 * the host's event id.
 */
package unnamed;

import android.view.View;

import com.valtaza.mobile.common.RewardVideoActivity;
import com.valtaza.mobile.library.net.result.MainItemResult;
import com.valtaza.mobile.virus.VirusActivity;

public final class VirusEntryClickListener extends AbstractViewClickListener {
    public final ActivityHost dataSource;
    public final GuideManager listProvider;

    public VirusEntryClickListener(ActivityHost host, GuideManager manager) {
        this.dataSource = host;
        this.listProvider = manager;
    }

    @Override
    public void onViewClick(View view) {
        // 301 when ActivityLauncher.isDelayed(60004) is true, else 302; the code is passed to
        // whichever screen is launched.
        int pageCode = ActivityLauncher.isDelayed(60004) ? 301 : 302;
        MainItemResult result = GuideManager.getListProvider(this.listProvider).findItemById(16);
        boolean locked;
        // A missing item counts as unlocked and goes straight to VirusActivity.
        if (result != null && result.isLocked()) {
            locked = true;
        } else {
            locked = false;
        }
        if (locked) {
            RewardVideoActivity.Companion.launch(8001, 111, 425, pageCode, this.dataSource.getActivity());
            // Returning here means the locked path never opens VirusActivity directly.
            return;
        }
        ActivityLauncher.startBusinessActivityDefault(this.dataSource.getActivity(), ActivityLauncher.createIntent(this.dataSource.getActivity(), VirusActivity.class, 111, 425, pageCode), this.dataSource.getEventId());
    }
}
