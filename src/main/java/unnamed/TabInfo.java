package unnamed;

import com.valtaza.mobile.main.MainBaseFragment;

/**
 * One tab of the main screen.
 */
public final class TabInfo {
    public final int pageCode;
    public final String title;
    public final int defaultIcon;
    public final int selectedIcon;
    public final int trackType;
    public final MainBaseFragment fragment;

    public TabInfo(int pageCode, String title, int defaultIcon, int selectedIcon, int trackType,
                   MainBaseFragment fragment) {
        this.pageCode = pageCode;
        this.title = title;
        this.defaultIcon = defaultIcon;
        this.selectedIcon = selectedIcon;
        this.trackType = trackType;
        this.fragment = fragment;
    }

    public int getPageCode() {
        return pageCode;
    }

    public String getTitle() {
        return title;
    }

    public int getDefaultIcon() {
        return defaultIcon;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public int getTrackType() {
        return trackType;
    }

    public MainBaseFragment getFragment() {
        return fragment;
    }
}
