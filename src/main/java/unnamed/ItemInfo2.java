/*
 * Holds a name and a selected index that starts at -1; toString keeps Object's default.
 */
package unnamed;

public final class ItemInfo2 {
    public String name;

    public int selectedIndex = -1;


    @Override
    public String toString() {
        return super.toString();
    }
}
