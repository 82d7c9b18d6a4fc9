package unnamed;

import androidx.lifecycle.Observer;

import com.valtaza.mobile.main.SpeedMarketFragment;

/**
 * Passes each storage permission event to the speed market fragment.
 */
public final class StoragePermissionObserver2 implements Observer<Object> {
    public final SpeedMarketFragment fragment;

    public StoragePermissionObserver2(SpeedMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        fragment.onStoragePermissionGranted(obj);
    }
}
