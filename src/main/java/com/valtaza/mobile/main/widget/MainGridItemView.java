/*
 * Card for one feature tile in a grid row, filled from a MainItemResult. It switches between a
 * normal look, a guide look with an alternate icon and text, and a locked look with a bubble.
 * setMainInfo must run first, since bindInfo, showGuide and the click handler read mainInfo.
 * setInfoHelper must run before reportExposure or refresh, which both tell the ExposureHelper to
 * drop the item from its guide list. bindInfo always rebuilds the normal or locked look, so
 * calling it ends a guide look and stops the finger animation.
 */
package com.valtaza.mobile.main.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.sofo.ttclean.R;
import com.valtaza.mobile.library.net.result.MainItemResult;

import unnamed.ActivityLauncher;
import unnamed.Analytics;
import unnamed.ExposureHelper;
import unnamed.GridItemView;

public class MainGridItemView extends CardView implements GridItemView {
    public ExposureHelper infoHelper;
    public MainItemResult mainInfo;
    public ImageView iconImage;
    public TextView titleText;
    public TextView descText;
    public TextView bubbleText;
    /**
     * Set by showGuide, cleared by reportExposure and refresh, and read back through isGuideShown.
     */
    public boolean guideShown;
    public LottieAnimationView guideAnim;

    public Context context;


    public MainGridItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainGridItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        // Zero width with weight 1 gives the card an equal share of a horizontal LinearLayout row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1.0f;
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_6);
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_3);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_3);
        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_6);
        setLayoutParams(params);

        LayoutInflater.from(context).inflate(R.layout.item_main_grid, this);

        iconImage = findViewById(R.id.iv_main_grid);
        titleText = findViewById(R.id.tv_main_grid_title);
        descText = findViewById(R.id.tv_main_grid_desc);
        bubbleText = findViewById(R.id.tv_main_grid_bubble);
        guideAnim = findViewById(R.id.lav_main_grid_guide);

        setRadius(getResources().getDimensionPixelSize(R.dimen.dp_6));
        setCardElevation(getResources().getDimensionPixelSize(R.dimen.dp_3));
    }

    public void setInfoHelper(ExposureHelper infoHelper) {
        this.infoHelper = infoHelper;
    }

    public final void bindInfo() {
        // Stops the looping finger animation if startGuideAnim left it running, before rebinding.
        if (guideAnim.getVisibility() == VISIBLE) {
            guideAnim.cancelAnimation();
            guideAnim.setVisibility(GONE);
        }

        iconImage.setImageResource(mainInfo.getIcRes());

        // For both title and description, a non-empty string field takes priority over the
        // resource id.
        if (TextUtils.isEmpty(mainInfo.getTitleStr())) {
            titleText.setText(mainInfo.getTitleRes());
        } else {
            titleText.setText(mainInfo.getTitleStr());
        }

        if (TextUtils.isEmpty(mainInfo.getDescStr())) {
            descText.setText(mainInfo.getDescRes());
        } else {
            descText.setText(mainInfo.getDescStr());
        }

        // The color is reset on every bind because showGuide and the locked branch change it.
        descText.setTextColor(getResources().getColor(R.color.common_text_color_dark));

        // The locked look needs both the locked flag and a non-empty lock text; it replaces the
        // description set above.
        if (mainInfo.isLocked() && !TextUtils.isEmpty(mainInfo.getLockText())) {
            bubbleText.setVisibility(VISIBLE);
            bubbleText.setText(mainInfo.getLockText());
            descText.setText("看视频解锁");
            descText.setTextColor(getResources().getColor(R.color.text_color_main_locked));
        } else {
            bubbleText.setVisibility(GONE);
        }
    }

    @Override
    public void setMainInfo(MainItemResult mainInfo) {
        this.mainInfo = mainInfo;
        bindInfo();

        // The lambda captures the mainInfo argument, so a later setMainInfo replaces this listener
        // with one for the new item. The analytics event is sent even when the item has no
        // listener.
        setOnClickListener(v -> {
            View.OnClickListener listener = mainInfo.getClickListener();
            if (listener != null) {
                listener.onClick(v);
            }

            Analytics.event(21, mainInfo.getTargetPageCode()).send();
        });

        // Click statistics are bound only for a positive track code.
        if (mainInfo.getTrackActionCode() > 0) {
            ActivityLauncher.bindClickStat(this, mainInfo.getFunctionActionCode(), mainInfo.getTrackActionCode());
        }
    }

    @Override
    public MainItemResult getMainInfo() {
        return mainInfo;
    }

    @Override
    public void reportExposure() {
        // The guide look stays for two seconds before bindInfo restores the normal one, while the
        // helper drops the item at once.
        guideShown = false;
        postDelayed(this::bindInfo, 2000);
        infoHelper.removeGuideItem(mainInfo);
    }

    @Override
    public void startGuideAnim() {
        guideAnim.setVisibility(VISIBLE);
        // Loops the finger animation until bindInfo cancels and hides it.
        guideAnim.setAnimation("guide_finger.zip");
        guideAnim.setRepeatCount(ValueAnimator.INFINITE);
        guideAnim.playAnimation();
    }

    @Override
    public void showGuide() {
        guideShown = true;
        // Locked items keep their locked look and only have guideShown set.
        if (!mainInfo.isLocked()) {
            // A guide icon id of 0 falls back to the normal icon.
            int icRes = mainInfo.getGuideIcRes() != 0 ? mainInfo.getGuideIcRes() : mainInfo.getIcRes();
            iconImage.setImageResource(icRes);

            String descStr;
            if (TextUtils.isEmpty(mainInfo.getGuideDesc())) {
                descStr = getResources().getString(mainInfo.getGuideRes());
            } else {
                descStr = mainInfo.getGuideDesc();
            }
            descText.setText(descStr);
            descText.setTextColor(getResources().getColor(R.color.text_color_main_grid_guide));
        }
    }

    @Override
    public void refresh() {
        // Unlike reportExposure, this restores the normal look immediately.
        guideShown = false;
        bindInfo();
        infoHelper.removeGuideItem(mainInfo);
    }

    @Override
    public boolean isGuideShown() {
        return guideShown;
    }

    @Override
    public boolean isExposable() {
        return true;
    }
}
