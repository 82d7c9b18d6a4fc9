/*
 * Observer that forwards each Boolean change to the fragment behind the watcher it was built with,
 * setting whether a popup is pending there.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.valtaza.mobile.main.MainStyle2Fragment;
import com.valtaza.mobile.main.MainStyle2Fragment$PopupWatcher;

public final class FragmentVisibilityObserver<T> implements Observer {
        public final MainStyle2Fragment$PopupWatcher owner;

        @Override
        public void onChanged(Object it) {
            // The cast expects a Boolean; a null value fails when it is unboxed.
            this.notifyFragment((Boolean) it);
        }

        public final void notifyFragment(boolean b) {
            MainStyle2Fragment.callSetPopupPending(this.owner.this$0, b);
        }

        public FragmentVisibilityObserver(MainStyle2Fragment$PopupWatcher owner) {
            this.owner = owner;
        }
    }
