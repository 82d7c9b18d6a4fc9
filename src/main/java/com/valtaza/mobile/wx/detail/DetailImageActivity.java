/*
 * Shows a two-tab screen for chat media, either emoji, images or videos depending on the intent's
 * ChildIInfo. One tab holds received items and the other holds saved ones, each a
 * DetailLocalFragment. A RadioGroup above a swipeable CustomViewPager acts as the tab bar. Both
 * the pager's page listener and the radio listener route through selectChatTab and selectSaveTab,
 * so the radios and the visible page stay matched whichever one the user touches. show and hide
 * toggle a loading overlay and the busy flag that blocks the back key.
 */
package com.valtaza.mobile.wx.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sofo.ttclean.R;
import com.valtaza.mobile.common.adapter.CommonFragmentPagerAdapter;
import com.valtaza.mobile.entity.ChildIInfo;
import com.valtaza.mobile.library.base.BaseActivity;
import com.valtaza.mobile.library.widget.CommonTitleBar;
import com.valtaza.mobile.wx.weight.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdManager2;
import unnamed.FileTypes;
import unnamed.ToastUtil;

public class DetailImageActivity extends BaseActivity {

    public CommonTitleBar titleBar;
    public RadioGroup radioGroup;
    public CustomViewPager viewPager;
    public TextView titleView;
    public ChildIInfo info;
    public RadioButton chatImageRadio;
    public RadioButton saveImageRadio;
    public LinearLayout loadingView;
    public int pageCode;
    /**
     * Set by show and cleared by hide; onBackPressed checks this flag rather than the overlay's
     * visibility.
     */
    public boolean busy = false;

    @Override
    public int layoutId() {
        return R.layout.activity_detail_image;
    }

    @Override
    public void initView() {
        titleBar = (CommonTitleBar) findView(R.id.detail_file_toolbar);
        chatImageRadio = (RadioButton) findView(R.id.rb_detail_chat_image);
        saveImageRadio = (RadioButton) findView(R.id.rb_detail_save_image);
        radioGroup = (RadioGroup) findView(R.id.rg_detail_image);
        titleView = (TextView) findView(R.id.tv_detail_file_title);
        LinearLayout topLayout = (LinearLayout) findView(R.id.linar_top_image);
        viewPager = (CustomViewPager) findView(R.id.vp_detail_file);
        loadingView = (LinearLayout) findView(R.id.linear_loading);
        pageCode = getIntent().getIntExtra("pageCode", 0);
        // As in the file screen, a ChildIInfo extra under "info" is required. initHeader and
        // createFragments both read its fields.
        info = (ChildIInfo)getIntent().getExtras().getSerializable("info");
        initHeader();
        CommonFragmentPagerAdapter pagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(),
            createFragments());
        viewPager.setCanScroll(true);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                // There are only two pages, so any index other than 0 means the saved tab.
                if (index == 0) {
                    selectChatTab();
                } else {
                    selectSaveTab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any checked id other than the chat radio, including the save radio, selects the
                // saved tab.
                if (checkedId == R.id.rb_detail_chat_image) {
                    selectChatTab();
                } else {
                    selectSaveTab();
                }
            }
        });
        AdManager2.getInstance().trackClick(chatImageRadio, 1523);
        AdManager2.getInstance().trackClick(saveImageRadio, 1524);
    }

    public final void initHeader() {
        titleBar.setTitle(info.title);
        titleBar.setBgColor(R.color.transparent);
        titleBar.setRightIcon2Visible(false);
        titleBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String chatText, saveText, titleStr;
        // The emoji and image types get their own labels. Any other fileType falls through to the
        // video labels.
        if ("WxEmoji".equals(info.fileType)) {
            chatText = "浏览的表情";
            saveText = "下载的表情";
            titleStr = "浏览和收藏的表情包，联网重新加载。";
        } else if ("WxImage".equals(info.fileType)) {
            chatText = "聊天图片";
            saveText = "拍摄及保存的图片";
            titleStr = "聊天时产生的图片，清理后将无法查看，请谨慎清理。";
        } else {
            chatText = "聊天视频";
            saveText = "拍摄及保存的视频";
            titleStr = "聊天时产生的视频，清理后将无法查看，请谨慎清理。";
        }
        chatImageRadio.setText(chatText);
        saveImageRadio.setText(saveText);
        titleView.setText(titleStr);
        // Swallows clicks while the loading overlay is shown
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Both radios are set explicitly, because this is also reached from page swipes, where the
     * RadioGroup has not changed on its own.
     */
    public final void selectChatTab() {
        chatImageRadio.setChecked(true);
        saveImageRadio.setChecked(false);
        viewPager.setCurrentItem(0);
    }

    public final void selectSaveTab() {
        chatImageRadio.setChecked(false);
        saveImageRadio.setChecked(true);
        viewPager.setCurrentItem(1);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onBackPressed() {
        // Unlike the file screen, back is guarded by the busy flag rather than by the overlay's
        // visibility.
        if (busy)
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

    /**
     * Both pages receive the full ChildIInfo. Only "type" tells them apart: the chat page uses the
     * info's own fileType and the save page uses FileTypes.WX_SAVE. The list order must match the
     * radio handling, with chat at index 0.
     */
    public final List<Fragment> createFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        Fragment chatFragment = new DetailLocalFragment();
        Bundle h5Bundle = new Bundle();
        h5Bundle.putSerializable("info", info);
        h5Bundle.putString("type", info.fileType);
        chatFragment.setArguments(h5Bundle);
        fragmentList.add(chatFragment);

        Fragment saveFragment = new DetailLocalFragment();
        Bundle webBundle = new Bundle();
        webBundle.putSerializable("info", info);
        webBundle.putString("type", FileTypes.WX_SAVE);
        saveFragment.setArguments(webBundle);
        fragmentList.add(saveFragment);

        return fragmentList;
    }

    public void show() {
        // The visible overlay also absorbs taps through its empty click listener, and busy makes
        // back show a toast instead of closing the screen.
        busy = true;
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        busy = false;
        loadingView.setVisibility(View.GONE);
    }
}
