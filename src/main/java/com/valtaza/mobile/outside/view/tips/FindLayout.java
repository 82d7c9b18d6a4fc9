package com.valtaza.mobile.outside.view.tips;

import android.content.Context;
import android.util.AttributeSet;

public class FindLayout extends BaseTipLayout {

    public FindLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFindText(String text) {
        setTipText(text);
    }
}
