/*
 * LiveData observer that hands each changed value, as received, to
 * MainStyle2Fragment.callOnSpeedEvent together with the fragment held by its binder.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.valtaza.mobile.main.MainStyle2Fragment;

public final class NewIntentObserver<T> implements Observer<Object> {
   
   public final MainStyle2Fragment.EventBinder fragmentHolder;

   public NewIntentObserver(MainStyle2Fragment.EventBinder holder) {
      this.fragmentHolder = holder;
   }

   @Override
   public final void onChanged(Object newIntentEvent) {
      MainStyle2Fragment.callOnSpeedEvent(fragmentHolder.fragment, newIntentEvent);
   }
}
