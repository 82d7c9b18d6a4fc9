/*
 * Result page that takes its title, description and ad container from fragment_common_finish3 and
 * gives the ad container an animated gradient background once the activity is created. Every view
 * lookup goes through findCachedView, which memoizes findViewById results per id in viewCache3
 * until the view is destroyed.
 */
package com.valtaza.mobile.finish;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sofo.ttclean.R;

import java.util.HashMap;

import unnamed.GradientAnimDrawable;
import kotlin.jvm.internal.Intrinsics;

public final class CommonFinish3Fragment extends BaseFinishFragment {
    public HashMap viewCache3;

    /**
     * Throws through the Intrinsics check when called before the view exists, because
     * findCachedView then returns null.
     */
    public TextView getTitleView() {
        TextView tvCommonFinishTitle = (TextView) findCachedView(R.id.tv_common_finish3_title);
        Intrinsics.checkNotNullExpressionValue(tvCommonFinishTitle, "tv_common_finish3_title");
        return tvCommonFinishTitle;
    }

    public TextView getDescView() {
        TextView tvCommonFinishDesc = (TextView) findCachedView(R.id.tv_common_finish3_desc);
        Intrinsics.checkNotNullExpressionValue(tvCommonFinishDesc, "tv_common_finish3_desc");
        return tvCommonFinishDesc;
    }

    public ViewGroup getAdContainer() {
        FrameLayout flCommonFinishAd = (FrameLayout) findCachedView(R.id.fl_common_finish3_ad);
        Intrinsics.checkNotNullExpressionValue(flCommonFinishAd, "fl_common_finish3_ad");
        return flCommonFinishAd;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The drawable is attached as the container background and then started; the container
        // must already be inflated or the check below throws.
        GradientAnimDrawable grad = new GradientAnimDrawable();
        FrameLayout flCommonFinishAd = (FrameLayout) findCachedView(R.id.fl_common_finish3_ad);
        Intrinsics.checkNotNullExpressionValue(flCommonFinishAd, "fl_common_finish3_ad");
        flCommonFinishAd.setBackground(grad);
        grad.start();
    }

    public int layoutId() {
        return R.layout.fragment_common_finish3;
    }

    /**
     * Returns null without caching while getView() is null; otherwise the lookup result is stored,
     * and a stored null reads as a miss, so it is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache3 == null) {
            this.viewCache3 = new HashMap();
        }
        View view = (View) this.viewCache3.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache3.put(id, view);
        }
        return view;
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache3;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
