/*
 * Shows a Lottie cleaning animation with title, number and unit texts, then a finish panel. After
 * frame 75 of the cleaning animation, playback is limited to frames 75 to 178. Once
 * bindFrameListener is called, reaching frame 170 shrinks the number and unit to nothing over 500
 * ms. The finish panel then scales up over 600 ms, and its trophy animation plays; the end of the
 * trophy animation calls finishListener. Set the texts before that sequence runs, because the
 * finish text is built from the number and unit on screen.
 */
package com.valtaza.mobile.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.sofo.ttclean.R;

public class CleanAnimView extends ConstraintLayout {

    public LottieAnimationView lottieView;
    public TextView numView, unitView, titleView;
    public FinishListener finishListener;
    public View finishLayout;
    public LottieAnimationView finishLottie;
    public TextView finishText;

    public CleanAnimView(Context context) {
        this(context, null);
    }

    public CleanAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_clean_anim, this, true);
        initViews();
    }

    public final void initViews() {
        lottieView = findViewById(R.id.lav_clean_anim);
        // Runs until the frame first reaches 75, then pins playback to frames 75 to 178 and
        // removes itself so the range is set only once.
        lottieView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int frame = lottieView.getFrame();
                if (frame >= 75) {
                    lottieView.setMinFrame(75);
                    lottieView.setMaxFrame(178);
                    lottieView.removeUpdateListener(this);
                }
            }
        });
        titleView = findViewById(R.id.tv_clean_anim_title);
        numView = findViewById(R.id.tv_clean_anim_num);
        unitView = findViewById(R.id.tv_clean_anim_unit);
        // A clickable view consumes the touches it receives, so taps on the overlay do not reach
        // the views behind it.
        setClickable(true);

        finishLayout = findViewById(R.id.csl_clean_finish_anim);
        finishLottie = findViewById(R.id.lav_clean_finish_anim);
        finishText = findViewById(R.id.tv_clean_finish_anim);
    }

    public final void showFinishView() {
        finishLayout.setVisibility(View.VISIBLE);
        finishLottie.setAnimation("trophy_white.zip");
        finishLottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (finishListener != null) {
                    finishListener.onAnimationFinish();
                }
            }
        });
        // Built from the current number and unit text, so setNum and setUnit must already have
        // run; for example "512" and "MB" give a sentence naming 512MB.
        finishText.setText("已为您释放" + numView.getText().toString() + unitView.getText().toString() + "内存");
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(600);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float scale = (float) valueAnimator.getAnimatedValue();
                finishLayout.setScaleX(scale);
                finishLayout.setScaleY(scale);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The trophy animation starts only after the panel has finished scaling up from 0
                // to 1.
                finishLottie.playAnimation();
            }
        });
        valueAnimator.start();
    }

    public void setNum(String num) {
        numView.setText(num);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setUnit(String unit) {
        unitView.setText(unit);
    }

    public void playCleanAnim() {
        lottieView.playAnimation();
    }

    public void setAnim(int anim) {
        lottieView.setAnimation(anim);
    }

    /**
     * Shrinks the number and unit together from full size to zero over 500 ms, and only then calls
     * showFinishView.
     */
    public final void animateNumbersOut() {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                numView.setScaleX(animatedValue);
                numView.setScaleY(animatedValue);
                unitView.setScaleX(animatedValue);
                unitView.setScaleY(animatedValue);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showFinishView();
            }
        });
        animator.start();
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * Sets playback to the end of the composition with no repeats. At frame 170 or later it starts
     * the exit sequence and removes every update listener, including the frame-75 one if it is
     * still attached. That removal makes animateNumbersOut run once.
     */
    public void bindFrameListener() {
        this.lottieView.setMaxProgress(1.0F);
        this.lottieView.setRepeatCount(0);
        this.lottieView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int frame = lottieView.getFrame();
                if (frame >= 170) {
                    animateNumbersOut();
                    lottieView.removeAllUpdateListeners();
                }
            }
        });
    }

    public interface FinishListener {
        void onAnimationFinish();
    }
}
