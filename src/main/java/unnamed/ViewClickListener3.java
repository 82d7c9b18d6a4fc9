/*
 * Click handler that passes each function click, with its view, to MainItemHelper.handleClick for
 * the helper given at construction.
 */
package unnamed;

import android.view.View;

public class ViewClickListener3 extends FunctionClickHandler {
    public final MainItemHelper owner;

    public ViewClickListener3(MainItemHelper mainItemHelper) {
        super();
        owner = mainItemHelper;
    }

    @Override
    public void onFunctionClick(View view) {
        MainItemHelper.handleClick(owner, view);
    }
}
