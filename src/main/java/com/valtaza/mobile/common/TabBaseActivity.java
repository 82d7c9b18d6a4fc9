/*
 * Base screen for tabbed pages. Subclasses supply the fragments and titles, and initView binds the
 * title bar, tab strip and pager, sets the adapter and links the tabs to the pager.
 */
package com.valtaza.mobile.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sofo.ttclean.R;
import com.valtaza.mobile.common.adapter.CommonFragmentPagerAdapter;
import com.valtaza.mobile.library.base.BaseActivity;
import com.valtaza.mobile.library.widget.CommonTitleBar;

import java.util.List;

public abstract class TabBaseActivity extends BaseActivity {

    public CommonTitleBar titleBar;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public abstract List<Fragment> getFragmentList();

    public abstract List<CharSequence> getPageTitles();

    public FragmentPagerAdapter pagerAdapter;

    public FragmentPagerAdapter getPagerAdapter() {
        // Built once and cached, so getFragmentList and getPageTitles are read only on the first
        // call.
        if (pagerAdapter == null) {
            pagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), getFragmentList(), getPageTitles());
        }
        return pagerAdapter;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_tab_base;
    }

    @Override
    public void initView() {
        titleBar = (CommonTitleBar) findView(R.id.title_bar_tab_base);
        tabLayout = (TabLayout) findView(R.id.tl_tab_base);
        viewPager = (ViewPager) findView(R.id.vp_tab_base);
        viewPager.setAdapter(getPagerAdapter());
        // Keeps up to six pages on each side of the current one alive instead of recreating their
        // fragments.
        viewPager.setOffscreenPageLimit(6);
        tabLayout.setSelectedTabIndicator(getIndicatorRes());
        // Runs after setAdapter, so the tabs are created from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Subclasses override this to use another indicator drawable.
     */
    public int getIndicatorRes() {
        return R.drawable.indicator_tab_base;
    }
}
