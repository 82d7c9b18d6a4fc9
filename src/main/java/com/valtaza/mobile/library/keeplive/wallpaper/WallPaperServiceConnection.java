package com.valtaza.mobile.library.keeplive.wallpaper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import unnamed.GuideUtils;
import unnamed.Logger;

/**
 * Watches the page that sent the user to the wallpaper setting: when the page comes back and the
 * app's live wallpaper is running, the guide has succeeded and the watch ends; it also ends with
 * the page.
 */
public class WallPaperServiceConnection implements LifecycleEventObserver {

    public final Context context;

    public WallPaperServiceConnection(FragmentActivity activity) {
        this.context = activity.getApplicationContext();
    }

    public void observeLifecycle(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME && GuideUtils.isWallpaperServiceRunning(context)) {
            Logger.debug("wallpaper service running");
            source.getLifecycle().removeObserver(this);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
        }
    }
}
