package unnamed;

import com.valtaza.mobile.app_manage.model.NotOftenUsedAppInfo;
import com.valtaza.mobile.app_manage.model.RecAppItem;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One result of the app manager scan.
 */
public class ScanResult2 {
    /** The installed user apps, sorted by size. */
    public List<AppEntry> appInfos;
    public List<AppEntry> systemApps;
    public List<AppEntry> unusedApps;
    public List<SameTypeGroup> sameTypeGroups;
    public Map<String, AppEntry> packageMap;
    public List<PreinstallData> preinstallData;
    public List<NotOftenUsedAppInfo> notOftenUsedApps;
    public List<RecAppItem> recAppItems;
    /** Packages that are counted but not listed. */
    public Set<String> packageNames;
}
