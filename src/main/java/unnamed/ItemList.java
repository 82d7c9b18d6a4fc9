/*
 * Plain holder of a Payload list and a count, both set independently of each other.
 */
package unnamed;

import java.util.ArrayList;

public class ItemList {
    public ArrayList<Payload> items;
    public int count;
}
