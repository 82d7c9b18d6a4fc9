/*
 * Forces the sans-serif typeface on an AppCompatTextView. Because setTypeface runs after the super
 * constructor, it replaces any typeface that the XML attributes produced for the view.
 */
package com.valtaza.mobile.library.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class CommonTextView extends AppCompatTextView {
    public CommonTextView(@NonNull Context context) {
        this(context, null);
    }

    public CommonTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Typeface.SANS_SERIF);
    }
}
