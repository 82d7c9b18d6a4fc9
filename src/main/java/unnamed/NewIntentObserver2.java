package unnamed;

import androidx.lifecycle.Observer;

import com.valtaza.mobile.main.SpeedMarketFragment;

/**
 * Sends every change to SpeedMarketFragment.onStoragePermissionGranted, together with the owner
 * scope's this$0.
 */
public final class NewIntentObserver2<T> implements Observer<Object> {
    public final SpeedMarketObserverScope owner;

    public NewIntentObserver2(SpeedMarketObserverScope owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        SpeedMarketFragment.onStoragePermissionGranted(this.owner.this$0, obj);
    }
}
