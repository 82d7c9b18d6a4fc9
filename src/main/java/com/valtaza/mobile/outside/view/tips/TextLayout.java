package com.valtaza.mobile.outside.view.tips;

import android.content.Context;
import android.util.AttributeSet;

public class TextLayout extends BaseTipLayout {

    public TextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTip(String text) {
        setTipText(text);
    }
}
