/*
 * Draws plain String text itself so that each line except the last is stretched to the content
 * width by widening the gaps between characters; text with spans is left to normal TextView
 * drawing. The constructor reads the alignWhileOneLine attribute, onDraw walks the layout line by
 * line and hands full lines to drawJustifiedLine, and the overridden setTextColor keeps the
 * paint's color in step because all of these draws use the paint directly.
 */
package com.valtaza.mobile.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.valtaza.mobile.library.R;

/**
 * 对齐的TextView
 */
public final class AlignTextView extends AppCompatTextView {

    public final boolean alignSingleLine;

    public AlignTextView(Context context) {
        this(context,null);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView);
        // Defaults to false, so a one-line text is drawn left-aligned unless the attribute is set.
        alignSingleLine = typedArray.getBoolean(R.styleable.AlignTextView_alignWhileOneLine, false);
        typedArray.recycle();
        // Runs the override below once so the paint starts with the color the XML attributes set;
        // the hand-drawn text reads its color only from the paint.
        setTextColor(getCurrentTextColor());
    }

    /**
     * Spreads the unused width evenly between characters. baseline is the baseline y and
     * measuredWidth is the natural text width. Example: 300px of content, 240px of text and 7 chars
     * gives 60 / 6 = 10px after each char except the last.
     */
    public final void drawJustifiedLine(Canvas canvas, String lineStr, float baseline, float measuredWidth) {
        if (lineStr.length() == 0)
            return;

        float remainderWith = getMeasuredWidth() - measuredWidth - getPaddingStart() - getPaddingEnd();
        int numSpaces = lineStr.length() - 1;
        // A line ending in '\n' closes a paragraph, and a one-character line has no gaps to widen;
        // both are drawn unjustified at the left padding.
        if (lineStr.charAt(lineStr.length() - 1) != '\n' && numSpaces != 0) {
            float interval = remainderWith / numSpaces;
            float x = getPaddingLeft();
            int length = lineStr.length();
            for (int index = 0; index < length; index++) {
                String charStr = String.valueOf(lineStr.charAt(index));
                // Each character is measured on its own, so x advances by that character's width
                // plus the equal gap.
                float charWidth = StaticLayout.getDesiredWidth(charStr, this.getPaint());
                canvas.drawText(charStr, x, baseline, this.getPaint());
                x += interval + charWidth;
            }

        } else {
            canvas.drawText(lineStr, this.getPaddingLeft(), baseline, this.getPaint());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Any CharSequence that is not a String, such as a Spanned, skips justification and keeps
        // its styling.
        if (!(this.getText() instanceof String)) {
            super.onDraw(canvas);
        } else {
            int lineCount = this.getLayout().getLineCount();

            for (int i = 0; i < lineCount; ++i) {
                // Layout baselines are measured from the layout's top, so the top padding is added
                // to get view coordinates.
                int baseline = this.getLayout().getLineBaseline(i) + this.getPaddingTop();
                int lineStart = this.getLayout().getLineStart(i);
                int lineEnd = this.getLayout().getLineEnd(i);
                CharSequence text = this.getText();
                String lineStr = text.subSequence(lineStart, lineEnd).toString();
                // A single line is justified only when alignSingleLine is set; otherwise it is
                // also the last line and falls through to plain left-aligned drawing.
                if (this.alignSingleLine && this.getLayout().getLineCount() == 1) {
                    this.drawJustifiedLine(canvas, lineStr, baseline, StaticLayout.getDesiredWidth(this.getText(), lineStart, lineEnd, this.getPaint()));
                } else if (i != this.getLayout().getLineCount() - 1) {
                    this.drawJustifiedLine(canvas, lineStr, baseline, StaticLayout.getDesiredWidth(this.getText(), lineStart, lineEnd, this.getPaint()));
                } else {
                    canvas.drawText(lineStr, this.getPaddingLeft(), baseline, this.getPaint());
                }
            }
        }
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // The paint must carry the color as well, because onDraw draws with getPaint() directly.
        TextPaint paint = this.getPaint();
        paint.setColor(color);

    }
}
