package unnamed;

import android.view.View;

/**
 * Set on the blank part of an ExpandAdapter group row: it takes the click, so tapping the header
 * does not fold the group (all groups stay expanded).
 */
public class GroupArrowClickListener implements View.OnClickListener {
    public final ExpandAdapter adapter;

    public GroupArrowClickListener(ExpandAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
