/*
 * Plain data holder pairing a label with an enabled flag.
 */
package unnamed;

public class SettingsEntry {
  public String label;
  public boolean enabled;

  public SettingsEntry() {
  }
}
