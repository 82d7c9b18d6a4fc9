package com.sofo.ttclean;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric 4.18's own WallpaperManager shadow names Android 16's WallpaperDescription, which
 * SDK 35 lacks, so the class cannot load: this one answers that no live wallpaper is set.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return null;
    }
}
