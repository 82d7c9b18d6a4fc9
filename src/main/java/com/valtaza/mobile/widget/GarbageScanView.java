/*
 * Shows a garbage-scan progress screen: a Lottie animation plus text fields for the scanned size,
 * unit and current path. The layout is inflated and the views are bound in the constructor, so the
 * setters and the start and stop methods work right after construction. The animation plays up to
 * frame 90, and once frame 40 is reached its lower bound moves to 40.
 */
package com.valtaza.mobile.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.sofo.ttclean.R;

public class GarbageScanView extends ConstraintLayout {

    public TextView sizeText;
    public TextView unitText;
    public TextView pathText;
    public LottieAnimationView lottieView;

    public GarbageScanView(Context context) {
        this(context, null);
    }

    public GarbageScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_garbage_scan, this, true);
        initViews();
    }

    public final void initViews() {
        lottieView = findViewById(R.id.lav_scan_garbage);
        // Caps playback at frame 90.
        lottieView.setMaxFrame(90);
        lottieView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // This triggers only when the reported frame equals exactly 40. After that the
                // minimum becomes 40, so further playback covers frames 40 to 90.
                if(lottieView.getFrame() == 40) {
                    lottieView.setMinFrame(40);
                    // Detaches itself so the minimum frame is set only once.
                    lottieView.removeUpdateListener(this); // 停止监听
                }
            }
        });
        TextView titleText = findViewById(R.id.tv_garbage_scan_title);
        sizeText = findViewById(R.id.tv_garbage_scan_size);
        unitText = findViewById(R.id.tv_garbage_scan_unit);
        pathText = findViewById(R.id.tv_garbage_scan_des);
        // A clickable view consumes touch events, so taps do not pass through to views underneath
        // this one.
        setClickable(true);
    }

    public void startScan() {
        lottieView.playAnimation();
    }

    public void stopScan() {
        // Stops the animation at its current frame; startScan calls playAnimation again to resume.
        lottieView.cancelAnimation();
    }

    public void setPath(String path) {
        pathText.setText(path);
    }

    public void setSize(String size) {
        sizeText.setText(size);
    }

    public void setUnit(String unit) {
        unitText.setText(unit);
    }
}
