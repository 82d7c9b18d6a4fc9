/*
 * Named, switchable group holding a list of scan rules.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemGroup {
    public String name;
    public boolean enabled;
    public List<ScanRule> items = new ArrayList();
}
