/*
 * Shows a two-stage cooling animation: a scan image slides up and back, then falling snow
 * particles appear with a status text. startScanAnim needs the view's height, so if it is called
 * before layout it only sets pendingStart, and onSizeChanged records the height and starts it
 * then. When the scan animator ends, its listener hides the scan image and calls startCooling,
 * which uses the particle settings built once in initViews.
 */
package com.valtaza.mobile.cooling;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sofo.ttclean.R;
import com.valtaza.common.widget.falling.FallingView;

import unnamed.FallingParticle;

public class CoolingAnimView extends ConstraintLayout {

    /**
     * Last height passed to onSizeChanged; 0 until the first layout, which startScanAnim treats as
     * unknown.
     */
    public int height;

    public View scanView;

    public TextView animText;

    public ObjectAnimator translationAnimator;

    /**
     * Set when startScanAnim runs before a height is known; onSizeChanged checks it to start the
     * scan later.
     */
    public boolean pendingStart;

    public FallingView snowView;
    public FallingParticle snowConfig;

    public CoolingAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoolingAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_cooling_anim, this);
        initViews();
    }

    public final void initViews() {
        scanView = findViewById(R.id.iv_cooling_scan);
        animText = findViewById(R.id.tv_cooling_anim);
        snowView = findViewById(R.id.flv_cooling_snow);
        FallingParticle.Builder builder = new FallingParticle.Builder(getResources()
                .getDrawable(R.drawable.ic_cooling_snow));
        builder.setSpeed(8, true);
        builder.setScale(100, 100, true);
        builder.setSwing(10, true, true);
        builder.setReverse(true);
        snowConfig = builder.build();
    }

    public void startCooling() {
        snowView.setVisibility(VISIBLE);
        snowView.spawnParticles(snowConfig, 12);
        animText.setText("正在降温中...");
    }

    public void startScanAnim() {
        // 尺寸未知时，等到 onSizeChanged 再开始
        if (height == 0) {
            pendingStart = true;
            return;
        }
        if (translationAnimator == null) {
            // Built once and reused, so the travel distance stays at the height seen on the first
            // start. Each start runs 1500 ms upward, then one reversed repeat back down, 3000 ms
            // in all, before onAnimationEnd fires.
            translationAnimator = ObjectAnimator.ofFloat(scanView, "translationY", 0, -height);
            translationAnimator.setDuration(1500);
            translationAnimator.setRepeatCount(1);
            translationAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            translationAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    scanView.setVisibility(GONE);
                    startCooling();
                }
            });
        }
        translationAnimator.start();
        animText.setText("正在扫描手机状态...");
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        height = h;
        if (pendingStart) {
            startScanAnim();
        }
    }
}
