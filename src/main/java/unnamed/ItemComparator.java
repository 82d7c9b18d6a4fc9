/*
 * Orders app entries by ascending priority, then by locale-aware name order from the default
 * Collator, with named entries before unnamed ones.
 */
package unnamed;

import java.text.Collator;
import java.util.Comparator;

/**
 * 排序
 * 先按优先级数值从小到大排序，再按名称排序，名称为空的排在后面
 */
public class ItemComparator implements Comparator<AppEntry> {

    public final Collator collator;

    public final SystemAppCollector owner;

    public ItemComparator(SystemAppCollector owner) {
        this.owner = owner;
        collator = Collator.getInstance();
    }

    @Override
    public int compare(AppEntry entry1, AppEntry entry2) {
        if (entry1.priority > entry2.priority) return 1;
        if (entry1.priority < entry2.priority) return -1;
        if (entry1.name != null && entry2.name != null) {
            return collator.compare(entry1.name, entry2.name);
        }
        // At most one name is non-null here: the non-null name sorts first, and two nulls compare
        // equal.
        return entry1.name != null ? -1 : (entry2.name != null ? 1 : 0);
    }
}
