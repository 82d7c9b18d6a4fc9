/*
 * Applies a typeface loaded from the roboto_regular.ttf asset to an AppCompatTextView. Each
 * instance creates its own Typeface, and a missing asset makes createFromAsset throw while the
 * view is being constructed.
 */
package com.valtaza.mobile.library.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class NumTextView extends AppCompatTextView {

    public NumTextView(Context context) {
        this(context,null);
    }

    public NumTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NumTextView(Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "roboto_regular.ttf");
        setTypeface(typeface);
    }
}
