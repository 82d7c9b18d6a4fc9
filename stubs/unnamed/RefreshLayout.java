// Stands in for SmartRefreshLayout 1.x's api.RefreshLayout, under the name the code imports:
// b(enabled) turns loading more on or off, a() ends a load.
package unnamed;

public interface RefreshLayout {
    RefreshLayout b(boolean enabled);

    RefreshLayout a();
}
