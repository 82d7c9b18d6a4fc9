package com.valtaza.mobile.wx.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sofo.ttclean.R;
import com.valtaza.mobile.common.adapter.CommonFragmentPagerAdapter;
import com.valtaza.mobile.entity.DetailCleanInfo;
import com.valtaza.mobile.entity.EBRefreshItem;
import com.valtaza.mobile.library.base.BaseFragment;
import com.valtaza.mobile.wx.fragment.ImageFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogHandle;
import unnamed.FileTypes;
import unnamed.ToastUtil;

/**
 * One page of DetailImageActivity: the pictures, videos or emoji of one type (argument "type") in
 * three age tabs, with a bottom bar that selects all on the tab shown and deletes the choice.
 */
public class DetailLocalFragment extends BaseFragment {
    public String type;
    public ViewPager viewPager;
    public CheckBox checkBox;
    public Button cleanButton;
    public CommonFragmentPagerAdapter pagerAdapter;
    /** True while updateSelection sets the check box, so its listener can tell that from a tap. */
    public boolean updating;
    public boolean cleanable;
    public long size;

    @Override
    public int layoutId() {
        return R.layout.fragment_detail_local;
    }

    @Override
    public void initView() {
        type = getArguments().getString("type");
        viewPager = findViewById(R.id.vp_detail_local);
        checkBox = findViewById(R.id.cb_detail_local_all);
        cleanButton = findViewById(R.id.btn_detail_local_clean);
        List<Fragment> fragments = new ArrayList<>();
        for (String age : new String[]{FileTypes.SEVEN_DAYS, FileTypes.HALF_YEAR, FileTypes.LONG_AGO}) {
            Fragment fragment = new ImageFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", new DetailCleanInfo(age, type));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        List<CharSequence> titles = new ArrayList<>();
        titles.add(getString(R.string.seven_day));
        titles.add(getString(R.string.half_years));
        titles.add(getString(R.string.longtime_ago));
        pagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(2);
        ((TabLayout) findViewById(R.id.tab_detail_local)).setupWithViewPager(viewPager);
        updateSelection(false, "", 0);
    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                ImageFragment fragment = getPageFragment(index);
                updateSelection(fragment.isAllChecked(), fragment.getCheckedSizeText(), fragment.getCheckedSize());
            }
        });
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            if (!updating) {
                getPageFragment(viewPager.getCurrentItem()).selectAll(checked);
            }
        });
        cleanButton.setOnClickListener(v -> {
            if (cleanable) {
                showDeleteDialog();
            }
        });
    }

    /** The bottom bar follows the choice of the tab shown. */
    public void updateSelection(boolean allChecked, String checkedSize, long size) {
        updating = true;
        this.size = size;
        checkBox.setChecked(allChecked);
        cleanButton.setText("清理 " + checkedSize);
        cleanable = !TextUtils.isEmpty(checkedSize);
        cleanButton.setBackgroundResource(cleanable ? R.drawable.btn_to_clean : R.drawable.btn_stop_clean);
        updating = false;
    }

    public final void showDeleteDialog() {
        DialogHandle dialog = new DialogHandle(getActivity());
        dialog.setTitle("删除文件");
        dialog.setMessage("文件删除之后无法恢复，您确定要清理？");
        dialog.getConfirmButton().setText("清理");
        dialog.getCancelButton().setText(R.string.common_cancel);
        dialog.getConfirmButton().setOnClickListener(v -> {
            DetailImageActivity activity = (DetailImageActivity) getActivity();
            activity.show();
            LiveEventBus.get("KEY_EB_REFRESH").post(new EBRefreshItem(type, size));
            getPageFragment(viewPager.getCurrentItem()).deleteChecked();
            activity.hide();
            dialog.dismiss();
            ToastUtil.show("删除成功!");
        });
        dialog.getCancelButton().setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    public final ImageFragment getPageFragment(int index) {
        return (ImageFragment) pagerAdapter.getItem(index);
    }
}
