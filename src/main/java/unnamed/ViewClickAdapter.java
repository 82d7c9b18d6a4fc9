/*
 * Click handler that forwards each function click, with the clicked view, to the static
 * MainItemHelper.handleClick for the held helper.
 */
package unnamed;

import android.view.View;

public class ViewClickAdapter extends FunctionClickHandler {
    public final MainItemHelper dataSource;

    public ViewClickAdapter(MainItemHelper helper) {
        this.dataSource = helper;
    }

    @Override
    public void onFunctionClick(View view) {
        MainItemHelper.handleClick(this.dataSource, view);
    }
}
