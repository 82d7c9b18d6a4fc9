package unnamed;

/** Told when a tab of the icon tab bar is tapped: a new tab, or the one already shown. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
