package com.valtaza.mobile.outside.view.tips;

import android.content.Context;
import android.util.AttributeSet;

public class FindClickLayout extends BaseTipLayout {

    public FindClickLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFindClickText(String text) {
        setTipText(text);
    }
}
