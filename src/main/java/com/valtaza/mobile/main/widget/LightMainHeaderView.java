/*
 * Header view for the cleaning screen that shows the scanned size inside rotating circle images,
 * whose color steps from blue to yellow to red as the size crosses thresholds, with a ripple
 * around them once scanning ends. Callers drive it through the CleanListView methods showScanning,
 * updateScanInfo, setScanFinishState and setCleanFinishState. Each of those sets state and swaps
 * texts, visibility and enabled flags. Color changes are cross-fades between two stacked images:
 * circle2Image fades out to reveal a yellow circle1Image, then comes back red and fades in.
 * warnLevel, level and activeCircleImage are shared between updateLevel and the animator end
 * listeners.
 */
package com.valtaza.mobile.main.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sofo.ttclean.R;
import com.valtaza.common.widget.RippleView;
import com.valtaza.mobile.entity.GarbageScanInfo;

import unnamed.CleanListView;
import unnamed.SizeFormatter;

public class LightMainHeaderView extends ConstraintLayout implements CleanListView {
    public ConstraintLayout rootLayout;
    public RippleView rippleView;
    public ImageView bgImage;
    public ImageView circle1Image;
    public ImageView circle2Image;
    public ImageView activeCircleImage;
    public TextView sizeText;
    public TextView unitText;
    public TextView descText;
    public TextView cleanText;
    public TextView pathText;

    public ValueAnimator circle1RotateAnim;
    public ValueAnimator circle2RotateAnim;
    public ValueAnimator fadeInAnim;
    public ValueAnimator fadeOutAnim;
    public AnimatorSet scaleFinishAnim;

    /**
     * Ripple colors indexed by level, parallel to circleIcons and circleBgs, whose entries run
     * blue, yellow, red.
     */
    public int[] circleColors = new int[] {0xFF4273D9, 0xFFE5952D, 0xFFDB5C3F};

    public int[] circleIcons = new int[] {
            R.drawable.ic_main_header_circle_blue,
            R.drawable.ic_main_header_circle_yellow,
            R.drawable.ic_main_header_circle_red
    };

    public int[] circleBgs = new int[] {
            R.drawable.bg_main_header_circle_blue,
            R.drawable.bg_main_header_circle_yellow,
            R.drawable.bg_main_header_circle_red
    };

    // 10 MB, 100 MB, 1 GB
    public long[] sizeThresholds = new long[] { 10485760L, 104857600L, 1073741824L };

    /**
     * Phase code read through getState; showScanning, setScanFinishState and setCleanFinishState
     * set it to 10001, 10002 and 10003 respectively.
     */
    public int state;
    /**
     * Level whose background is currently shown. setScanFinishState and the fade end listeners set
     * it, and the scale animation's end listener reads it to pick the ripple color.
     */
    public int level;
    /**
     * Target stage from the latest updateLevel call; it can run ahead of level while a fade is
     * still in progress.
     */
    public int warnLevel = 1;

    public Context context;

