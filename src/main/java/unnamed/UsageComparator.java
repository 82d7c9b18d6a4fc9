package unnamed;

import java.util.Comparator;

/**
 * Orders apps by their last use, least recently used first.
 */
public class UsageComparator implements Comparator<AppEntry> {
    @Override
    public int compare(AppEntry lhs, AppEntry rhs) {
        return Long.compare(lhs.lastUsedTime, rhs.lastUsedTime);
    }
}
