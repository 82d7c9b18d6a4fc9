/*
 * Hosts three AppManageFragment tabs on one ViewPager, sorted by name, date and size, which share
 * a single LoadingDialog. initView builds the dialog before the base setup, and getFragmentList
 * passes it into each fragment. onActivityResult forwards the end of each uninstall screen to the
 * fragment on the visible tab, so that fragment can start the next uninstall. Each tab change is
 * logged as a page event.
 */
package com.valtaza.mobile.app_manage;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sofo.ttclean.R;
import com.valtaza.mobile.common.TabBaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdManager2;
import unnamed.LoadingDialog;

/**
 * app管理
 */
public class AppManageActivity extends TabBaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Kept so onActivityResult can reach the fragment on the current tab. Each of these three
     * fields is replaced whenever getFragmentList runs.
     */
    public AppManageFragment nameFragment;
    public AppManageFragment dateFragment;
    public AppManageFragment sizeFragment;
    public LoadingDialog loadingDialog;

    @Override
    public List<Fragment> getFragmentList() {
        List<Fragment> fragmentList = new ArrayList<>();
        nameFragment = new AppManageFragment();
        // Sort codes 0, 1 and 2 pick the name, date and size comparators in
        // AppManageFragment.sortList; the order here matches getPageTitles.
        nameFragment.setSortType(0);
        // Copies the current reference. If loadingDialog is still null at this point, the fragment
        // gets null and setEmptyState skips the dialog.
        nameFragment.setLoadingDialog(loadingDialog);
        dateFragment = new AppManageFragment();
        dateFragment.setSortType(1);
        dateFragment.setLoadingDialog(loadingDialog);
        sizeFragment = new AppManageFragment();
        sizeFragment.setSortType(2);
        sizeFragment.setLoadingDialog(loadingDialog);
        fragmentList.add(nameFragment);
        fragmentList.add(dateFragment);
        fragmentList.add(sizeFragment);
        return fragmentList;
    }

    @Override
    public List<CharSequence> getPageTitles() {
        List<CharSequence> titleList = new ArrayList<>();
        titleList.add("名称");
        titleList.add("日期");
        titleList.add("大小");
        return titleList;
    }

    @Override
    public int getPageCode() {
        return 1700;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initView() {
        // Assigned before super.initView(), so the reference is already set when the base setup
        // runs.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.showText();
        loadingDialog.hideIcon();
        super.initView();
        titleBar.setTitle(R.string.page_title_app_manage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int resultNum = -1;
        if (data != null) {
            resultNum = data.getIntExtra("resultNum", -1);
        }
        // 12820 is the request code that AppManageFragment passes to uninstallApp. Each returning
        // uninstall screen continues the chain with first=false on whichever tab is showing.
        if (12820 == requestCode) {
            if (viewPager.getCurrentItem() == 0) {
                if (nameFragment != null) {
                    nameFragment.uninstallNext(false);
                }
            }
            if (viewPager.getCurrentItem() == 1) {
                if (dateFragment != null) {
                    dateFragment.uninstallNext(false);
                }
            }
            if (viewPager.getCurrentItem() == 2) {
                if (sizeFragment != null) {
                    sizeFragment.uninstallNext(false);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Tab index 0 to 2 selects the event code logged for that tab; any other position logs
        // nothing.
        switch (position) {
            case 0:
                AdManager2.getInstance().logPageEvent(this, 1710);
                break;
            case 1:
                AdManager2.getInstance().logPageEvent(this, 1711);
                break;
            case 2:
                AdManager2.getInstance().logPageEvent(this, 1712);
                break;
        }
    }
}
