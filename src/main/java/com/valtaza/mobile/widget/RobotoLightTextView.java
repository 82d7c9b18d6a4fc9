/*
 * Text view that sets the light Roboto font from resources and turns off extra font padding when
 * it is created.
 */
package com.valtaza.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.sofo.ttclean.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Roboto字体支持的textView
 */
public final class RobotoLightTextView extends AppCompatTextView {
    /**
     * Both shorter constructors pass through the three-argument one, so font setup runs once, and
     * a null context throws there before these later checks run.
     */
    public RobotoLightTextView(@NonNull Context context) {
        this(context, null);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public RobotoLightTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public RobotoLightTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
        Intrinsics.checkParameterIsNotNull(context, "context");
        setTypeface(ResourcesCompat.getFont(context, R.font.roboto_light));
        setIncludeFontPadding(false);
    }
}
