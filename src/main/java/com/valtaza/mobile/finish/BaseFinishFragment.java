/*
 * Base for result-page fragments: initView asks the subclass for its title, description and ad
 * views, and initData fills the first two from the fragment arguments "extra_result_title_tips"
 * and "extra_result_finish_tips". A subclass may return null for any of these views, and initData
 * then skips that one. The previous page code comes from the "prePage" argument, and back presses
 * do not close the page.
 */
package com.valtaza.mobile.finish;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtaza.mobile.library.base.BaseFragment;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFinishFragment extends BaseFragment {

    public TextView titleView;

    public TextView descView;

    public HashMap viewCache;

    @Override
    public void initData() {
        // Null when the subclass has no title view; setText also receives null when the arguments
        // or the key are missing.
        if (titleView != null) {
            Bundle arguments = getArguments();
            titleView.setText(arguments != null ? arguments.getString("extra_result_title_tips") : null);
        }

        if (descView != null) {
            Bundle arguments = getArguments();
            descView.setText(arguments != null ? arguments.getString("extra_result_finish_tips") : null);
        }
        onDataLoaded();
    }

    @Override
    public void initView() {
        titleView = getTitleView();
        descView = getDescView();
        getAdContainer();
    }

    @Override
    public boolean isCloseOnBackPressed() {
        return false;
    }

    public int getPageStyle() {
        return -1;
    }

    public boolean shouldShowBanner() {
        return true;
    }

    public abstract TextView getTitleView();

    public abstract TextView getDescView();

    public abstract ViewGroup getAdContainer();

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    public final boolean isAdShown() {
        return false;
    }

    public final void onDataLoaded() {
    }

    public int getBackgroundColor() {
        return Color.parseColor("#F3F8FE");
    }

    @Override
    public int getPrePage() {
        // Falls back to 0 both when there are no arguments and when the "prePage" key is absent.
        Bundle arguments = getArguments();
        Integer prePage = arguments != null ? arguments.getInt("prePage", 0) : 0;
        Intrinsics.checkNotNull(prePage);
        return prePage;
    }

    /**
     * Runs clearViewCache after the view is torn down, so views cached for the old hierarchy are
     * not handed out later.
     */
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
