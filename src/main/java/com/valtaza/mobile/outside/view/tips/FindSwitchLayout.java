package com.valtaza.mobile.outside.view.tips;

import android.content.Context;
import android.util.AttributeSet;

public class FindSwitchLayout extends SwitchLayout {

    public FindSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFindSwitchText(String text) {
        setTipText(text);
    }
}
