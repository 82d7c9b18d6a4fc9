package unnamed;

import android.graphics.drawable.GradientDrawable;

/**
 * A filled background of one colour with rounded corners of the given radius in px.
 */
public final class RoundedBackgroundDrawable extends GradientDrawable {

    public RoundedBackgroundDrawable(int color, float radius) {
        setColor(color);
        setCornerRadius(radius);
    }
}
