package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Installed apps of one kind (from a RecAppItem), e.g. several browsers.
 */
public class SameTypeGroup {
    public String title;
    public int typeId;
    public int iconResId;
    public int summaryResId;
    public int detailResId;
    public int tipResId;
    public List<String> packageNames;
    public final List<AppEntry> entries = new ArrayList<>();

    @Override
    public String toString() {
        return "SameTypeGroup{title=" + title + ", typeId=" + typeId + ", packages=" + packageNames + ", entries=" + entries.size() + "}";
    }
}
