package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the WiFi optimise list: a section title (type 1) or a step (type 0) that shows a
 * spinner until it is done.
 */
public final class WifiItem implements MultiItemEntity {
    private final int icon;
    private final String title;
    private final String description;
    private final boolean isTitle;
    private boolean loading;

    public WifiItem(int icon, String title, String description, boolean isTitle, boolean loading) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.isTitle = isTitle;
        this.loading = loading;
    }

    public WifiItem(int icon, String title, String description, boolean isTitle) {
        this(icon, title, description, isTitle, true);
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public int getItemType() {
        return isTitle ? 1 : 0;
    }
}
