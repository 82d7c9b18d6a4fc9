// Stands in for SmartRefreshLayout 1.x's api.RefreshLayout, under the name the code imports.
package unnamed;

public interface RefreshLayout {
    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishLoadMore();
}
