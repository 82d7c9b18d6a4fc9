package unnamed;

import androidx.lifecycle.Observer;

import com.valtaza.mobile.main.SpeedMarketFragment;

/**
 * Passes each "after_used_speed" event to the speed market fragment.
 */
public final class AfterUsedObserver implements Observer<Object> {
    public final SpeedMarketFragment fragment;

    public AfterUsedObserver(SpeedMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        fragment.onAfterUsed(obj);
    }
}
