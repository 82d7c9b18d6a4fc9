// Stands in for SmartRefreshLayout 1.x's listener.OnLoadMoreListener, under the name the code imports.
package unnamed;

import androidx.annotation.NonNull;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
