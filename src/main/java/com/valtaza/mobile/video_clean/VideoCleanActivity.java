package com.valtaza.mobile.video_clean;

import androidx.fragment.app.Fragment;

import com.sofo.ttclean.R;
import com.valtaza.mobile.common.TabBaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadingDialog;

/**
 * 视频清理: two tabs of VideoCleanFragment, the videos taken on the phone and the downloaded ones.
 */
public class VideoCleanActivity extends TabBaseActivity {

    public LoadingDialog loadingDialog;

    @Override
    public List<Fragment> getFragmentList() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(VideoCleanFragment.newInstance(false).setLoadingDialog(loadingDialog));
        fragmentList.add(VideoCleanFragment.newInstance(true).setLoadingDialog(loadingDialog));
        return fragmentList;
    }

    @Override
    public List<CharSequence> getPageTitles() {
        List<CharSequence> titleList = new ArrayList<>();
        titleList.add("拍摄视频");
        titleList.add("下载视频");
        return titleList;
    }

    @Override
    public int getPageCode() {
        return 1900;
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.showText();
        loadingDialog.hideIcon();
        super.initView();
        titleBar.setTitle(R.string.page_title_video_clean);
    }
}
