package com.valtaza.mobile.library.keeplive.wallpaper;

import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The app's live wallpaper, in its plainest form: a plain colour. While it is the phone's
 * wallpaper the system keeps the app's process running.
 */
public class LiveWallpaperService extends WallpaperService {

    public static final int COLOR = 0xFF2B7BF7;

    @Override
    public Engine onCreateEngine() {
        return new ColorEngine();
    }

    public class ColorEngine extends Engine {
        @Override
        public void onSurfaceRedrawNeeded(SurfaceHolder holder) {
            draw(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                draw(getSurfaceHolder());
            }
        }

        public final void draw(SurfaceHolder holder) {
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(COLOR);
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
