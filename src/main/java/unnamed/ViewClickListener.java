/*
 * Click handler that forwards each function click to MainItemHelper.handleClick for its owner; the
 * clicked view is not passed on.
 */
package unnamed;

import android.view.View;

public class ViewClickListener extends FunctionClickHandler {
    

    public final MainItemHelper owner;

    public ViewClickListener(MainItemHelper mainItemHelper) {
        this.owner = mainItemHelper;
    }

    @Override
    public void onFunctionClick(View view) {
        MainItemHelper.handleClick(this.owner);
    }
}
