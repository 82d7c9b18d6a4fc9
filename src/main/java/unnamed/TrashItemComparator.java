/*
 * Orders app entries by the owner's current sort mode. When two entries fall in different sort
 * groups, the one in GROUP_TOP sorts first. Otherwise they are ordered by label with the default
 * locale's collator, and null labels go last.
 */
package unnamed;

import java.text.Collator;
import java.util.Comparator;

public class TrashItemComparator implements Comparator<AppEntry> {
    public final Collator collator;
    public final AppInfoCollector owner;

    public TrashItemComparator(AppInfoCollector owner) {
        this.owner = owner;
        this.collator = Collator.getInstance();
    }

    @Override
    public int compare(AppEntry left, AppEntry right) {
        if (left.getSortGroup(AppInfoCollector.getSortMode(this.owner)) != right.getSortGroup(AppInfoCollector.getSortMode(this.owner))) {
            return left.getSortGroup(AppInfoCollector.getSortMode(this.owner)) != AppEntry.GROUP_TOP ? 1 : -1;
        } else if (left.label != null && right.label != null) {
            return this.collator.compare(left.label, right.label);
        } else {
            // Two null labels compare equal; a single null label sorts after the non-null one.
            return left.label == right.label ? 0 : (left.label == null ? 1 : -1);
        }
    }
}
