package unnamed;

import java.util.Comparator;

import kotlin.Pair;

/**
 * Orders an action's (page id, page info) pairs by page id, lowest first.
 */
public final class PageIdComparator implements Comparator<Pair<Integer, ?>> {
    @Override
    public int compare(Pair<Integer, ?> a, Pair<Integer, ?> b) {
        return Integer.compare(a.getFirst(), b.getFirst());
    }
}
