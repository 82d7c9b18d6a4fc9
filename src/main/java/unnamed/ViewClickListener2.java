/*
 * Forwards every function click to MainItemHelper.handleItemClick along with its owner and the
 * clicked view.
 */
package unnamed;

import android.view.View;

/**
 * 用于监听通用View类型的点击事件
 */
public class ViewClickListener2 extends FunctionClickHandler {

    public final MainItemHelper owner;

    public ViewClickListener2(MainItemHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onFunctionClick(View v) {
        MainItemHelper.handleItemClick(owner, v);
    }

}
