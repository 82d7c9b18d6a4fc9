/*
 * LiveData observer that, on each new integer value, starts a garbage clean with that value on the
 * fragment reached through the callback holder's outer-instance reference.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.valtaza.mobile.main.MainStyle2Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class ExitDialogObserver<T> implements Observer<Integer> {
    public final MainStyle2Fragment.CleanCallback fragmentHolder;

    @Override
    public final void onChanged(Integer t) {
        MainStyle2Fragment fragment = this.fragmentHolder.this$0;
        // A null value throws here and never reaches the clean call.
        Intrinsics.checkNotNull(t);
        MainStyle2Fragment.callStartGarbageClean(fragment, t.intValue());
    }

    public ExitDialogObserver(MainStyle2Fragment.CleanCallback fragmentHolder) {
        this.fragmentHolder = fragmentHolder;
    }
}
