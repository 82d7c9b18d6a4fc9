package unnamed;

import android.graphics.drawable.Drawable;

/**
 * One installed app as AppInfoUtils.getInstalledApps reads it from the PackageManager: icon,
 * label, package and version.
 */
public class InstalledAppInfo {
    public Drawable icon;
    public String name;
    public String packageName;
    public String versionName;
    public int versionCode;

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
