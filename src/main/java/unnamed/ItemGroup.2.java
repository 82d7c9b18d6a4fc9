package unnamed;

import java.util.List;

public class ItemGroup {
    public boolean enabled;
    public String name;
    public List<String> items;

    /**
     * The accessor is ignored, so this builds the same empty group as the no-argument constructor.
     */
    public ItemGroup(ItemGroupAccessor accessor) {
        this();
    }

    public ItemGroup() {
    }
}
