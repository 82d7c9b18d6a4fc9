/*
 * Shows a three-tab screen that lists files of one type by age and deletes the checked ones on the
 * current tab. The launching intent supplies a ChildIInfo under "info" and an optional "pageCode".
 * initView builds one FileFragment per age bucket and keeps the bottom check-all box and clean
 * button in step with whichever tab is showing through checkState. The clean button opens a
 * confirmation dialog, and confirming deletes on the current page's fragment. The updating,
 * cleanable and size fields carry state between checkState, the checkbox listener and the delete
 * dialog.
 */
package com.valtaza.mobile.wx.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sofo.ttclean.R;
import com.valtaza.mobile.common.adapter.CommonFragmentPagerAdapter;
import com.valtaza.mobile.entity.ChildIInfo;
import com.valtaza.mobile.entity.DetailCleanInfo;
import com.valtaza.mobile.entity.EBRefreshItem;
import com.valtaza.mobile.library.base.BaseActivity;
import com.valtaza.mobile.library.widget.CommonTitleBar;
import com.valtaza.mobile.wx.fragment.FileFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdManager2;
import unnamed.DialogHandle;
import unnamed.FileTypes;
import unnamed.ToastUtil;

public class DetailFileActivity extends BaseActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ChildIInfo info;
    public CheckBox checkBox;
    public Button cleanButton;
    public CommonTitleBar titleBar;
    public TextView titleView;
    public CommonFragmentPagerAdapter pagerAdapter;
    public LinearLayout loadingView;
    public int pageCode;
    /**
     * Checked byte count last passed to checkState; it is posted with the refresh event when the
     * user confirms deletion.
     */
    public long size;
    /**
     * True only while checkState is changing the checkbox, so the checkbox listener does not push
     * that change back into the fragment.
     */
    public boolean updating = false;
    /**
     * Whether the clean button does anything. checkState derives it from whether the checked-size
     * text is empty.
     */
    public boolean cleanable = false;
    public boolean cleaning = false;

    @Override
    public int layoutId() {
        return R.layout.activity_detail_file;
    }

    @Override
    public void initView() {
        titleBar = (CommonTitleBar) findView(R.id.detail_file_toolbar);
        titleView = (TextView) findView(R.id.tv_detail_file_title);
        tabLayout = (TabLayout) findView(R.id.tab_detail_file);
        viewPager = (ViewPager) findView(R.id.vp_detail_file);
        cleanButton = (Button) findView(R.id.btn_bottom_clean);
        checkBox = (CheckBox) findView(R.id.btn_bottom_check);
        loadingView = (LinearLayout) findView(R.id.linear_loading);
        // The intent must carry a ChildIInfo under "info"; without it, reading its title and
        // fileType in bindHeader fails. "pageCode" defaults to 0.
        info = (ChildIInfo)getIntent().getExtras().getSerializable("info");
        pageCode = getIntent().getIntExtra("pageCode", 0);
        bindHeader();
        pagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(),
            createFragments(), createTitles());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 6 is above the three pages, so ViewPager keeps every tab's fragment alive
        // while the user switches tabs.
        viewPager.setOffscreenPageLimit(6);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int index) {
                // On a tab switch, the bottom bar is redrawn from the newly shown fragment's check
                // state and checked size.
                FileFragment nowFragment = getPageFragment(index);
                checkState(nowFragment.isAllChecked(), nowFragment.getCheckedSizeText(), nowFragment.getCheckedSize());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Returning here stops a programmatic setChecked from checkState from re-running
                // selectAll on the fragment.
                if (updating)
                    return;
                FileFragment fileFragment = getPageFragment(viewPager.getCurrentItem());
                fileFragment.selectAll(isChecked);
            }
        });
        AdManager2.getInstance().setOnTouchCallback(checkBox, event -> {
            // Touches that arrive during a checkState update are not logged.
            if (updating)
                return;
            AdManager2.getInstance().logPageEvent(this, 1522);
        });

        // Swallows clicks while the loading overlay is shown
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public final void bindHeader() {
        titleBar.setTitle(info.title);
        titleBar.setBgColor(R.color.transparent);
        titleBar.setRightIcon2Visible(false);
        titleBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String title;
        // Only the "voice2" type gets the note that voice messages cannot be played; every other
        // type gets the general file warning.
        if ("voice2".equals(info.fileType)) {
            title = "语音暂不支持播放，清理后无法再次播放";
        } else {
            title = "日常接收、下载的文件，清理后无法查看，请谨慎清理。";
        }
        titleView.setText(title);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        cleanButton.setOnClickListener(this::onViewClicked);
        AdManager2.getInstance().trackClick(cleanButton, 1521);
    }

    @Override
    public void onBackPressed() {
        // Back is blocked while the loading overlay is visible, so the user cannot leave partway
        // through processing.
        if (loadingView.getVisibility() == View.VISIBLE)
            ToastUtil.show("正在处理中,请稍等...");
        else
            super.onBackPressed();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public int getPageCode() {
        return pageCode;
    }

    @SuppressLint({"SetTextI18n"})
    public void checkState(boolean checkAll, String checkedSize, long size) {
        // The updating flag must wrap setChecked, because setChecked fires the checkbox listener
        // synchronously.
        updating = true;
        this.size = size;
        checkBox.setChecked(checkAll);
        cleanButton.setText("清理 " + checkedSize);
        // Empty text means nothing is checked. For example, ("", 0) gives the label "清理 ", the
        // stop background and cleanable false, so onViewClicked ignores taps.
        if (TextUtils.isEmpty(checkedSize)) {
            cleanable = false;
            cleanButton.setBackgroundResource(R.drawable.btn_stop_clean);
        } else {
            cleanable = true;
            cleanButton.setBackgroundResource(R.drawable.btn_to_clean);
        }
        updating = false;
    }

    public void onViewClicked(View view) {
        // The dialog opens only when checkState last reported a non-empty checked size.
        if (cleanable)
            showDeleteDialog();
    }

    /**
     * Each page shares the activity's fileType but gets its own age bucket. The list order seven
     * days, half year, long ago must match createTitles.
     */
    public final List<Fragment> createFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        Fragment sevenFragment = new FileFragment();
        Bundle sevenDayBundle = new Bundle();
        DetailCleanInfo sevenInfo = new DetailCleanInfo(FileTypes.SEVEN_DAYS, info.fileType);
        sevenDayBundle.putSerializable("info", sevenInfo);
        sevenFragment.setArguments(sevenDayBundle);
        fragmentList.add(sevenFragment);

        Fragment halfYearFragment = new FileFragment();
        Bundle halfYearBundle = new Bundle();
        DetailCleanInfo halfInfo = new DetailCleanInfo(FileTypes.HALF_YEAR, info.fileType);
        halfYearBundle.putSerializable("info", halfInfo);
        halfYearFragment.setArguments(halfYearBundle);
        fragmentList.add(halfYearFragment);

        Fragment longageFragment = new FileFragment();
        Bundle longageBundle = new Bundle();
        DetailCleanInfo longInfo = new DetailCleanInfo(FileTypes.LONG_AGO, info.fileType);
        longageBundle.putSerializable("info", longInfo);
        longageFragment.setArguments(longageBundle);
        fragmentList.add(longageFragment);

        return fragmentList;
    }

    public final List<CharSequence> createTitles() {
        List<CharSequence> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.seven_day));
        titles.add(getResources().getString(R.string.half_years));
        titles.add(getResources().getString(R.string.longtime_ago));
        return titles;
    }

    public final void showDeleteDialog() {
        DialogHandle dialogHandle = new DialogHandle(this);
        dialogHandle.setTitle("删除文件");
        dialogHandle.setThemeColor(getResources().getColor(R.color.theme_color));
        dialogHandle.getConfirmButton().setText("清理");
        dialogHandle.setMessage("文件删除之后无法恢复，您确定要清理？");
        dialogHandle.getCancelButton().setText(R.string.common_cancel);
        dialogHandle.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cleaning is set and cleared inside this same handler. The refresh event goes out
                // with the stored size before the current page's fragment deletes its checked
                // items.
                if (cleaning) {
                    ToastUtil.show("正在清理");
                } else {
                    cleaning = true;
                    LiveEventBus.get("KEY_EB_REFRESH")
                        .post(new EBRefreshItem(info.fileType, size));
                    getPageFragment(viewPager.getCurrentItem()).deleteChecked();
                    dialogHandle.dismiss();
                    cleaning = false;
                    ToastUtil.show("删除成功!");
                }
            }
        });
        dialogHandle.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogHandle.dismiss();
            }
        });
        dialogHandle.show();
    }

    public final FileFragment getPageFragment(int index) {
        // Looks up the page's fragment through the adapter by tab index. The cast assumes every
        // page is a FileFragment, as createFragments builds them.
        return (FileFragment) pagerAdapter.getItem(index);
    }
}
