/*
 * Holds a key, a value and flag bits; the constructor ignores its argument.
 */
package unnamed;

public class ConfigEntry2 {
    public String key;
    public String value;
    public int flags = 0;

    public ConfigEntry2(ResourceIndex aapt) {}
}
