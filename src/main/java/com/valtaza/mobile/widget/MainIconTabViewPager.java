/*
 * Inflates a layout holding a MainIconIndicator and a ViewPager, and relays each pager callback to
 * the indicator and to an optional outside listener. As an OnTabSelectListener it turns tab clicks
 * into page jumps. These hooks act only once this view is registered with the pager and the
 * indicator.
 */
package com.valtaza.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sofo.ttclean.R;

import java.util.ArrayList;

import unnamed.OnTabSelectListener;

public class MainIconTabViewPager extends FrameLayout implements ViewPager.OnPageChangeListener, OnTabSelectListener {

    public ViewPager viewPager;
    public TabPagerAdapter adapter;
    public MainIconIndicator tabIndicator;

    public ViewPager.OnPageChangeListener pageChangeListener;

    public MainIconTabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // allocated but never stored
        new ArrayList<>();
        initViews(context);
    }

    public final void initViews(Context context) {
        View view = View.inflate(context, R.layout.common_tab_icon_viewpager, null);
        // Both views are looked up in the inflated layout; if an id is absent the field stays
        // null, and the relay methods check for that on the indicator.
        tabIndicator = (MainIconIndicator) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        addView(view);
    }

    @Override
    public void onTabReselect(int position) {


    }

    @Override
    public void onTabSelect(int position) {
        // Passing false skips the smooth scroll, so the indicator gets no intermediate scroll
        // offsets. onPageSelected still fires, but the click has already locked the indicator.
        viewPager.setCurrentItem(position, false);
    }

    /**
     * Requires adapter to have been assigned before this is called.
     */
    public int getCount() {
        return adapter.getCount();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The indicator is told first, so a drag unlocks it before the outside listener hears of
        // the state change.
        if (tabIndicator != null) {
            tabIndicator.onScrollStateChanged(state);
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (tabIndicator != null) {
            tabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
        if (tabIndicator != null) {
            tabIndicator.onTabChanged(position);
        }
    }

    public void setHideTabLayout(boolean hide) {
        tabIndicator.setVisibility(hide ? GONE : VISIBLE);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * An inner, non-static class, so a subclass can only be created through an enclosing
     * MainIconTabViewPager instance.
     */
    public abstract class TabPagerAdapter extends FragmentPagerAdapter {

        protected TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }
    }


}
