/*
 * For a CoordinatorLayout container, disables the host's layout and forwards offset changes from
 * each direct AppBarLayout child to the scroll dispatcher through an OffsetChangeForwarder. Any
 * other container is left unchanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public abstract class CoordinatorLayoutUtils {
    public static void attachAppBarListener(View container, LayoutHost layoutHost, ScrollDispatch scrollDispatch) {
        try {
            if (container instanceof CoordinatorLayout) {
                // Any throwable from this block, including from getLayout, is printed and
                // swallowed.
                layoutHost.getLayout().setEnabled(false);
                // Only direct children are scanned, from last to first, so app bars nested deeper
                // are not found.
                for (int i = ((ViewGroup) container).getChildCount() - 1; i >= 0; i--) {
                    View child = ((ViewGroup) container).getChildAt(i);
                    if (child instanceof AppBarLayout) {
                        ((AppBarLayout) child).addOnOffsetChangedListener(new OffsetChangeForwarder(scrollDispatch));
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
