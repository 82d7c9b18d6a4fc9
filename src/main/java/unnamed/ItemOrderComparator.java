/*
 * Orders AppEntry items. Entries with signal info come before those without. Two entries that both
 * have signal info are ordered by higher strength first, then higher level, then higher frequency.
 * Remaining ties, and pairs without signal info, are ordered by title using the default locale's
 * Collator, with null titles last.
 */
package unnamed;

import java.text.Collator;
import java.util.Comparator;

public class ItemOrderComparator implements Comparator<AppEntry> {
    public final AppInfoCollector mMenuMapManager;
    public final Collator mCollator;

    public ItemOrderComparator(AppInfoCollector menuMapManager) {
        mMenuMapManager = menuMapManager;
        mCollator = Collator.getInstance();
    }

    @Override
    public int compare(AppEntry o1, AppEntry o2) {
        // Skipped when neither entry has signal info, so those entries fall straight through to
        // the title order.
        if (o1.signalInfo != null || o2.signalInfo != null) {
            SignalInfo wifiInfo1 = o1.signalInfo;
            if (wifiInfo1 == null) {
                return o1.signalInfo == null ? 1 : -1;
            }
            SignalInfo wifiInfo2 = o2.signalInfo;
            if (wifiInfo2 == null) {
                return o1.signalInfo == null ? 1 : -1;
            }
            int strength1 = wifiInfo1.strength;
            int strength2 = wifiInfo2.strength;
            if (strength1 != strength2) {
                // Descending order, for example strength 3 versus 2 returns -1 and puts 3 first.
                return strength1 > strength2 ? -1 : 1;
            }
            long level1 = wifiInfo1.level;
            long level2 = wifiInfo2.level;
            if (level1 != level2) {
                return level1 > level2 ? -1 : 1;
            }
            long frequency1 = wifiInfo1.frequency;
            long frequency2 = wifiInfo2.frequency;
            if (frequency1 != frequency2) {
                return frequency1 > frequency2 ? -1 : 1;
            }
        }
        String title1 = o1.title;
        String title2 = o2.title;
        if (title1 != null && title2 != null) {
            return mCollator.compare(title1, title2);
        }
        // Equal if both titles are null, otherwise the entry with the null title sorts after.
        return title1 == title2 ? 0 : (o1.title == null ? 1 : -1);
    }
}
