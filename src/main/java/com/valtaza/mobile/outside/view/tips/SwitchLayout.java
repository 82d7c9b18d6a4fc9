package com.valtaza.mobile.outside.view.tips;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.sofo.ttclean.R;

/**
 * A tip line with a switch: it starts off (on when reverse, for "close") and flips when its
 * animator ends, showing the user which way to turn it.
 */
public class SwitchLayout extends BaseTipLayout {
    public boolean reverse;

    public SwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwitchText(String text) {
        setTipText(text);
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
        ((CompoundButton) findViewById(R.id.switch_tip)).setChecked(reverse);
    }

    @Override
    public AnimatorSet getAnimatorSet() {
        if (animatorSet == null) {
            super.getAnimatorSet().addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ((CompoundButton) findViewById(R.id.switch_tip)).setChecked(!reverse);
                }
            });
        }
        return animatorSet;
    }
}
