package com.valtaza.mobile.outside.view.tips;

import android.content.Context;
import android.util.AttributeSet;

public class ClickLayout extends BaseTipLayout {

    public ClickLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickText(String text) {
        setTipText(text);
    }
}
