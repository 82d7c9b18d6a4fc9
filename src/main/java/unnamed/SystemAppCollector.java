package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.Collections;
import java.util.List;

/**
 * Collects the system apps, ordered by priority and name (ItemComparator).
 */
public class SystemAppCollector extends AppInfoCollector {

    public SystemAppCollector(Context context) {
        super(context);
    }

    @Override
    public boolean accepts(ApplicationInfo info) {
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    @Override
    public List<AppEntry> load() {
        List<AppEntry> list = super.load();
        Collections.sort(list, new ItemComparator(this));
        return list;
    }
}
