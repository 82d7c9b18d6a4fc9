/*
 * Renders one full-width Wi-Fi row from a MainItemResult. In the normal state drawn by
 * refreshViews, the row always shows an outlined right button instead of the arrow. showGuide
 * switches to the guide icon, guide text in a fixed literal color, and the button. showGuideState
 * gives a plain icon and description with the arrow visible and the button hidden. setMainInfo
 * must be called first, because every drawing method reads mainInfo. refresh and reportExposure
 * clear guiding and redraw; reportExposure waits 2000 ms first.
 */
package com.valtaza.mobile.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sofo.ttclean.R;
import com.valtaza.mobile.library.net.result.MainItemResult;

import unnamed.ActivityLauncher;
import unnamed.Analytics;
import unnamed.GridItemView;

public class WiFiListItemView extends ConstraintLayout implements GridItemView {

    public Context context;

    public ImageView iconView;
    public TextView titleView;
    public TextView descView;
    public TextView rightBtnView;
    public ImageView arrowView;

    /**
     * Null until setMainInfo runs; showGuide, showGuideState and refreshViews all dereference it.
     */
    private MainItemResult mainInfo;

    public boolean guiding;

    public WiFiListItemView(Context context) {
        this(context, null);
    }

    public WiFiListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WiFiListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    @Override
    public void reportExposure() {
        guiding = false;
        // The guide look stays for 2000 ms after exposure before refreshViews redraws the normal
        // state.
        postDelayed(this::refreshViews, 2000);
    }

    @Override
    public void startGuideAnim() {
        // nothing to do
    }

    @Override
    public void refresh() {
        guiding = false;
        refreshViews();
    }

    @Override
    public void showGuide() {
        guiding = true;
        // 引导展示引导图标
        iconView.setImageResource(mainInfo.getGuideIcRes());
        // 如果引导描述有配置并且不为空则展示配置的引导描述 不然再展示res描述
        String guideDesc = !TextUtils.isEmpty(mainInfo.getGuideDesc()) ? mainInfo.getGuideDesc() : getResources().getString(mainInfo.getGuideRes());
        descView.setText(guideDesc);
        // The literal color is parsed on each call; refreshViews later resets the description to
        // the dark common color.
        descView.setTextColor(Color.parseColor("#FFFE2127"));
        // 引导展示按钮
        arrowView.setVisibility(INVISIBLE);
        rightBtnView.setVisibility(VISIBLE);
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

    public final void initViews() {
        // Full parent width and dp_78 height, the same as the main list row.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dp_78));
        setLayoutParams(lp);
        LayoutInflater.from(context).inflate(R.layout.item_main_wifi_list, this);
        iconView = findViewById(R.id.iv_main_wifi_list);
        titleView = findViewById(R.id.tv_main_wifi_list_title);
        descView = findViewById(R.id.tv_main_wifi_list_desc);
        arrowView = findViewById(R.id.iv_main_wifi_list_arrow);
        rightBtnView = findViewById(R.id.tv_main_wifi_list_right_btn);
    }

    /**
     * Draws the normal state. It resets the description color and always hides the arrow in favor
     * of a right button with a 1 dp stroke in the btn_main_wifi_list color. The button background
     * must be a GradientDrawable, or the cast throws.
     */
    public void refreshViews() {
        iconView.setImageResource(mainInfo.getIcRes());

        if (TextUtils.isEmpty(mainInfo.getTitleStr())) {
            titleView.setText(mainInfo.getTitleRes());
        } else {
            titleView.setText(mainInfo.getTitleStr());
        }

        if (TextUtils.isEmpty(mainInfo.getDescStr())) {
            descView.setText(mainInfo.getDescRes());
        } else {
            descView.setText(mainInfo.getDescStr());
        }
        descView.setTextColor(getResources().getColor(R.color.common_text_color_dark));


        // 隐藏箭头 展示右侧按钮
        arrowView.setVisibility(INVISIBLE);
        int btnColor = getResources().getColor(R.color.btn_main_wifi_list);
        rightBtnView.setVisibility(VISIBLE);
        rightBtnView.setTextColor(btnColor);
        GradientDrawable btnDrawable = (GradientDrawable) rightBtnView.getBackground();
        btnDrawable.setStroke(getResources().getDimensionPixelSize(R.dimen.dp_1), btnColor);
        // Empty right-button text falls back to getBtnText rather than a fixed label.
        String btnTxt = TextUtils.isEmpty(mainInfo.getRightBtnTxt()) ? mainInfo.getBtnText() : mainInfo.getRightBtnTxt();
        rightBtnView.setText(btnTxt);
    }

    /**
     * Shows the plain icon and description in the dark color, with the arrow visible and the right
     * button hidden. The title is left as it is.
     */
    public void showGuideState() {
        iconView.setImageResource(mainInfo.getIcRes());
        if (TextUtils.isEmpty(mainInfo.getDescStr())) {
            descView.setText(mainInfo.getDescRes());
        } else {
            descView.setText(mainInfo.getDescStr());
        }
        descView.setTextColor(getResources().getColor(R.color.common_text_color_dark));
        // 显示箭头
        arrowView.setVisibility(VISIBLE);
        // INVISIBLE keeps the button's layout space while it is hidden.
        rightBtnView.setVisibility(INVISIBLE);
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
            // Analytics event 21 is sent on every click, even when the item's click action is
            // null.
            Analytics.event(21, mainInfo.getTargetPageCode()).send();
        });
        // Click stats are bound only when the track action code is positive.
        if (mainInfo.getTrackActionCode() > 0) {
            ActivityLauncher.bindClickStat(this, mainInfo.getFunctionActionCode(), mainInfo.getTrackActionCode());
        }
    }
}
