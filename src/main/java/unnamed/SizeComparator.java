package unnamed;

import java.util.Comparator;

/**
 * Orders apps by size, largest first.
 */
public class SizeComparator implements Comparator<AppEntry> {
    @Override
    public int compare(AppEntry lhs, AppEntry rhs) {
        return Long.compare(rhs.size, lhs.size);
    }
}
