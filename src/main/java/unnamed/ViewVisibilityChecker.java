/*
 * A contract for two checks on a View: partial visibility and full visibility.
 */
package unnamed;

import android.view.View;

public interface ViewVisibilityChecker {
    boolean isPartiallyVisible(View view);

    boolean isFullyVisible(View view);
}
