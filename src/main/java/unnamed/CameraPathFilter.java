package unnamed;

/**
 * A file name test of a CameraPathRule: the name starts with (prefix match) or ends with text.
 */
public class CameraPathFilter {
    // as read from a data line
    public String name;
    public boolean matchChildren;

    // as the scan reads it
    public String text;
    public boolean prefixMatch;
}
