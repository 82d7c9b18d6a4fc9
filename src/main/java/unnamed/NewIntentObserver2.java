/*
 * LiveData observer bound to one fragment; each changed value is passed on as it is, and the type
 * parameter T is not used.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.valtaza.mobile.main.SpeedMarketFragment;

/**
 * Sends every change to the owner fragment's onStoragePermissionGranted.
 */
public final class NewIntentObserver2<T> implements Observer<Object> {
    public final SpeedMarketFragment owner;

    public NewIntentObserver2(SpeedMarketFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        this.owner.onStoragePermissionGranted(obj);
    }
}
