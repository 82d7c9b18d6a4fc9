/*
 * Click handler that passes each function click, with its view and the owner it was built for, to
 * MainItemHelper.handleFunctionClick.
 */
package unnamed;

import android.view.View;

public class ViewBinderAdapter extends FunctionClickHandler {
    /**
     * 所有者
     */
    public final MainItemHelper owner;

    public ViewBinderAdapter(MainItemHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onFunctionClick(View v) {
        MainItemHelper.handleFunctionClick(owner, v);
    }
}
