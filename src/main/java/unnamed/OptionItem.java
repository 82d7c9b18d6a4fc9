/*
 * Plain mutable holder pairing a title with an enabled flag.
 */
package unnamed;

public class OptionItem {
	public String title;
	public boolean enabled;
}
