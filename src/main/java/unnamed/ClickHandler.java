/*
 * Function-click handler that passes each click and its view to MainItemHelper.handleClick for its
 * owner.
 */
package unnamed;

import android.view.View;

public class ClickHandler extends FunctionClickHandler {

    public final MainItemHelper owner;

    public ClickHandler(MainItemHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onFunctionClick(View v) {
        MainItemHelper.handleClick(owner, v);
    }
}
