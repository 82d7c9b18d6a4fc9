/*
 * Adapts SafeClickListener so subclasses handle clicks by implementing onViewClick instead.
 */
package unnamed;

import android.view.View;

public abstract class AbstractViewClickListener extends SafeClickListener {
    @Override
    public void onSafeClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View view);
}
