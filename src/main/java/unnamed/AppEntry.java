package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * One installed app as the app manager lists it.
 */
public class AppEntry {
    /** Sort group of apps that go first. */
    public static final int GROUP_TOP = 0;
    public static final int GROUP_NORMAL = 1;

    public ApplicationInfo appInfo;
    public String appName;
    /** The app name as sorted (the label, lower-cased). */
    public String sortName;
    public String label;
    public String name;
    public String title;
    public String summary;
    public String remark;
    public String key;
    public String sourceDir;
    /** Bytes of the app's files. */
    public long size;
    public long installTime;
    public long updateTime;
    public long lastUsedTime;
    public boolean selected;
    public boolean checked;
    public boolean deleted;
    public boolean flag;
    public int progress;
    public int priority;
    /** Preinstall category: 0 removable, 10 keep, 20 to 40 suspicious. */
    public int category;
    public int status;
    public boolean infoLoaded;
    /** Read by ItemOrderComparator; null orders the entry after those that have one. */
    public SignalInfo signalInfo;

    public AppEntry(ApplicationInfo appInfo) {
        this.appInfo = appInfo;
        this.sourceDir = appInfo.sourceDir;
        this.key = appInfo.packageName;
    }

    /**
     * Reads the label and the install and update times, once.
     */
    public void loadInfo(Context context) {
        if (infoLoaded) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        try {
            CharSequence text = appInfo.loadLabel(pm);
            if (text != null) {
                appName = text.toString();
            }
        } catch (Exception e) {
            // the package name stays
        }
        if (appName == null) {
            appName = appInfo.packageName;
        }
        label = appName;
        name = appName;
        sortName = appName.toLowerCase();
        try {
            PackageInfo info = pm.getPackageInfo(appInfo.packageName, 0);
            installTime = info.firstInstallTime;
            updateTime = info.lastUpdateTime;
        } catch (Exception e) {
            // times stay 0
        }
        infoLoaded = true;
    }

    /**
     * Apps recently used and suspicious preinstalled apps go first under sortMode 1; otherwise
     * every app is in the normal group.
     */
    public int getSortGroup(int sortMode) {
        if (sortMode == 1 && AppScanManager.isSuspiciousLevel(category)) {
            return GROUP_TOP;
        }
        return GROUP_NORMAL;
    }
}
