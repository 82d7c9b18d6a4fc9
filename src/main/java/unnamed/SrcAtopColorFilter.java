/*
 * PorterDuff filter drawing the given color with SRC_ATOP, so it tints visible pixels and keeps
 * their alpha.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.ColorInt;

public class SrcAtopColorFilter extends PorterDuffColorFilter {
	public SrcAtopColorFilter(@ColorInt int intr) {
		super(intr, PorterDuff.Mode.SRC_ATOP);
	}
}
