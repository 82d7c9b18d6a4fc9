/*
 * Draws a bottom tab bar as a horizontal row of equally weighted cells, one MainBottomTabView per
 * TabModel, rebuilt by setTabModelData. A tab click sets the selection, locks the bar and tells
 * the OnTabSelectListener whether the tab changed or was tapped again. Pager events arrive through
 * onTabChanged, onPageScrolled and onScrollStateChanged. While the bar is locked, the first two
 * are ignored, and a user drag unlocks it.
 */
package com.valtaza.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.sofo.ttclean.R;

import java.util.ArrayList;

import unnamed.Logger;
import unnamed.OnTabSelectListener;
import unnamed.TabModel;

public class MainIconIndicator
        extends FrameLayout {
    /**
     * Row that holds one cell per tab. Each cell is a FrameLayout wrapping a MainBottomTabView
     * whose tag is its Integer index, and that tag is how every loop finds the tab view again.
     */
    public final LinearLayout tabContainer;
    public int currentTab;
    /**
     * Only buildTabs sets this, to the model count; the loops rely on it matching the number of
     * cells in tabContainer.
     */
    public int tabCount;
    public final Context context;
    public int iconSize;
    public int textSize;

    public boolean update = false;

    public OnTabSelectListener tabSelectListener;
    public final ArrayList<TabModel> tabModels = new ArrayList<>();
    public int textPadding;
    /**
     * True from a tab click until the user starts dragging the pager; while it is true,
     * onTabChanged and onPageScrolled ignore page events.
     */
    public boolean locked = false;

    public int getTextSize() {
        return this.textSize;
    }

    public void setCurrentTab(int position) {
        this.currentTab = position;
        this.selectTab(position);
        this.invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    /**
     * Copies the elements into this view's own list, so later edits to the caller's list do not
     * change the tabs, then rebuilds every cell. Null or empty input throws IllegalStateException
     * and leaves the current tabs as they are.
     */
    public void setTabModelData(@NonNull ArrayList<TabModel> tabModels) {
        if (tabModels == null || tabModels.size() == 0) {
            throw new IllegalStateException("tabModels can not be Null or Empty.");
        }
        this.tabModels.clear();
        this.tabModels.addAll(tabModels);
        this.buildTabs();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public MainIconIndicator(Context context) {
        this(context, null);
    }

    public MainIconIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setWillNotDraw(false);
        this.setClipChildren(false);
        this.setClipToPadding(false);
        this.context = context;
        this.tabContainer = new LinearLayout(context);
        this.addView(this.tabContainer);
        this.setBackgroundResource(R.drawable.bg_main_tab);
    }

    /**
     * Selection follows the argument, not the currentTab field. isSelected() is read before
     * setSelected so a fresh selection can be told apart from a repeat tap.
     */
    public final void selectTab(int currentTab) {
        int i = 0;
        while (i < this.tabCount) {
            MainBottomTabView tabView = (MainBottomTabView) this.tabContainer.getChildAt(i).findViewWithTag(i);
            boolean isSelect = i == currentTab;
            boolean selected = tabView.isSelected();
            tabView.setSelected(isSelect);
            tabView.applySelectedState(isSelect);
            // A newly selected tab clears its badge when it is the last tab, tab 1, or tab 2 of
            // four; with four tabs, selecting index 3 takes the first branch. Reselecting tab 2 of
            // four while locked only logs.
            if (isSelect) {
                if (selected) {
                    if (currentTab == 2) {
                        if (this.tabCount == 4 && this.locked) {  //点击新闻的时候
                            Logger.debug("News: jump to top and refresh", new Object[0]);
                        }
                    }
                } else if (currentTab == this.tabCount - 1) {
                    if (tabView.isBadgeShown()) {
                        tabView.setBadgeShown(false);
                    }
                } else if (currentTab == 1) {
                    if (tabView.isBadgeShown()) {
                        tabView.setBadgeShown(false);
                    }
                } else if (currentTab == 2 && this.tabCount == 4) { //点击新闻的时候
                    if (tabView.isBadgeShown()) {
                        tabView.setBadgeShown(false);
                    }
                }
            }
            ++i;
        }
    }

    public final void refreshTabs() {
        int i = 0;
        while (i < this.tabCount) {
            MainBottomTabView tabView = (MainBottomTabView) this.tabContainer.getChildAt(i).findViewWithTag(i);
            tabView.setSelected(i == this.currentTab);
            tabView.applySelectedState(i == this.currentTab);
            if (tabView.isBadgeShown() && this.tabCount == 4) {
            }
            ++i;
        }
    }

    /**
     * iconSize and update are read here, so set them before setTabModelData; later
     * changes do not reach existing tabs.
     */
    public void buildTabs() {
        // Old cells are removed first so repeated calls never stack duplicate tabs.
        this.tabContainer.removeAllViews();
        this.tabCount = this.tabModels.size();
        for (int i = 0; i < this.tabCount; ++i) {
            MainBottomTabView tabView = new MainBottomTabView(this.context);
            // findViewWithTag in the other loops matches this Integer tag, and the click handler
            // turns it back into the index.
            tabView.setTag(i);
            tabView.setText(this.tabModels.get(i).getTitle());
            tabView.setContentDescription(this.tabModels.get(i).getTitle());
            tabView.setUpdate(this.update);

            tabView.setIcons(this.tabModels.get(i).getNormalIcon(), this.tabModels.get(i).getSelectedIcon(), this.tabModels.get(i).getBadgeIcon()
                    , this.tabModels.get(i).getNormalTextColor(), this.tabModels.get(i).getSelectedTextColor());
            tabView.setDrawableSize(this.iconSize, this.iconSize);
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int value = (Integer) v.getTag();
                    // Locking before setCurrentTab means the pager's onPageSelected echo returns
                    // early in onTabChanged. previousTab is saved first so that a tap on the
                    // current tab is reported as a reselect.
                    MainIconIndicator.this.locked = true;
                    int previousTab = MainIconIndicator.this.currentTab;
                    MainIconIndicator.this.setCurrentTab(value);
                    if (previousTab != value) {
                        if (MainIconIndicator.this.tabSelectListener != null) {
                            MainIconIndicator.this.tabSelectListener.onTabSelect(value);
                        }
                    } else if (MainIconIndicator.this.tabSelectListener != null) {
                        MainIconIndicator.this.tabSelectListener.onTabReselect(value);
                    }
                }
            });
            FrameLayout layout = new FrameLayout(this.context);
            layout.addView(tabView);
            // Zero width with weight 1 splits the row evenly, so four tabs each take a quarter;
            // the height comes from a dimension resource.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, this.getResources().getDimensionPixelOffset(R.dimen.international_main_clean_bottom_bar_height), 1.0F);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            this.tabContainer.addView(layout, i, lp);
        }
        // Applies the stored currentTab to the new cells; if that index is beyond the new tab
        // count, no cell is selected.
        this.refreshTabs();
    }

    public void onTabChanged(int tabIndex) {
        if (this.locked) {
            return;
        }
        this.setCurrentTab(tabIndex);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (this.locked) {
            return;
        }
        // Only mid-swipe offsets that have a right neighbour are handled. At offset 0.25 between
        // tabs 1 and 2, tab 1 gets 0.25 and tab 2 gets 0.75 for both icon alpha and text colour.
        if (positionOffset > 0.0F && position < this.tabCount - 1) {
            MainBottomTabView left = (MainBottomTabView) this.tabContainer.getChildAt(position).findViewWithTag(position);
            MainBottomTabView right = (MainBottomTabView) this.tabContainer.getChildAt(position + 1).findViewWithTag(position + 1);
            left.updateIconAlpha(positionOffset);
            right.updateIconAlpha(1.0F - positionOffset);
            left.updateTextColor(positionOffset);
            right.updateTextColor(1.0F - positionOffset);
        }

    }

    public void onScrollStateChanged(int state) {
        // A user drag unlocks so page events drive the indicator again.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            this.locked = false;
        }

    }
}
