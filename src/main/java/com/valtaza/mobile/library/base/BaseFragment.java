package com.valtaza.mobile.library.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: inflates layoutId(), runs initView once the view exists, then
 * initData and initListener, at once or, for a lazy fragment, when it first shows.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public View mRootView;
    private boolean dataLoaded;
    private int pageCode;
    private int prePage;
    private int transactionType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(layoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        if (!isLazyLoad()) {
            dataLoaded = true;
            initData();
            initListener();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded) {
            dataLoaded = true;
            initData();
            initListener();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataLoaded = false;
    }

    /** A lazy fragment loads its data when it first shows, not when its view is made. */
    public boolean isLazyLoad() {
        return true;
    }

    public abstract int layoutId();

    public <T extends View> T findViewById(int id) {
        return mRootView == null ? null : mRootView.<T>findViewById(id);
    }

    public int getPageCode() {
        return pageCode;
    }

    public void setPageCode(int pageCode) {
        this.pageCode = pageCode;
    }

    public int getPrePage() {
        return prePage;
    }

    public void setPrePage(int prePage) {
        this.prePage = prePage;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    /** Whether a back press on the host closes it rather than passing to this fragment. */
    public boolean isCloseOnBackPressed() {
        return true;
    }

    public boolean isHideTitleBar() {
        return false;
    }

    public boolean isDarkStyle() {
        return false;
    }

    public int getTitleResId() {
        return 0;
    }

    public boolean isUseEventBus() {
        return false;
    }

    public boolean isStatusBarTransparent() {
        return true;
    }

    public int getTitleBarHeight() {
        return 0;
    }

    public void initView() {
    }

    @Override
    public void onClick(View v) {
    }

    public void initData() {
    }

    public void initListener() {
    }
}
