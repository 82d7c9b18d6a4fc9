/*
 * Applies a typeface loaded from the dinalternate_bold.ttf asset to an AppCompatTextView. Each
 * instance creates its own Typeface, and a missing asset makes createFromAsset throw while the
 * view is being constructed.
 */
package com.valtaza.mobile.library.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class BoldNumTextView extends AppCompatTextView {


    public BoldNumTextView(Context context) {
        this(context,null);
    }

    public BoldNumTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }


    public BoldNumTextView(Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "dinalternate_bold.ttf");
        setTypeface(typeface);
    }
}
