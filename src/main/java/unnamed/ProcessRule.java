/*
 * Plain data holder for a rule with id, type, status, selection state and a list of selectable
 * children; flags starts at 0.
 */
package unnamed;

import java.util.List;

public class ProcessRule {
    public int id;
    public String name;
    public int type;
    public int status;
    public int flags = 0;
    public int count;
    public List<SelectableItem> children;
    public int level;
    public long size;
    public String path;
    public boolean selected;
}
