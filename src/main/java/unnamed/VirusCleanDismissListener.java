package unnamed;

import android.view.View;

import com.valtaza.mobile.common.RewardVideoActivity;
import com.valtaza.mobile.library.net.result.MainItemResult;
import com.valtaza.mobile.virus.VirusActivity;

/**
 * Dismiss of the virus guide dialog: as its action VirusEntryClickListener (a locked item 16 opens
 * the reward video first), with the dialog's dismiss stat id.
 */
public final class VirusCleanDismissListener extends AbstractViewClickListener {
    public final ActivityHost host;
    public final GuideManager listProvider;

    public VirusCleanDismissListener(ActivityHost host, GuideManager manager) {
        this.host = host;
        this.listProvider = manager;
    }

    @Override
    public void onViewClick(View view) {
        int pageCode = ActivityLauncher.isDelayed(60004) ? 301 : 302;
        MainItemResult result = GuideManager.getListProvider(this.listProvider).findItemById(16);
        if (result != null && result.isLocked()) {
            RewardVideoActivity.Companion.launch(8001, 111, host.getDismissStatId(), pageCode, host.getActivity());
            return;
        }
        ActivityLauncher.startBusinessActivityDefault(host.getActivity(), ActivityLauncher.createIntent(host.getActivity(), VirusActivity.class, 111, host.getDismissStatId(), pageCode), host.getEventId());
    }
}
