/*
 * Result-page variant that offers a wallpaper guide instead of a title and description: it returns
 * null for all three views, so the base initData sets no text, and it hides the banner. Pressing
 * the confirm button needs write-storage permission, either already held or granted through the
 * request callback, and then runs startWallpaperGuide. When the wallpaper service is not running,
 * that method opens the system wallpaper setting and arms shouldFinishOnResume, so the hosting
 * activity closes when the user comes back.
 */
package com.valtaza.mobile.finish;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sofo.ttclean.R;
import com.valtaza.mobile.library.keeplive.wallpaper.WallPaperServiceConnection;

import java.util.HashMap;

import unnamed.EventTracker;
import unnamed.GuideUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LoadingDrawable;
import unnamed.PrefsStore;

public final class CommonFinishWallpaperGuideFragment extends BaseFinishFragment {

    public HashMap viewCache5;

    /**
     * Set only by startWallpaperGuide and consumed by the next onResume.
     */
    public boolean shouldFinishOnResume;

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public TextView getDescView() {
        return null;
    }

    @Override
    public ViewGroup getAdContainer() {
        return null;
    }

    @Override
    public boolean shouldShowBanner() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView flFinishWallpaperGuideConfirm = (TextView) findCachedView(R.id.fl_finish_wallpaper_guide_confirm);
        // If the permission is already granted, the guide starts at once. Otherwise the request uses code 12129, which onRequestPermissionsResult
        // matches.
        flFinishWallpaperGuideConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The permission is checked on every click, so a permission granted elsewhere is
                // picked up without a new request.
                if (ContextCompat.checkSelfPermission(CommonFinishWallpaperGuideFragment.this.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    handlePermissionGranted(CommonFinishWallpaperGuideFragment.this);
                } else {
                    CommonFinishWallpaperGuideFragment.this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 12129);
                }
            }
        });
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The confirm button's background is an animated loading drawable, started only after it
        // has been attached.
        LoadingDrawable loadingDrawable = new LoadingDrawable(context);
        loadingDrawable.setForegroundColor(Color.parseColor("#157CF0"));
        context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        loadingDrawable.setRadius(context.getResources().getDimension(R.dimen.dp_5));
        TextView confirmView = (TextView) this.findCachedView(R.id.fl_finish_wallpaper_guide_confirm);
        Intrinsics.checkNotNullExpressionValue(confirmView, "fl_finish_wallpaper_guide_confirm");
        confirmView.setBackground(loadingDrawable);
        loadingDrawable.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied or cancelled request, including one with empty results, does nothing and leaves
        // the user on the page to press confirm again.
        if (requestCode == 12129 && !(grantResults.length == 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.startWallpaperGuide();
        }
    }

    public void onResume() {
        super.onResume();
        // The flag is cleared before finishing, so the finish runs once per guide launch.
        if (this.shouldFinishOnResume) {
            this.shouldFinishOnResume = false;
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public static final void handlePermissionGranted(CommonFinishWallpaperGuideFragment fragment) {
        fragment.startWallpaperGuide();
    }

    /**
     * Skips the setting screen when the wallpaper service already runs; in both cases a
     * WallPaperServiceConnection is tied to the activity lifecycle. The launch time is saved under
     * "wall_paper_show_time" in the "byteww_llqql_user_st" store.
     */
    public final void startWallpaperGuide() {
        Context context = requireContext();
        if (!GuideUtils.isWallpaperServiceRunning(context.getApplicationContext())) {
            // The tracked event uses action 9501 and the page code from getPrePage.
            EventTracker.trackActionWithTime(0, 0, 9501, getPrePage(), -1L);
            GuideUtils.startWallpaperSetting(requireContext());
            PrefsStore prefsStore = PrefsStore.get("byteww_llqql_user_st");
            prefsStore.putLong("wall_paper_show_time", System.currentTimeMillis());
            this.shouldFinishOnResume = true;
        }
        (new WallPaperServiceConnection(requireActivity())).observeLifecycle(requireActivity());
    }


    @Override
    public int layoutId() {
        return R.layout.fragment_common_finish_wallpaper_guide;
    }

    /**
     * Same per-id memoization as the other finish page: a null root gives null without caching,
     * and the cache is cleared in onDestroyView.
     */
    public View findCachedView(int id) {
        if (this.viewCache5 == null) {
            this.viewCache5 = new HashMap();
        }
        View view = (View) this.viewCache5.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache5.put(id, view);
        }
        return view;
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache5;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

}
