/*
 * Walks a fixed list of OkHttp routes in order, one at a time, with a cursor that starts at index
 * zero.
 */
package unnamed;

import okhttp3.Route;
import java.util.List;
import java.util.NoSuchElementException;

public final class RouteIterator {
    public int nextIndex;
    public final List<Route> routes;

    public RouteIterator(List<Route> routes) {
        this.routes = routes;
    }

    public final List<Route> getRoutes() {
        return this.routes;
    }

    public final boolean hasNext() {
        return this.nextIndex < this.routes.size();
    }

    public final Route next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            // Post-increment returns the current route and then advances; with three routes,
            // indexes 0, 1 and 2 come out before hasNext turns false.
            return this.routes.get(nextIndex++);
        }
    }
}
