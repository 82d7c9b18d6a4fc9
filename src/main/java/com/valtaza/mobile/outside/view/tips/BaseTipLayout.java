package com.valtaza.mobile.outside.view.tips;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sofo.ttclean.R;

/**
 * One line of TipsBuilder's tip: its text, and the animator (a short pulse) that TipsBuilder plays
 * in turn with the other lines' animators.
 */
public class BaseTipLayout extends LinearLayout {
    public TextView tipText;
    public AnimatorSet animatorSet;

    public BaseTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tipText = findViewById(R.id.tv_tip_text);
    }

    public void setTipText(String text) {
        tipText.setText(text);
    }

    public AnimatorSet getAnimatorSet() {
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 1.08f, 1f),
                    ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 1.08f, 1f));
            animatorSet.setDuration(600);
        }
        return animatorSet;
    }
}
