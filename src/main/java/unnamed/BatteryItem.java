package unnamed;

/**
 * One row of the battery optimisation list: icon, name and value; it shows a spinner while loading.
 */
public final class BatteryItem {
    public final int iconRes;
    public final String startText;
    public final String endText;
    public boolean loading = true;

    public BatteryItem(int iconRes, String startText, String endText) {
        this.iconRes = iconRes;
        this.startText = startText;
        this.endText = endText;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getStartText() {
        return startText;
    }

    public String getEndText() {
        return endText;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
