/*
 * Runnable that looks up the NestedScrollView nsc_main_style2 through the scroll handler's outer
 * instance and smoothly scrolls it back to its top-left corner. It does nothing when the lookup
 * returns null.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

import com.byteww.llqql.R;
import com.valtaza.mobile.main.MainStyle2Fragment$ScrollHandler;

public final class ScrollEndRunnable implements Runnable {
    public final MainStyle2Fragment$ScrollHandler host;

    public ScrollEndRunnable(MainStyle2Fragment$ScrollHandler scrollHandler) {
        this.host = scrollHandler;
    }

    @Override
    public final void run() {
        NestedScrollView nestedScrollView = (NestedScrollView) this.host.this$0.findCachedViewById(R.id.nsc_main_style2);
        if (nestedScrollView != null) {
            nestedScrollView.smoothScrollTo(0, 0);
        }
    }
}
