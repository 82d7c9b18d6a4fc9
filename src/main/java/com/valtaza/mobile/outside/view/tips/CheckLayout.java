package com.valtaza.mobile.outside.view.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.sofo.ttclean.R;

/**
 * A tip line with a check box: the item to select.
 */
public class CheckLayout extends BaseTipLayout {

    public CheckLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckText(String text) {
        setTipText(text);
    }

    public void setChecked(boolean checked) {
        ((CheckBox) findViewById(R.id.cb_tip)).setChecked(checked);
    }
}
