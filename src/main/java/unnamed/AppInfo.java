package unnamed;

/**
 * An installed app as the app manager page shows it.
 */
public class AppInfo {
    public String packageName;
    public String appName;
    public long size;
    public boolean selected;
    /** Last update time, in ms. */
    public long time;
}
