package unnamed;

import android.graphics.drawable.Drawable;

/** One tab of the icon tab bar: its title, icons and text colours. */
public final class TabModel {
    public final String title;
    public final Drawable normalIcon;
    public final Drawable selectedIcon;
    public final Drawable badgeIcon;
    public final int normalTextColor;
    public final int selectedTextColor;

    public TabModel(String title, Drawable normalIcon, Drawable selectedIcon, Drawable badgeIcon, int normalTextColor, int selectedTextColor) {
        this.title = title;
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
        this.badgeIcon = badgeIcon;
        this.normalTextColor = normalTextColor;
        this.selectedTextColor = selectedTextColor;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getNormalIcon() {
        return normalIcon;
    }

    public Drawable getSelectedIcon() {
        return selectedIcon;
    }

    public Drawable getBadgeIcon() {
        return badgeIcon;
    }

    public int getNormalTextColor() {
        return normalTextColor;
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }
}
