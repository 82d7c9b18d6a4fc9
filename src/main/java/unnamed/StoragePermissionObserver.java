/*
 * LiveData observer that passes every change to onCleanEvent on the fragment held by the
 * registrar; the type parameter T is unused.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.valtaza.mobile.main.MainStyle2Fragment;

public final class StoragePermissionObserver<T> implements Observer<Object> {

    public final MainStyle2Fragment.ObserverRegistrar listener;

    public StoragePermissionObserver(MainStyle2Fragment.ObserverRegistrar listener) {
        this.listener = listener;

    }

    @Override
    public final void onChanged(Object obj) {
        listener.fragment.onCleanEvent(obj);
    }
}
