/*
 * Base for clickable text spans drawn in one fixed color with no underline; subclasses supply the
 * click handling that ClickableSpan leaves abstract.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import kotlin.jvm.internal.Intrinsics;

public abstract class ColorClickableSpan extends ClickableSpan {
    public final int color;

    public ColorClickableSpan(int i) {
        this.color = i;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        textPaint.setColor(this.color);
        textPaint.setUnderlineText(false);
    }
}