    public LightMainHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightMainHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_main_header_light, this);

        rippleView = findViewById(R.id.rv_main_header_circle);
        // setMinRadius takes a radius, so the diameter dimension is halved.
        rippleView.setMinRadius(getResources().getDimensionPixelSize(R.dimen.dp_280) / 2);
        rippleView.setCircleColor(circleColors[0]);

        rootLayout = findViewById(R.id.cl_main_header_root);
        bgImage = findViewById(R.id.iv_main_header_bg);
        circle1Image = findViewById(R.id.iv_main_header_circle1);
        // circle2Image starts as the active circle, the one setScanFinishState recolors.
        activeCircleImage = circle2Image = findViewById(R.id.iv_main_header_circle2);
        sizeText = findViewById(R.id.tv_main_header_size);
        unitText = findViewById(R.id.tv_main_header_unit);
        descText = findViewById(R.id.tv_main_header_desc);
        cleanText = findViewById(R.id.tv_main_header_clean);
        pathText = findViewById(R.id.tv_main_header_path);

        circle1RotateAnim = createRotateAnim(circle1Image);
        circle2RotateAnim = createRotateAnim(circle2Image);
        fadeInAnim = createFadeAnim(circle2Image, true);
        fadeOutAnim = createFadeAnim(circle2Image, false);
        // Built last because it animates rootLayout, which must already have been looked up.
        scaleFinishAnim = getScaleFinishAnim();
    }

    /**
     * Endless linear spin, one full turn every three seconds; cancel stops it at its current
     * angle.
     */
    public final ValueAnimator createRotateAnim(View target) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", 0f, 360f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(3000);
        return animator;
    }

    public final ValueAnimator createFadeAnim(View target, boolean fadeIn) {
        // Both fades target circle2Image with explicit start values, so a fade-in always begins
        // from alpha 0 even if the image is already opaque.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", fadeIn ? 0f : 1f, fadeIn ? 1f : 0f);
        animator.setDuration(300);
        return animator;
    }

    private AnimatorSet getScaleFinishAnim() {
        // The keyframes give a bounce over one second: grow to 110%, undershoot to 97%, then
        // settle through 102.5% back to full size.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(rootLayout, "ScaleX", 1f, 1.1f, 0.97f, 1.025f, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(rootLayout, "ScaleY", 1f, 1.1f, 0.97f, 1.025f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnim, scaleYAnim);
        animatorSet.setDuration(1000);
        // The ripple only starts once the bounce ends, in the color of level at that moment.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rippleView.setCircleColor(circleColors[level]);
                rippleView.startRipple();
            }
        });
        return animatorSet;
    }

    @Override
    public void updateScanInfo(GarbageScanInfo info) {
        // Runs before the texts on every progress report, so the circles follow the growing total
        // during the scan.
        updateLevel(info.scanSize);

        String[] formattedSize = SizeFormatter.formatSizeParts(info.scanSize);
        sizeText.setText(formattedSize[0]);
        unitText.setText(formattedSize[1]);
        pathText.setText("正在扫描：" + info.scanPath);
    }

    @Override
    public void setCleanSizeClickListener(OnClickListener listener) {

    }

    @Override
    public void setCleanPathClickListener(OnClickListener listener) {

    }

    @Override
    public View getCleanSizeView() {
        // getCleanSizeView and getCleanBtn return the circle images, since this header has no
        // separate size text entry or button.
        return circle2Image;
    }

    @Override
    public View getCleanPathView() {
        return pathText;
    }

    @Override
    public View getCleanBtn() {
        return circle1Image;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void showScanning() {
        state = 10001;

        // Disabled circles do not fire their click listeners while scanning; the path text stays
        // enabled.
        circle1Image.setEnabled(false);
        circle2Image.setEnabled(false);
        pathText.setEnabled(true);
        cleanText.setVisibility(GONE);

        rippleView.stopRipple();

        sizeText.setVisibility(VISIBLE);
        unitText.setVisibility(VISIBLE);
        descText.setText("垃圾待清理");

        // Alpha and visibility are restored because an earlier fade may have left circle2Image
        // transparent or hidden.
        circle2Image.setAlpha(1f);
        circle2Image.setVisibility(VISIBLE);
        activeCircleImage = circle2Image;
        circle2Image.setImageResource(circleIcons[0]);
        circle2RotateAnim.start();
    }

    @Override
    public void setScanFinishState(GarbageScanInfo info) {
        state = 10002;
        // levelFor recomputes the level from the final size instead of relying on where the fades
        // stopped.
        level = levelFor(info.scanSize);

        activeCircleImage.setImageResource(circleIcons[level]);
        bgImage.setImageResource(circleBgs[level]);

        circle1Image.setEnabled(true);
        circle2Image.setEnabled(true);
        pathText.setEnabled(true);
        sizeText.setVisibility(INVISIBLE);
        unitText.setVisibility(INVISIBLE);
        cleanText.setVisibility(VISIBLE);

        String size = SizeFormatter.format(info.scanSize);
        String pathStr = String.format("%s垃圾待清理", size);

        SpannableString spannableString = new SpannableString(pathStr);
        // Colors only the leading size part of the text; for a formatted size five characters
        // long, characters 0 to 4 get the span.
        spannableString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.text_color_main_desc)),
                0, size.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        descText.setText("点击清理");
        pathText.setText(spannableString);

        // Stops both spins before the bounce, leaving the circles at their current angle.
        circle1RotateAnim.cancel();
        circle2RotateAnim.cancel();

        scaleFinishAnim.start();
    }

    @Override
    public void setCleanFinishState(long cleanedSize) {
        state = 10003;
        // Resets warnLevel to its initial value and sets every image and the ripple straight to
        // blue, without fades.
        warnLevel = 1;

        circle1Image.setEnabled(true);
        circle2Image.setEnabled(true);
        pathText.setEnabled(true);

        sizeText.setVisibility(INVISIBLE);
        unitText.setVisibility(INVISIBLE);
        cleanText.setVisibility(VISIBLE);
        descText.setText("点击清理");

        String msg;
        if (cleanedSize == 0) {
            msg = "手机很干净了";
        } else {
            msg = String.format("已为您清理了%s垃圾", SizeFormatter.format(cleanedSize));
        }
        pathText.setText(msg);

        circle1RotateAnim.cancel();
        circle2RotateAnim.cancel();

        bgImage.setImageResource(R.drawable.bg_main_header_circle_blue);
        circle1Image.setImageResource(R.drawable.ic_main_header_circle_blue);
        circle2Image.setImageResource(R.drawable.ic_main_header_circle_blue);
        rippleView.setCircleColor(circleColors[0]);
        rippleView.startRipple();
    }

    @Override
    public void setCleanBtnListener(OnClickListener listener) {
        // The circles and the path text all trigger the same clean action.
        circle1Image.setOnClickListener(listener);
        circle2Image.setOnClickListener(listener);
        pathText.setOnClickListener(listener);
    }

    @Override
    public void onStateChanged(int state) {

    }

    /**
     * Walks the thresholds from largest to smallest and returns the index of the first one
     * exceeded. Example: 500 MB fails the 1 GB check and exceeds 100 MB, giving 1; 2 GB gives 2;
     * anything up to 100 MB ends at 0.
     */
    public final int levelFor(long size) {
        for (int i = sizeThresholds.length - 1; i >= 0; i--) {
            if (size > sizeThresholds[i]) return i;
        }

        return 0;
    }

    /**
     * Uses the same mapping as levelFor, then acts only when the stage changes. From the initial
     * warnLevel 1, 150 MB does nothing, 2 GB goes straight to red, and a size of at most 100 MB
     * only records 0.
     */
    public final void updateLevel(long size) {
        int level;

        if (size > sizeThresholds[2]) {
            level = 2;
        } else if (size > sizeThresholds[1]) {
            level = 1;
        } else {
            level = 0;
        }

        if (level == warnLevel) {
            return;
        }

        warnLevel = level;

        if (warnLevel == 1) {
            showYellowCircle();
        } else if (warnLevel == 2){
            // While the yellow fade-out runs, its end listener moves on to red
            if (!fadeOutAnim.isStarted()) {
                showRedCircle();
            }
        }
    }

    /**
     * Shows the yellow circle1Image spinning underneath, then fades circle2Image out to reveal it.
     */
    public final void showYellowCircle() {
        circle1Image.setVisibility(VISIBLE);
        circle1Image.setImageResource(circleIcons[1]);
        circle1RotateAnim.start();

        // Clears listeners from earlier calls so that only this end handler runs when the fade
        // finishes.
        fadeOutAnim.removeAllListeners();
        fadeOutAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                level = 1;
                bgImage.setImageResource(circleBgs[level]);

                // If the size reached red while this fade ran, red starts here instead of hiding
                // circle2Image, which showRedCircle reuses.
                if (warnLevel == 2) {
                    showRedCircle();
                } else {
                    activeCircleImage = circle1Image;
                    circle2RotateAnim.cancel();
                    circle2Image.setVisibility(INVISIBLE);
                }
            }
        });
        fadeOutAnim.start();
    }

    /**
     * Reuses circle2Image with the red icon and fades it in over the yellow circle. Once it is
     * opaque, circle1Image's spin is stopped and the image is hidden.
     */
    public final void showRedCircle() {
        circle2Image.setVisibility(VISIBLE);
        circle2Image.setImageResource(circleIcons[2]);
        circle2RotateAnim.start();

        fadeInAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                level = 2;
                bgImage.setImageResource(circleBgs[level]);
                circle1RotateAnim.cancel();
                circle1Image.setVisibility(INVISIBLE);
            }
        });
        fadeInAnim.start();
    }
}
