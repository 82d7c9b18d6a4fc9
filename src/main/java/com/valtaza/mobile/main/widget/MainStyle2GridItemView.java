/*
 * Renders one equal-width grid cell of the style2 layout from a MainItemResult. Its guide state
 * swaps in the style2 guide icon, shows a bubble and can rock the bubble in a repeating loop.
 * setMainInfo binds the item and draws the normal state. showGuide starts the loop when the item
 * asks for a guide animation. refresh and reportExposure end the loop by clearing the animating
 * flag and cancelling the animator inside refreshViews. The animating flag is shared by the
 * animator's end listener, the attach hook and refreshViews. The Handler carries the delayed
 * restarts, and detaching clears them.
 */
package com.valtaza.mobile.main.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sofo.ttclean.R;
import com.valtaza.mobile.library.net.result.MainItemResult;

import unnamed.ActivityLauncher;
import unnamed.Analytics;
import unnamed.ExposureHelper;
import unnamed.GridItemView;

public class MainStyle2GridItemView extends ConstraintLayout implements GridItemView {

    public Context context;

    public ImageView iconView;
    public TextView titleView;
    public TextView bubbleView;

    public MainItemResult mainInfo;

    public boolean guiding;
    /**
     * True while the bubble loop should keep going. showGuide sets it and only refreshViews clears
     * it. While it is set, each finished run schedules the next one and a reattach restarts the
     * loop.
     */
    public boolean animating;

    public ExposureHelper infoHelper;

    /**
     * Created on the first playGuideAnim call and reused after that, so its listener is added only
     * once.
     */
    public ObjectAnimator guideAnimator;

    /**
     * Created in initViews, so it posts to the looper of the thread that built the view. It holds
     * the delayed loop restarts.
     */
    public Handler handler;

    public MainStyle2GridItemView(@NonNull Context context) {
        this(context, null);
    }

    public MainStyle2GridItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainStyle2GridItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    @Override
    public void reportExposure() {
        guiding = false;
        // Same timing as the list row: guiding is cleared now, and the normal look returns 2000 ms
        // later.
        postDelayed(this::refreshViews, 2000);
        // Removes the item through the style2 removal call rather than the list-row one.
        infoHelper.removeStyle2GuideItem(mainInfo);
    }

    @Override
    public void startGuideAnim() {
        // nothing to do
    }

    @Override
    public void refresh() {
        guiding = false;
        refreshViews();
        infoHelper.removeStyle2GuideItem(mainInfo);
    }

    @Override
    public void showGuide() {
        guiding = true;
        // 引导需要展示style2的引导图标，如果未配置使用style2的默认icon
        int iconRes = mainInfo.getStyle2GuideIcRes() != 0 ? mainInfo.getStyle2GuideIcRes() : mainInfo.getStyle2IcRes();
        iconView.setImageResource(iconRes);
        // 引导需要展示引导文字
        if (!TextUtils.isEmpty(mainInfo.getBubbleTxt())) {
            bubbleView.setVisibility(VISIBLE);
            bubbleView.setText(mainInfo.getBubbleTxt());
            // 气泡动画播放
            if (mainInfo.isShowGuideAnim()) {
                animating = true;
                playGuideAnim();
            }
        }
    }

    @Override
    public boolean isGuideShown() {
        return guiding;
    }

    @Override
    public boolean isExposable() {
        return true;
    }

    @Override
    public MainItemResult getMainInfo() {
        return mainInfo;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the loop after a reattach, because detaching cancels the animator and clears
        // pending restarts but leaves animating set.
        if (animating) {
            playGuideAnim();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator is still null if no guide animation has played yet.
        if (guideAnimator != null) {
            guideAnimator.cancel();
        }
        // Drops any pending 2000 ms restart, so the loop does not resume while the view is
        // detached.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public final void initViews() {
        // Zero width with weight 1 splits a LinearLayout row equally among sibling cells.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        setLayoutParams(lp);
        LayoutInflater.from(context).inflate(R.layout.item_main_style2_grid, this);
        iconView = findViewById(R.id.iv_main_style2_grid);
        titleView = findViewById(R.id.tv_main_style2_grid_title);
        bubbleView = findViewById(R.id.tv_main_style2_grid_bubble);
        handler = new Handler();
    }

    public final void refreshViews() {
        // 设置图标
        iconView.setImageResource(mainInfo.getStyle2IcRes());
        //设置标题
        if (TextUtils.isEmpty(mainInfo.getTitleStr())) {
            titleView.setText(mainInfo.getTitleRes());
        } else {
            titleView.setText(mainInfo.getTitleStr());
        }

        bubbleView.setVisibility(GONE);

        // 取消动画
        if (guideAnimator != null && (guideAnimator.isStarted() || animating)) {
            animating = false;
            guideAnimator.cancel();
        }
    }

    /**
     * Builds the animator once. It rotates the bubble through 0, -8, 0, 8 and 0 degrees around a
     * pivot at its left edge and dp_18 down, over 1000 ms. A repeat count of 1 plays it twice, so
     * one run lasts about 2000 ms.
     */
    public final void playGuideAnim() {
        if (guideAnimator == null) {
            // 设置气泡旋转原点
            bubbleView.setPivotX(0f);
            bubbleView.setPivotY(getResources().getDimension(R.dimen.dp_18));
            guideAnimator = ObjectAnimator.ofFloat(bubbleView, "rotation", 0, -8, 0, 8, 0);
            guideAnimator.setDuration(1000);
            guideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            guideAnimator.setRepeatCount(1);
            guideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Each finished run waits 2000 ms and then starts again while animating stays
                    // true, which gives roughly 2 s of motion followed by 2 s of rest.
                    if (animating) {
                        handler.postDelayed(() -> playGuideAnim(), 2000);
                    }
                }
            });
        }
        guideAnimator.start();
    }

    public void setInfoHelper(ExposureHelper helper) {
        this.infoHelper = helper;
    }

    @Override
    public void setMainInfo(MainItemResult mainInfo) {
        this.mainInfo = mainInfo;
        refreshViews();
        setOnClickListener(v -> {
            View.OnClickListener invokeAction = mainInfo.getClickListener();
            if (invokeAction != null) {
                invokeAction.onClick(v);
            }
            Analytics.event(21, mainInfo.getTargetPageCode()).send();
        });
        // Click stats are bound only when the track action code is positive.
        if (mainInfo.getTrackActionCode() > 0) {
            ActivityLauncher.bindClickStat(this, mainInfo.getFunctionActionCode(), mainInfo.getTrackActionCode());
        }
    }
}
