/*
 * Mutable holder for a label, a count and a level that starts at 0.
 */
package unnamed;

public class ConfigEntry {

    public String label;
    public int count;

    public int level = 0;
}
