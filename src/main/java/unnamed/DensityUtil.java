/*
 * Caches the display size and densities in static fields and converts between dp, sp and pixels
 * with them. init must run before any conversion, because the density fields start at 0 and every
 * conversion would use that value.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

public abstract class DensityUtil {

    public static float density;
    public static float scaledDensity;
    public static int screenHeight;
    public static int screenWidth;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
        scaledDensity = dm.scaledDensity;
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel: dp 10 at density
     * 2.75 gives 27.5 + 0.5 = 28.
     */
    public static final int dpToPxInt(final float dp) {
        return (int) (dp * density + 0.5f);
    }

    public static final float dpToPx(final float dp) {
        return dp * density + 0.5f;
    }

    public static int spToPx(float value) {
        return (int) (value * scaledDensity + 0.5f);
    }

    public static float spToPxFloat(float value) {
        return value * scaledDensity + 0.5f;
    }

    public static float dipToPx(final float dip) {
        return dip * density + 0.5f;
    }

    /**
     * Like the other float conversions, this adds 0.5 to the result, so px 30 at density 3 returns
     * 10.5 rather than 10.
     */
    public static float pxToDp(float px) {
        return px / density + 0.5f;
    }

    public static final int getScreenHeight() {
        return screenHeight;
    }

    public static final int getScreenWidth() {
        return screenWidth;
    }

    /**
     * The flag is applied only on API 19 and up, and any exception thrown while setting it is
     * ignored.
     */
    public static void setTranslucentNavigation(Window window) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } catch (Exception ignored) {
        }
    }
}
