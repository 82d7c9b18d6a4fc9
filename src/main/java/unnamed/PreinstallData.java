package unnamed;

/**
 * What the server says of a preinstalled app.
 */
public class PreinstallData {
    public String packageName;
    public String title;
    public String summary;
    /** "0" keep, "1" removable, "2" suspicious. */
    public String category;
    public String remark;
}
