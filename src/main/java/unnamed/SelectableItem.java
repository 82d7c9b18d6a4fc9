/*
 * Plain holder for an item's title and whether it is selected.
 */
package unnamed;

public class SelectableItem {
    public boolean selected;
    public String title;
}
