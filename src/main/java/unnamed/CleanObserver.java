package unnamed;

import androidx.lifecycle.Observer;

import com.valtaza.mobile.main.SpeedMarketFragment;

/**
 * Passes each result code of the clean view model to the speed market fragment, which uploads the
 * install source list after the first finished scan.
 */
public final class CleanObserver implements Observer<Integer> {
    public final SpeedMarketFragment fragment;

    public CleanObserver(SpeedMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer code) {
        fragment.reportInstallSource(code);
    }
}
