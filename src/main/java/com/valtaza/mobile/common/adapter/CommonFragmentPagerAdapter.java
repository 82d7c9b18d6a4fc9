/*
 * Serves a fixed list of fragments to a ViewPager, with optional titles matched by position.
 * getCount and getItem read the fragments list directly, so the list must hold every page before
 * the pager asks for them, and positions run from 0 to size minus one. Both constructors pass
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page on screen is moved to the resumed state.
 */
package com.valtaza.mobile.common.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 通用的ViewPager适配器
 *
 */

public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {
    //定义每个界面显示的碎片页
    public List<Fragment> fragments;
    /**
     * Null when the two-argument constructor is used; getPageTitle handles that case.
     */
    public List<CharSequence> titles;

    public CommonFragmentPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    public CommonFragmentPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<CharSequence> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A missing titles list, or one shorter than the fragments, falls back to the superclass
        // title; with 3 fragments and 2 titles, position 2 gets the default.
        if (titles != null && position < titles.size()) {
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
    }


}
