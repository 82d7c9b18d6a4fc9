/*
 * Static helpers that read a color, string or dimension from a context's resources by ID, parse a
 * color string, and format a time in milliseconds with a date pattern. Each method checks its
 * object arguments with Kotlin Intrinsics, which throws on null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import java.text.SimpleDateFormat;
import kotlin.jvm.internal.Intrinsics;

public abstract class ColorUtil {
    public static final int getColor(int resId, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context.getResources().getColor(resId);
    }

    public static final String getString(int resId, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(this)");
        return string;
    }

    public static final float getDimension(int resId, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context.getResources().getDimension(resId);
    }

    public static final int getDimensionPixelSize(int resId, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Unlike getDimension, this returns a whole number of pixels.
        return context.getResources().getDimensionPixelSize(resId);
    }

    public static final int parseColor(String colorString) {
        Intrinsics.checkNotNullParameter(colorString, "$this$toColor");
        // Color.parseColor throws IllegalArgumentException for a color string it does not
        // recognise.
        return Color.parseColor(colorString);
    }

    /**
     * millis is milliseconds since the epoch. A new formatter is built on every call with the
     * default locale and time zone, so no formatter is shared between threads.
     */
    public static final String formatDate(long millis, String pattern) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        // The millis are boxed because DateFormat.format takes an Object, which it accepts as a
        // Number of milliseconds.
        return new SimpleDateFormat(pattern).format(Long.valueOf(millis));
    }
}
