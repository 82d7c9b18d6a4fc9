package unnamed;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.valtaza.mobile.library.keeplive.wallpaper.LiveWallpaperService;

/**
 * The live-wallpaper guide: whether the app's wallpaper is the phone's wallpaper, and the system
 * page that sets it.
 */
public abstract class GuideUtils {

    public static boolean isWallpaperServiceRunning(Context context) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && LiveWallpaperService.class.getName().equals(info.getServiceName())
                && context.getPackageName().equals(info.getPackageName());
    }

    public static void startWallpaperSetting(Context context) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, LiveWallpaperService.class));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
